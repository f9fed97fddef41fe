/*
 * Wraps one enqueued Retrofit call. The caller sets a listener, then calls send with a tag.
 * Whatever the outcome, the listener receives a single JsonObject along with that tag, so one
 * listener can tell several calls apart.
 */
package com.project.profitninja.api;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends one backend call and always answers its listener on the main thread: with the server's
 * JSON, or, when there is none, with Result "false" and a ResponseMsg saying what failed.
 */
public class GetResult {
    /**
     * Must be set before send's reply arrives, because the callbacks call it without a null check.
     */
    private MyListener myListener;

    public interface MyListener {
        /**
         * callNo is the tag that was passed to send, handed back unchanged.
         */
        void callback(JsonObject result, String callNo);
    }

    public void setMyListener(MyListener myListener) {
        this.myListener = myListener;
    }

    public void send(Call<JsonObject> call, String callNo) {
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A non-2xx status and a 2xx with an empty body both count as failures, e.g. HTTP
                // 500 becomes {"Result":"false","ResponseMsg":"Server error 500"}.
                if (response.isSuccessful() && response.body() != null) {
                    myListener.callback(response.body(), callNo);
                } else {
                    myListener.callback(failure("Server error " + response.code()), callNo);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Transport failures, such as a lost connection, have the throwable's message
                // appended to "Network error: ".
                myListener.callback(failure("Network error: " + t.getMessage()), callNo);
            }
        });
    }

    /**
     * Builds the same Result/ResponseMsg shape the server answers with, so listeners parse errors
     * and replies alike.
     */
    private static JsonObject failure(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("Result", "false");
        result.addProperty("ResponseMsg", message);
        return result;
    }
}
