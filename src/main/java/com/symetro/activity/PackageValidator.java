package com.symetro.activity;

import android.content.Context;
import android.os.Process;

/**
 * Decides which media browser clients may browse MusicService's content: this app itself and the
 * system. Any other caller gets the empty root, which still lets it connect and use the session.
 */
public class PackageValidator {

    private final String ownPackageName;

    public PackageValidator(Context context) {
        ownPackageName = context.getPackageName();
    }

    public boolean isCallerAllowed(Context context, String callingPackage, int callingUid) {
        if (callingUid == Process.SYSTEM_UID) {
            return true;
        }
        return callingUid == Process.myUid() && ownPackageName.equals(callingPackage);
    }
}
