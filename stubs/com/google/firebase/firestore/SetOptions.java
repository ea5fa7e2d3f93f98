// Stands in for Firestore's SetOptions: merge() makes set() merge into the stored document.
package com.google.firebase.firestore;

public final class SetOptions {
    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    public static SetOptions merge() {
        return new SetOptions(true);
    }
}
