// Stands in for the push SDK's NetworkModule: holds the shared RequestManager.
package com.pushwoosh.internal.network;

public class NetworkModule {
    private static final RequestManager REQUEST_MANAGER = new RequestManager();

    public static RequestManager getRequestManager() {
        return REQUEST_MANAGER;
    }
}
