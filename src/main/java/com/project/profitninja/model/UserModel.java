/*
 * Read-only holder for the user's fields, exposing getters only. SessionManager.saveUser copies
 * every field into preferences under matching keys.
 */
package com.project.profitninja.model;

/**
 * The user read from the "UserData" object of a ResponseModel.
 */
public class UserModel {
    private String id, username, email, trader_id, refer_code;
    /**
     * Kept as a double here but stored by saveUser as a float.
     */
    private double wallet;
    private int refers;
    /**
     * 1 once the user has redeemed a refer code, else 0.
     */
    private int redeemed;

    public UserModel() {
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getTrader_id() {
        return trader_id;
    }

    public String getRefer_code() {
        return refer_code;
    }

    public double getWallet() {
        return wallet;
    }

    public int getRefers() {
        return refers;
    }

    /**
     * Returns the raw int flag, not a boolean, despite the is prefix.
     */
    public int isRedeemed() {
        return redeemed;
    }
}
