// Stands in for the sign-in service's Utils: app settings written by the app, and the signed-in user.
package com.sikhnet.android.snauthlib;

import com.google.firebase.auth.FirebaseUser;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.UUID;

public class Utils {
    public static String appIdentifier;
    public static String defaultWebClientId;
    public static String pushwooshHWID;
    public static String pushwooshDeviceToken;

    private static volatile FirebaseUser firebaseUser;

    public static boolean isLoggedIn() {
        return firebaseUser != null;
    }

    /** The signed-in user, or null when signed out. */
    public static FirebaseUser getFirebaseUser() {
        return firebaseUser;
    }

    /** Signs in the user of this email; the uid is derived from the email, so it is stable. */
    public static void signIn(String email) {
        String normalized = email.trim().toLowerCase(Locale.ROOT);
        String uid = UUID.nameUUIDFromBytes(normalized.getBytes(Charset.forName("UTF-8")))
                .toString().replace("-", "");
        firebaseUser = new FirebaseUser(uid, normalized);
    }

    public static void signOut() {
        firebaseUser = null;
    }
}
