/*
 * Binds an i owner through the factory a, and process forwards it with each Result to
 * i.access$13900.
 */
package com.pushwoosh.a;

import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;

final class j implements Callback {
    private final i a;

    private j(i owner) {
        this.a = owner;
    }

    public static Callback a(i owner) {
        return new j(owner);
    }

    @Override
    public void process(Result result) {
        i.access$13900(this.a, result);
    }
}
