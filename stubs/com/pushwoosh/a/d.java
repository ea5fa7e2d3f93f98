// Stands in for a push SDK internal whose result handlers the project's adapters e and f call: they log the outcome.
package com.pushwoosh.a;

import android.util.Log;

import com.pushwoosh.function.Result;

class d {
    static void access$13100(x owner, String value, Result result) {
        Log.d("Pushwoosh", "Result for " + value + ": " + (result.isSuccess() ? "success" : "failure"),
                result.getException());
    }

    static void access$13900(String value, x owner, Result result) {
        access$13100(owner, value, result);
    }
}
