// Stands in for Firestore's DocumentReference: one document path in the in-memory database.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore,
                path + "/" + FirebaseFirestore.path(collectionPath, 1));
    }

    public Task<Void> set(Object data) {
        // The write is applied and the task completed before set returns, unlike Firestore, whose
        // task completes only once the backend accepts the write.
        return firestore.commit(Collections.singletonList(setWrite(data, false)));
    }

    public Task<Void> set(Object data, SetOptions options) {
        return firestore.commit(Collections.singletonList(setWrite(data, options.merge)));
    }

    public Task<Void> update(Map<String, Object> data) {
        return firestore.commit(Collections.singletonList(updateWrite(data)));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return update(fieldsAndValues(field, value, moreFieldsAndValues));
    }

    public Task<Void> delete() {
        return firestore.commit(Collections.singletonList(deleteWrite()));
    }

    public Task<DocumentSnapshot> get() {
        // Unlike Firestore, where get() completes later after a server or cache read, this stub
        // returns a task already completed with the current in-memory document.
        return Tasks.forResult(firestore.snapshot(path));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.watch(() -> firestore.snapshot(path), listener);
    }

    // The writes below read the data now and apply it when committed (at once, or with a batch).

    FirebaseFirestore.Write setWrite(Object data, boolean merge) {
        Map<String, Object> values = Mapper.toMap(data);
        return docs -> docs.put(path, Mapper.merge(merge ? docs.get(path) : null, values));
    }

    FirebaseFirestore.Write updateWrite(Map<String, Object> data) {
        Map<String, Object> values = Mapper.toMap(data);
        return docs -> {
            Map<String, Object> old = docs.get(path);
            if (old == null) {
                throw new FirebaseFirestoreException("No document to update: " + path,
                        FirebaseFirestoreException.Code.NOT_FOUND);
            }
            Map<String, Object> updated = new LinkedHashMap<>(old);
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                Mapper.putField(updated, entry.getKey(), entry.getValue());
            }
            docs.put(path, updated);
        };
    }

    FirebaseFirestore.Write deleteWrite() {
        return docs -> docs.remove(path);
    }

    static Map<String, Object> fieldsAndValues(String field, Object value, Object... more) {
        if (more.length % 2 != 0) {
            throw new IllegalArgumentException("Fields and values must come in pairs");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        for (int i = 0; i < more.length; i += 2) data.put((String) more[i], more[i + 1]);
        return data;
    }
}
