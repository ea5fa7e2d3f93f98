package com.pushwoosh;

import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;
import com.pushwoosh.internal.network.a;
import com.pushwoosh.internal.network.h;

/**
 * Adapter that forwards a Result to NetworkReceiver.access$13100 with the captured request
 * storage and request.
 */
final class k implements Callback {
    private final h a;
    private final a b;

    private k(h requestStorage, a request) {
        this.a = requestStorage;
        this.b = request;
    }

    public static Callback a(h requestStorage, a request) {
        return new k(requestStorage, request);
    }

    @Override
    public void process(Result result) {
        NetworkReceiver.access$13100(this.a, this.b, result);
    }
}
