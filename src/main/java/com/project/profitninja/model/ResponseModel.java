/*
 * Receives a server reply through Gson, which maps the capitalised JSON keys onto these fields by
 * their SerializedName values; it has no setters, so it is read-only after parsing.
 */
package com.project.profitninja.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseModel {
    /**
     * Stays 0 if the reply has no ResponseCode; the object fields stay null when their keys are
     * missing.
     */
    @SerializedName("ResponseCode")
    private int responseCode;
    @SerializedName("ResponseMsg")
    private String responseMsg;
    @SerializedName("Result")
    private String result;
    @SerializedName("UserData")
    private UserModel user;

    @SerializedName("History")
    private ArrayList<PaymentModel> paymentsList;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getResult() {
        return result;
    }

    public UserModel getUser() {
        return user;
    }

    public ArrayList<PaymentModel> getPaymentsList() {
        return paymentsList;
    }
}
