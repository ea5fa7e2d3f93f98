// Stands in for a push SDK internal that the project's NetworkReceiver calls: d() is the shared request store.
package com.pushwoosh.a;

import com.pushwoosh.internal.network.h;

public class y {
    private static final h REQUEST_STORE = new h();

    public static h d() {
        return REQUEST_STORE;
    }
}
