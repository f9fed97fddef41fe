/*
 * Stores session values and app settings as key/value pairs in one private SharedPreferences file.
 * Every method reopens the same file by name, so all of them share one state. saveUser writes a
 * fixed set of keys after a backend login, and clear wipes everything, settings included.
 */
package com.project.profitninja.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.project.profitninja.model.UserModel;

/**
 * Keeps the signed-in user's data and the app's saved settings in one preferences file.
 */
public class SessionManager {
    private static final String PREF_NAME = "profit_ninja_session";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file to this app; the system caches the instance per name, so
        // repeated calls return the same preferences.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when the key was never saved.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /**
     * Each typed getter returns defaultValue when the key is missing; reading a key saved with a
     * different type throws ClassCastException.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return prefs(context).getFloat(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void saveFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    public static void saveLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Saves the user's details as the backend sent them, after login and on Profile's refresh.
     */
    public static void saveUser(Context context, UserModel user) {
        saveString(context, "username", user.getUsername());
        saveString(context, "email", user.getEmail());
        saveString(context, "trader_id", user.getTrader_id());
        saveString(context, "id", user.getId());
        // Narrowed to float, so the wallet must be read back with getFloat.
        saveFloat(context, "wallet", (float) user.getWallet());
        saveString(context, "refer_code", user.getRefer_code());
        saveInt(context, "refers", user.getRefers());
        // Stored as the model's int flag, not as a boolean.
        saveInt(context, "redeemed", user.isRedeemed());
    }

    /**
     * Forgets everything saved, as on logout.
     */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
