/*
 * Holds one payment record: the payer's uid, a screenshot reference, a status, an optional
 * timestamp and an amount. The empty constructor and setters let a mapper build it field by field,
 * and ResponseModel receives a list of these under its History key.
 */
package com.project.profitninja.model;

public class PaymentModel {
    private String uid;
    private String screenshot;
    private String status;
    /**
     * Boxed, so it stays null when absent, unlike amount, which defaults to 0.0.
     */
    private Long timestamp;
    private double amount;

    public PaymentModel() {
    }

    /**
     * The image argument is stored as screenshot.
     */
    public PaymentModel(String uid, String image, String status, Long timestamp, double amount) {
        this.uid = uid;
        this.screenshot = image;
        this.status = status;
        this.timestamp = timestamp;
        this.amount = amount;
    }

    public String getUid() {
        return uid;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public String getStatus() {
        return status;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public double getAmount() {
        return amount;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }


    public void setAmount(double amount) {
        this.amount = amount;
    }
}
