// Stands in for Firebase Cloud Functions: the shared client (the app calls no function).
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }
}
