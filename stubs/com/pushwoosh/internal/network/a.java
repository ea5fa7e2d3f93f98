// Stands in for the push SDK's request: a key, and the failure it will be answered with (null: success).
package com.pushwoosh.internal.network;

public class a {
    private final String key;
    private final Exception failure;

    public a(String key) {
        this(key, null);
    }

    /** There is no push server, so a request carries the failure it will get. */
    public a(String key, Exception failure) {
        this.key = key;
        this.failure = failure;
    }

    public String a() {
        return key;
    }

    Exception b() {
        return failure;
    }
}
