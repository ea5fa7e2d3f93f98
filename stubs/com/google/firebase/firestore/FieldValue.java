// Stands in for Firestore's FieldValue: markers resolved when a write is applied.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class FieldValue {
    FieldValue() {
    }

    /** The new value of the field, given its old value (null when it has none). */
    abstract Object apply(Object old);

    public static FieldValue serverTimestamp() {
        return new FieldValue() {
            @Override
            Object apply(Object old) {
                return new Date();
            }
        };
    }

    /** Adds each element that the stored array does not hold yet (an array is made if needed). */
    public static FieldValue arrayUnion(Object... elements) {
        List<Object> added = new ArrayList<>();
        for (Object element : elements) added.add(Mapper.serialize(element));
        return new FieldValue() {
            @Override
            Object apply(Object old) {
                List<Object> result = old instanceof List ? new ArrayList<>((List<?>) old) : new ArrayList<>();
                for (Object element : added) {
                    if (!result.contains(element)) result.add(element);
                }
                return result;
            }
        };
    }
}
