/*
 * Hands out one shared Retrofit API instance. Each getInterface call reads the base URL, falling
 * back to localhost port 8080 when the property is unset. It builds a new client only when none
 * exists yet or when the URL differs from the one the cached client was built with. Replies are
 * delivered by posting them to the main looper.
 */
package com.project.profitninja.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    /**
     * The backend's address is a setting: the system property "api.base_url"; the client is made
     * anew when it changes.
     */
    public static final String BASE_URL_PROPERTY = "api.base_url";
    /**
     * api and baseUrl are the cached client and the URL it was built for; both are written
     * together under the class lock.
     */
    private static API api;
    private static String baseUrl;

    /**
     * synchronized so that two threads cannot both build a client and interleave their writes to
     * api and baseUrl.
     */
    public static synchronized API getInterface() {
        String url = System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/");
        if (api == null || !url.equals(baseUrl)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            baseUrl = url;
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Answers reach the screens on the main thread, as on a device.
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(API.class);
        }
        return api;
    }
}
