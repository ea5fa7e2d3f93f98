package com.symetro.activity.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

/**
 * Keeps small records (the last played item) as JSON under a key of the app's default
 * preferences, the same file the Preference bindings use. with(Context) must run once (App does)
 * before INSTANCE is used.
 */
public final class LastPlayedPreferencesManager {

    public static final LastPlayedPreferencesManager INSTANCE = new LastPlayedPreferencesManager();

    private final Gson gson = new Gson();
    private SharedPreferences preferences;

    private LastPlayedPreferencesManager() {
    }

    public static LastPlayedPreferencesManager with(Context context) {
        INSTANCE.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return INSTANCE;
    }

    public void put(Object value, String key) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    /**
     * Returns null when nothing is stored under key.
     */
    public <T> T get(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    public void delete(String key) {
        preferences.edit().remove(key).apply();
    }
}
