// Stands in for Firestore's WriteBatch: writes applied together, all or none, on commit().
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<FirebaseFirestore.Write> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference documentRef, Object data) {
        writes.add(documentRef.setWrite(data, false));
        return this;
    }

    public WriteBatch update(DocumentReference documentRef, Map<String, Object> data) {
        writes.add(documentRef.updateWrite(data));
        return this;
    }

    public WriteBatch update(DocumentReference documentRef, String field, Object value,
                             Object... moreFieldsAndValues) {
        return update(documentRef,
                DocumentReference.fieldsAndValues(field, value, moreFieldsAndValues));
    }

    public WriteBatch delete(DocumentReference documentRef) {
        writes.add(documentRef.deleteWrite());
        return this;
    }

    /**
     * Stays usable after commit; Firestore throws on any further write or commit once a batch is
     * committed.
     */
    public Task<Void> commit() {
        return firestore.commit(new ArrayList<>(writes));
    }
}
