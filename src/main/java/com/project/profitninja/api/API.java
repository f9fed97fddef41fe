/*
 * Declares the backend's POST endpoints for Retrofit. Each one takes a ready-made request body and
 * returns the raw reply as a Gson JsonObject, which callers pass through GetResult and read as
 * ResponseModel. The paths are relative, so they are joined to the base URL that APIClient sets.
 */
package com.project.profitninja.api;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's calls: each posts a JSON body and answers with ResponseModel's JSON.
 */
public interface API {
    /**
     * LoginActivity uses this call with {"id": uid} to fetch the signed-in user.
     */
    @POST("splash")
    Call<JsonObject> splash(@Body RequestBody body);

    @POST("updateProfile")
    Call<JsonObject> updateProfile(@Body RequestBody body);

    @POST("submitDeposit")
    Call<JsonObject> submitDeposit(@Body RequestBody body);

    @POST("getPaymentHistory")
    Call<JsonObject> getPaymentHistory(@Body RequestBody body);

    @POST("redeemCode")
    Call<JsonObject> redeemCode(@Body RequestBody body);

    @POST("submitWithdrawal")
    Call<JsonObject> submitWithdrawal(@Body RequestBody body);

    @POST("subscribe")
    Call<JsonObject> subscribe(@Body RequestBody body);
}
