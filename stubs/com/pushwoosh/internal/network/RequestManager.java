// Stands in for the push SDK's RequestManager: with no server, each request gets the result it carries.
package com.pushwoosh.internal.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;

public class RequestManager {
    /** Answers on the main looper. */
    public void sendRequest(a request, Callback<Void, Exception> callback) {
        Log.d("RequestManager", "Sending request " + request.a());
        new Handler(Looper.getMainLooper()).post(() -> callback.process(request.b() == null
                ? Result.fromData(null) : Result.fromException(request.b())));
    }
}
