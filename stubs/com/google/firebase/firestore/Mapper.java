// Part of the Firestore stand-in: turns objects into stored values and back (public fields, like Firestore's own mapper).
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Mapper {
    /** What getField answers for a field the document does not have. */
    static final Object MISSING = new Object();

    private Mapper() {
    }

    /** Stored form of a value: whole numbers become Long, others Double; maps, lists and dates are copied. */
    static Object serialize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof FieldValue) {
            return value;
        }
        // Short and Byte here, and any other Number such as BigDecimal at the next step, are
        // accepted; Firestore's mapper throws for numbers that are not int, long, float or double.
        if (value instanceof Integer || value instanceof Long || value instanceof Short
                || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Date) return new Date(((Date) value).getTime());
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // A key that is not a String fails here with a ClassCastException; Firestore's
                // mapper rejects such maps with its own error.
                map.put((String) entry.getKey(), serialize(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) list.add(serialize(item));
            return list;
        }
        if (value.getClass().isArray()) {
            throw new IllegalArgumentException("Arrays are not supported, use Lists instead");
        }
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            // Only public fields are stored; Firestore's mapper also reads public getters, and
            // throws for a class with no properties, where this stub gives an empty map.
            for (Field field : fields(value.getClass())) {
                Object fieldValue = field.get(value);
                if (fieldValue == null && field.isAnnotationPresent(ServerTimestamp.class)) {
                    fieldValue = FieldValue.serverTimestamp();
                }
                map.put(field.getName(), serialize(fieldValue));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> toMap(Object data) {
        Object value = serialize(data);
        if (!(value instanceof Map)) throw new IllegalArgumentException("Not a document: " + data);
        return (Map<String, Object>) value;
    }

    /** The stored fields of a class: public, not static or transient, not @Exclude. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                    && !field.isAnnotationPresent(Exclude.class)) {
                fields.add(field);
            }
        }
        return fields;
    }

    /** incoming set over base (null: a new document); nested maps merge, FieldValues apply. */
    static Map<String, Object> merge(Map<String, Object> base, Map<String, Object> incoming) {
        Map<String, Object> result = base == null ? new LinkedHashMap<>() : new LinkedHashMap<>(base);
        for (Map.Entry<String, Object> entry : incoming.entrySet()) {
            Object old = result.get(entry.getKey());
            Object value = entry.getValue();
            result.put(entry.getKey(), value instanceof Map && old instanceof Map
                    ? merge(castMap(old), castMap(value)) : resolve(value, old));
        }
        return result;
    }

    /** Sets a dotted field path ("a.b") in a copy-on-write way. */
    static void putField(Map<String, Object> root, String path, Object value) {
        String[] parts = path.split("\\.");
        Map<String, Object> map = root;
        for (int i = 0; i < parts.length - 1; i++) {
            Object child = map.get(parts[i]);
            Map<String, Object> copy = child instanceof Map
                    ? new LinkedHashMap<>(castMap(child)) : new LinkedHashMap<>();
            map.put(parts[i], copy);
            map = copy;
        }
        String last = parts[parts.length - 1];
        map.put(last, resolve(value, map.get(last)));
    }

    private static Object resolve(Object value, Object old) {
        if (value instanceof FieldValue) return ((FieldValue) value).apply(old);
        if (value instanceof Map) return merge(null, castMap(value));
        return value;
    }

    /** A dotted field path's value, or MISSING. */
    static Object getField(Map<String, Object> data, String path) {
        Object value = data;
        for (String part : path.split("\\.")) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(part)) return MISSING;
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }

    /** Firestore's value order: null, booleans, numbers, dates, strings, lists, maps. */
    static int compare(Object a, Object b) {
        int typeA = typeOrder(a);
        int typeB = typeOrder(b);
        if (typeA != typeB) return Integer.compare(typeA, typeB);
        if (a == null || a.equals(b)) return 0;
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Number) {
            // Double.compare puts NaN after every number, while Firestore sorts NaN before all
            // other numbers.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Date) return ((Date) a).compareTo((Date) b);
        int c = a.toString().compareTo(b.toString());
        return c != 0 ? c : 1;
    }

    private static int typeOrder(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Date) return 3;
        if (value instanceof String) return 4;
        if (value instanceof List) return 5;
        return 6;
    }

    /** A stored value as the given Java type; whole numbers fit int, long or double fields. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object deserialize(Object value, Type type) {
        Class<?> raw = rawClass(type);
        if (value == null) return null;
        if (raw == Object.class) return serialize(value);
        // No range check: a long outside int range is cut down silently, where Firestore's mapper
        // throws.
        if (raw == int.class || raw == Integer.class) return ((Number) value).intValue();
        if (raw == long.class || raw == Long.class) return ((Number) value).longValue();
        if (raw == double.class || raw == Double.class) return ((Number) value).doubleValue();
        if (raw == float.class || raw == Float.class) return ((Number) value).floatValue();
        if (raw == boolean.class || raw == Boolean.class) return (Boolean) value;
        if (raw == String.class) return (String) value;
        if (raw == Date.class) return new Date(((Date) value).getTime());
        if (raw.isEnum()) return Enum.valueOf((Class<Enum>) raw, (String) value);
        if (Collection.class.isAssignableFrom(raw)) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(deserialize(item, typeArgument(type, 0)));
            return list;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : castMap(value).entrySet()) {
                map.put(entry.getKey(), deserialize(entry.getValue(), typeArgument(type, 1)));
            }
            return map;
        }
        return toObject(castMap(value), raw);
    }

    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Field field : fields(type)) {
                if (!data.containsKey(field.getName())) continue;
                Object value = deserialize(data.get(field.getName()), field.getGenericType());
                if (value != null || !field.getType().isPrimitive()) field.set(object, value);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object to " + type.getName(), e);
        }
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return rawClass(((ParameterizedType) type).getRawType());
        if (type instanceof WildcardType) return rawClass(((WildcardType) type).getUpperBounds()[0]);
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        return type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[index] : Object.class;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object map) {
        return (Map<String, Object>) map;
    }
}
