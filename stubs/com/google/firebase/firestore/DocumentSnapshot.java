// Stands in for Firestore's DocumentSnapshot: one document's data as read at one moment.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return data != null;
    }

    /** A field's value (dotted paths reach into maps); null when absent. */
    public Object get(String field) {
        if (data == null) return null;
        Object value = Mapper.getField(data, field);
        return value == Mapper.MISSING ? null : Mapper.serialize(value);
    }

    public Map<String, Object> getData() {
        return data == null ? null : Mapper.toMap(data);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : Mapper.toObject(data, valueType);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DocumentSnapshot)) return false;
        DocumentSnapshot other = (DocumentSnapshot) o;
        // Compares path and data only; Firestore's own DocumentSnapshot also compares its database
        // instance and its metadata.
        return path.equals(other.path) && (data == null ? other.data == null : data.equals(other.data));
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
