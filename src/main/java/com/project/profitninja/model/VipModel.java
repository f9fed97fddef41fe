/*
 * Maps one VIP collection document: VipFragment reads each with toObject to fill its list, and
 * queries the same collection by uid to tell whether the user has joined.
 */
package com.project.profitninja.model;

public class VipModel {
    private String id, username, mail, trader_id;
    /**
     * Primitive, so a document without a timestamp yields 0.
     */
    private long timestamp;
    private String payment_proof;
    private String status, uid;

    // Public constructor for Firebase Firestore
    public VipModel() {
    }

    // Getters
    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getMail() {
        return mail;
    }

    public String getTrader_id() {
        return trader_id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPayment_proof() {
        return payment_proof;
    }

    public String getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }
}
