// A stand-in for Firebase's DocumentSnapshot used by this app: a copy of one document as read.
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    /** The fields, or null when the document does not exist. */
    final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public Map<String, Object> getData() {
        return data == null ? null : FirebaseFirestore.copyMap(data);
    }

    public Object get(String field) {
        return data == null ? null : FirebaseFirestore.copy(data.get(field));
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    public Long getLong(String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.longValue();
    }

    public Double getDouble(String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.doubleValue();
    }

    /**
     * A new T from its public no-arg constructor, each property named by a public getter (getX or
     * isX gives x) filled from the field of that name through setX, or else straight into T's
     * declared field x. Null when the document does not exist.
     */
    public <T> T toObject(Class<T> type) {
        if (data == null) {
            return null;
        }
        try {
            // Annotations such as @PropertyName and @Exclude are not read here, unlike Firebase,
            // which honours them when mapping.
            T object = type.getConstructor().newInstance();
            for (Method getter : type.getMethods()) {
                String name = getter.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix == 0 || name.length() == prefix || getter.getParameterCount() != 0
                        || getter.getDeclaringClass() == Object.class) {
                    continue;
                }
                String suffix = name.substring(prefix);
                String property = Character.toLowerCase(suffix.charAt(0)) + suffix.substring(1);
                if (!data.containsKey(property)) {
                    continue;
                }
                Object value = data.get(property);
                Method setter = setter(type, "set" + suffix);
                if (setter != null) {
                    put(value, setter.getParameterTypes()[0], v -> setter.invoke(object, v));
                } else {
                    Field field = field(type, property);
                    if (field != null) {
                        field.setAccessible(true);
                        put(value, field.getType(), v -> field.set(object, v));
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not map document " + getId() + " to " + type.getName(), e);
        }
    }

    private interface Sink {
        void accept(Object value) throws ReflectiveOperationException;
    }

    private static void put(Object value, Class<?> target, Sink sink) throws ReflectiveOperationException {
        if (value == null && target.isPrimitive()) {
            return;
        }
        if (value instanceof Number n) {
            if (target == int.class || target == Integer.class) {
                // An out-of-range number wraps silently here, whereas Firebase throws for values
                // outside the 32-bit range.
                value = n.intValue();
            } else if (target == long.class || target == Long.class) {
                value = n.longValue();
            } else if (target == double.class || target == Double.class) {
                value = n.doubleValue();
            } else if (target == float.class || target == Float.class) {
                value = n.floatValue();
            }
        }
        // Any value is turned into text for a String target here, whereas Firebase throws when a
        // non-string value meets a String property.
        if (target == String.class && value != null) {
            value = String.valueOf(value);
        }
        sink.accept(value instanceof Map || value instanceof List ? FirebaseFirestore.copy(value) : value);
    }

    private static Method setter(Class<?> type, String name) {
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 1) {
                return m;
            }
        }
        return null;
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }
}
