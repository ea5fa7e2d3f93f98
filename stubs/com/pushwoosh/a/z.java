// Stands in for a push SDK internal whose result handler the project's adapter aa calls: it logs the outcome.
package com.pushwoosh.a;

import android.util.Log;

import com.pushwoosh.function.Result;

import java.util.List;

class z {
    static void access$13100(z owner, List list, Result result) {
        Log.d("Pushwoosh", "Result for " + list + ": " + (result.isSuccess() ? "success" : "failure"),
                result.getException());
    }
}
