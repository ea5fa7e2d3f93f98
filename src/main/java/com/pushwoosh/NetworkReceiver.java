/*
 * Reacts to a broadcast by checking the active network and, only when it is connected, resending
 * each request listed by the storage from com.pushwoosh.a.y.d() through NetworkModule's request
 * manager. Every send gets a callback from k.a built on that storage and request, and access$13100
 * takes the same pair plus the Result.
 */
package com.pushwoosh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pushwoosh.function.Result;
import com.pushwoosh.internal.network.NetworkModule;
import com.pushwoosh.internal.network.RequestManager;
import com.pushwoosh.internal.network.a;

import java.util.List;

public class NetworkReceiver extends BroadcastReceiver {
	// Result handler for a resent request; failures of type com.pushwoosh.internal.network.b are left alone
	static void access$13100(com.pushwoosh.internal.network.h requestStorage, a request, Result result) {
		if (!result.isSuccess() && result.getException() instanceof com.pushwoosh.internal.network.b) {
			return;
		}
		requestStorage.a(request.a());
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Object systemService = context.getSystemService("connectivity");
		// Without a connectivity service nothing is checked or sent.
		if (systemService == null) {
			return;
		}
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
		boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
		if (isConnected) {
			com.pushwoosh.internal.network.h requestStorage = com.pushwoosh.a.y.d();
			List<a> requests = requestStorage.a();
			if (!requests.isEmpty()) {
				RequestManager requestManager = NetworkModule.getRequestManager();
				// With no request manager the handler ends and nothing is sent.
				if (requestManager == null) {
					return;
				}
				for (a request : requests) {
					requestManager.sendRequest(request, k.a(requestStorage, request));
				}
			}
		}
	}
}
