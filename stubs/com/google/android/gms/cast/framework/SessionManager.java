// Stands in for the Cast framework's SessionManager: with no cast device there is never a session to end.
package com.google.android.gms.cast.framework;

import android.util.Log;

public class SessionManager {
    public void endCurrentSession(boolean stopCasting) {
        Log.d("SessionManager", "No cast session to end (stopCasting=" + stopCasting + ")");
    }
}
