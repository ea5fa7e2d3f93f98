// Stands in for Firebase Analytics: logEvent records each event (readable by tests) and logs it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (loggedEvents) {
            loggedEvents.add(Pair.create(name, params == null ? null : new Bundle(params)));
        }
        Log.i("FirebaseAnalytics", "Logging event: " + name + " " + params);
    }

    /** The events logged so far (name, parameters), oldest first. */
    public List<Pair<String, Bundle>> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }
}
