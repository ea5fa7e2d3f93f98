// Stands in for the push SDK's store of requests queued for resending.
package com.pushwoosh.internal.network;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class h {
    private final List<a> requests = new ArrayList<>();

    public synchronized void add(a request) {
        requests.add(request);
    }

    /** The queued requests, oldest first. */
    public synchronized List<a> a() {
        return new ArrayList<>(requests);
    }

    /** Removes the request with this key. */
    public synchronized void a(String key) {
        for (Iterator<a> it = requests.iterator(); it.hasNext(); ) {
            if (it.next().a().equals(key)) it.remove();
        }
    }
}
