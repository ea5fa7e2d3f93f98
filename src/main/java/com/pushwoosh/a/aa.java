/*
 * Binds a z owner and a list through the factory a, and process hands both with each Result to
 * z.access$13100.
 */
package com.pushwoosh.a;

import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;

import java.util.List;

final class aa implements Callback {
    private final z a;
    private final List b;

    private aa(z owner, List list) {
        this.a = owner;
        this.b = list;
    }

    public static Callback a(z owner, List list) {
        return new aa(owner, list);
    }

    @Override
    public void process(Result result) {
        z.access$13100(this.a, this.b, result);
    }
}
