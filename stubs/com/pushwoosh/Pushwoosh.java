// Stands in for the push SDK's Pushwoosh entry point: registration gives this device a push token.
package com.pushwoosh;

import android.os.Handler;
import android.os.Looper;

import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;

import java.util.UUID;

public class Pushwoosh {
    private static final Pushwoosh INSTANCE = new Pushwoosh();

    private final String hwid = UUID.randomUUID().toString();
    private volatile String pushToken;

    public static Pushwoosh getInstance() {
        return INSTANCE;
    }

    /** Answers on the main looper with the device's push token (made on first registration). */
    public void registerForPushNotifications(Callback<String, Exception> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (pushToken == null) pushToken = UUID.randomUUID().toString().replace("-", "");
            }
            if (callback != null) callback.process(Result.fromData(pushToken));
        });
    }

    public String getHwid() {
        return hwid;
    }

    /** Null until registered. */
    public String getPushToken() {
        return pushToken;
    }
}
