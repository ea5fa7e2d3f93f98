// Stands in for Firestore's Query: filters, orders and limits the documents of one collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<String> equalFields;
    private final List<Object> equalValues;
    private final List<String> orderFields;
    private final List<Direction> orderDirections;
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList(), -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<String> equalFields,
                  List<Object> equalValues, List<String> orderFields,
                  List<Direction> orderDirections, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.equalFields = equalFields;
        this.equalValues = equalValues;
        this.orderFields = orderFields;
        this.orderDirections = orderDirections;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        return new Query(firestore, collectionPath, plus(equalFields, field),
                plus(equalValues, Mapper.serialize(value)), orderFields, orderDirections, limit);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(firestore, collectionPath, equalFields, equalValues,
                plus(orderFields, field), plus(orderDirections, direction), limit);
    }

    /**
     * Unlike Firestore, which throws for a limit that is not positive, this stub takes 0 as an
     * empty result and a negative limit as no limit.
     */
    public Query limit(long limit) {
        return new Query(firestore, collectionPath, equalFields, equalValues, orderFields,
                orderDirections, limit);
    }

    public Task<QuerySnapshot> get() {
        // The returned Task is already complete; Firestore's get() finishes later, after the
        // server or cache answers.
        return Tasks.forResult(run());
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.watch(this::run, listener);
    }

    private QuerySnapshot run() {
        List<DocumentSnapshot> found = new ArrayList<>();
        String prefix = collectionPath + "/";
        synchronized (firestore) {
            // Paths are sorted, so the collection's documents come in id order.
            for (Map.Entry<String, Map<String, Object>> doc : firestore.docs.tailMap(prefix).entrySet()) {
                if (!doc.getKey().startsWith(prefix)) break;
                if (doc.getKey().indexOf('/', prefix.length()) < 0 && matches(doc.getValue())) {
                    found.add(new DocumentSnapshot(doc.getKey(), doc.getValue()));
                }
            }
        }
        if (!orderFields.isEmpty()) {
            Direction last = orderDirections.get(orderDirections.size() - 1);
            Collections.sort(found, (a, b) -> {
                for (int i = 0; i < orderFields.size(); i++) {
                    int c = Mapper.compare(a.get(orderFields.get(i)), b.get(orderFields.get(i)));
                    if (c != 0) return orderDirections.get(i) == Direction.ASCENDING ? c : -c;
                }
                int c = a.getId().compareTo(b.getId());
                return last == Direction.ASCENDING ? c : -c;
            });
        }
        if (limit >= 0 && found.size() > limit) found = new ArrayList<>(found.subList(0, (int) limit));
        return new QuerySnapshot(found);
    }

    /** Equality filters, and (as in Firestore) a document without an ordered field is left out. */
    private boolean matches(Map<String, Object> data) {
        for (int i = 0; i < equalFields.size(); i++) {
            Object value = Mapper.getField(data, equalFields.get(i));
            if (value == Mapper.MISSING || Mapper.compare(value, equalValues.get(i)) != 0) return false;
        }
        for (String field : orderFields) {
            if (Mapper.getField(data, field) == Mapper.MISSING) return false;
        }
        return true;
    }

    private static <T> List<T> plus(List<T> list, T item) {
        List<T> copy = new ArrayList<>(list);
        copy.add(item);
        return copy;
    }
}
