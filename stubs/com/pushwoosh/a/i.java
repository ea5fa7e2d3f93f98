// Stands in for a push SDK internal whose result handlers the project's adapters j and k call: they log the outcome.
package com.pushwoosh.a;

import android.util.Log;

import com.pushwoosh.function.Result;

class i {
    static void access$13100(i owner, Result result) {
        Log.d("Pushwoosh", "Result: " + (result.isSuccess() ? "success" : "failure"),
                result.getException());
    }

    static void access$13900(i owner, Result result) {
        access$13100(owner, result);
    }
}
