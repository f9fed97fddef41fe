// A stand-in for Firebase's FirebaseFirestore used by this app: one in-memory document store per
// process, seeded from /firestore-seed.json on the class path. Every read and write holds this
// object's lock (the backend replacement shares the data from its HTTP thread); tasks and snapshot
// listeners complete on the main thread.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** collection -> document id (sorted) -> fields. */
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Registration> listeners = new ArrayList<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
            instance.loadSeed();
        }
        return instance;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(this, name);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    /** Runs the function under the store's lock; its updates apply together when it returns. */
    public <T> Task<T> runTransaction(Transaction.Function<T> function) {
        // The function runs once, on the calling thread, with no retry, and the returned task is
        // already complete; Firebase runs it off the main thread and may run it several times when
        // documents change under it.
        try {
            synchronized (this) {
                Transaction transaction = new Transaction();
                T result = function.apply(transaction);
                transaction.commit();
                return Tasks.forResult(result);
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    // ---- the store itself; callers get copies ----

    private TreeMap<String, Map<String, Object>> docs(String collection) {
        return collections.computeIfAbsent(collection, k -> new TreeMap<>());
    }

    synchronized Map<String, Object> read(String collection, String id) {
        Map<String, Object> doc = docs(collection).get(id);
        return doc == null ? null : copyMap(doc);
    }

    /** Replaces the document, or with merge adds the fields to an existing one (false if none). */
    synchronized boolean write(String collection, String id, Map<String, Object> fields, boolean merge) {
        Map<String, Object> doc = docs(collection).get(id);
        if (merge && doc == null) {
            return false;
        }
        if (merge) {
            doc.putAll(copyMap(fields));
        } else {
            docs(collection).put(Objects.requireNonNull(id), copyMap(fields));
        }
        changed(collection);
        return true;
    }

    synchronized void delete(String collection, String id) {
        if (docs(collection).remove(id) != null) {
            changed(collection);
        }
    }

    /** Every document of the collection, ordered by id. */
    synchronized List<QueryDocumentSnapshot> scan(String collection) {
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        docs(collection).forEach((id, fields) -> out.add(
                new QueryDocumentSnapshot(new DocumentReference(this, collection, id), copyMap(fields))));
        return out;
    }

    // ---- snapshot listeners ----

    synchronized ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Registration registration = new Registration(query, listener);
        listeners.add(registration);
        registration.schedule();
        return registration;
    }

    private void changed(String collection) {
        for (Registration r : listeners) {
            if (r.query.path.equals(collection)) {
                r.schedule();
            }
        }
    }

    /** One listener; several writes before it runs on the main thread give one delivery. */
    private final class Registration implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        volatile boolean active = true;
        boolean pending;

        Registration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        void schedule() {
            if (pending) {
                return;
            }
            pending = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                synchronized (FirebaseFirestore.this) {
                    pending = false;
                }
                if (active) {
                    // The error argument is always null here, whereas Firebase can pass an
                    // exception, such as a permission failure, with a null value.
                    listener.onEvent(query.read(), null);
                }
            });
        }

        @Override
        public void remove() {
            active = false;
            synchronized (FirebaseFirestore.this) {
                listeners.remove(this);
            }
        }
    }

    // ---- values ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> copyMap(Map<String, Object> map) {
        return (Map<String, Object>) copy(map);
    }

    /** Deep copy as stored: whole numbers become Long and other numbers Double. */
    static Object copy(Object value) {
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> out = new LinkedHashMap<>();
            map.forEach((k, v) -> out.put(String.valueOf(k), copy(v)));
            return out;
        }
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            list.forEach(v -> out.add(copy(v)));
            return out;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float f) {
            return f.doubleValue();
        }
        return value;
    }

    /** Firestore's order: null, booleans, numbers (by value), strings (lexically), then others. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (a instanceof Long x && b instanceof Long y) {
            return Long.compare(x, y);
        }
        if (ra == 2) {
            // Double.compare puts NaN above every number, whereas Firestore orders NaN before all
            // other numbers.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        // All rank-4 values (timestamps, lists, maps and the rest) compare as equal here, whereas
        // Firestore orders them by type and then by value.
        return ra == 1 || ra == 3 ? ((Comparable<Object>) a).compareTo(b) : 0;
    }

    static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }

    static boolean same(Object a, Object b) {
        return a instanceof Number && b instanceof Number ? compare(a, b) == 0 : Objects.equals(a, b);
    }

    // ---- seed ----

    @SuppressWarnings("unchecked")
    private void loadSeed() {
        try (InputStream in = FirebaseFirestore.class.getResourceAsStream("/firestore-seed.json")) {
            if (in == null) {
                return;
            }
            JsonElement root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            Map<String, Object> seed = (Map<String, Object>) fromJson(root);
            seed.forEach((collection, documents) -> ((Map<String, Object>) documents).forEach(
                    (id, fields) -> docs(collection).put(id, (Map<String, Object>) fields)));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read /firestore-seed.json", e);
        }
    }

    /** JSON to stored values: whole numbers load as Long, other numbers as Double. */
    private static Object fromJson(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> map.put(x.getKey(), fromJson(x.getValue())));
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> list.add(fromJson(x)));
            return list;
        }
        if (e.isJsonNull()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (!p.isNumber()) {
            return p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
        }
        String text = p.getAsString();
        return text.matches("-?\\d+") ? (Object) Long.parseLong(text) : (Object) p.getAsDouble();
    }
}
