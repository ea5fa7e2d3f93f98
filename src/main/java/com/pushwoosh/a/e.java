/*
 * Binds an x owner and a string through the factory a, and process hands both with each Result to
 * d.access$13100.
 */
package com.pushwoosh.a;

import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;

final class e implements Callback {
    private final x a;
    private final String b;

    private e(x owner, String str) {
        this.a = owner;
        this.b = str;
    }

    public static Callback a(x owner, String str) {
        return new e(owner, str);
    }

    @Override
    public void process(Result result) {
        d.access$13100(this.a, this.b, result);
    }
}
