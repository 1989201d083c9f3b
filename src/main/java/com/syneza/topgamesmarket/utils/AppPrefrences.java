/*
 * Wraps the SharedPreferences file named at getInstance, and each getInstance call makes a new
 * wrapper over that file. putString writes with apply, so readers see the value at once while the
 * disk write happens in the background.
 */
package com.syneza.topgamesmarket.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in one SharedPreferences file.
 */
public class AppPrefrences {

    private final SharedPreferences preferences;

    private AppPrefrences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static AppPrefrences getInstance(Context context, String name, int mode) {
        return new AppPrefrences(context.getSharedPreferences(name, mode));
    }

    /**
     * Returns null when the key is absent.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
