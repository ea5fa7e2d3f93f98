// Stands in for the push SDK's network exception (a request failed to reach the server).
package com.pushwoosh.internal.network;

public class b extends Exception {
    public b(String message) {
        super(message);
    }
}
