// Stands in for Firestore's CollectionReference: a collection path, queried as a whole.
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    /** A new document with an automatic id (nothing is written until it is set). */
    public DocumentReference document() {
        return document(firestore.autoId());
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore,
                collectionPath + "/" + FirebaseFirestore.path(documentPath, 1));
    }
}
