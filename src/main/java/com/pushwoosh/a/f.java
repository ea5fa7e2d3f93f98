/*
 * Binds a string and an x owner through the factory a, and process hands both with each Result to
 * d.access$13900.
 */
package com.pushwoosh.a;

import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;

final class f implements Callback {
    private final String a;
    private final x b;

    private f(String str, x owner) {
        this.a = str;
        this.b = owner;
    }

    public static Callback a(String str, x owner) {
        return new f(str, owner);
    }

    @Override
    public void process(Result result) {
        d.access$13900(this.a, this.b, result);
    }
}
