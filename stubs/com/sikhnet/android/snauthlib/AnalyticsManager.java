// Stands in for the sign-in service's AnalyticsManager: auth events go to Firebase Analytics.
package com.sikhnet.android.snauthlib;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsManager {
    private static FirebaseAnalytics firebaseAnalytics;

    public static void createInstance(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /** Dropped until createInstance has run. */
    public static void eventAuth(String event) {
        if (firebaseAnalytics != null) firebaseAnalytics.logEvent(event, null);
    }
}
