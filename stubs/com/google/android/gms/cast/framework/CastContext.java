// Stands in for the Cast framework's CastContext (no cast device here): gives the SessionManager.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    private static CastContext sharedInstance;

    private final SessionManager sessionManager = new SessionManager();

    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) sharedInstance = new CastContext();
        return sharedInstance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
