// Stands in for the push SDK's in-app messaging: postEvent records (readable by tests) and logs each event.
package com.pushwoosh.inapp;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PushwooshInApp {
    private static final PushwooshInApp INSTANCE = new PushwooshInApp();

    private final List<String> postedEvents = new ArrayList<>();

    public static PushwooshInApp getInstance() {
        return INSTANCE;
    }

    public void postEvent(String event) {
        synchronized (postedEvents) {
            postedEvents.add(event);
        }
        Log.i("PushwooshInApp", "Posted event: " + event);
    }

    /** The events posted so far, oldest first. */
    public List<String> getPostedEvents() {
        synchronized (postedEvents) {
            return new ArrayList<>(postedEvents);
        }
    }
}
