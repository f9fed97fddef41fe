// A stand-in for Firebase's Firestore Query used by this app: an immutable description of a
// filtered, ordered, limited read of one collection of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String path;
    private final List<Predicate<Map<String, Object>>> filters = new ArrayList<>();
    private Comparator<DocumentSnapshot> order;
    private boolean lastDescending;
    private int limit = -1;

    Query(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    private Query with(Predicate<Map<String, Object>> filter) {
        Query q = new Query(db, path);
        q.filters.addAll(filters);
        if (filter != null) {
            q.filters.add(filter);
        }
        q.order = order;
        q.lastDescending = lastDescending;
        q.limit = limit;
        return q;
    }

    /** Numbers match numerically (5 equals 5.0). */
    public Query whereEqualTo(String field, Object value) {
        Object v = FirebaseFirestore.copy(value);
        return with(m -> m.containsKey(field) && FirebaseFirestore.same(m.get(field), v));
    }

    /** Numbers compare with numbers, strings with strings; other pairs never match. */
    public Query whereLessThan(String field, Object value) {
        Object v = FirebaseFirestore.copy(value);
        return with(m -> m.containsKey(field) && FirebaseFirestore.rank(m.get(field)) == FirebaseFirestore.rank(v)
                && FirebaseFirestore.compare(m.get(field), v) < 0);
    }

    /** As in Firestore, documents without the field are left out. Ties fall back to the id. */
    public Query orderBy(String field, Direction direction) {
        Query q = with(m -> m.containsKey(field));
        Comparator<DocumentSnapshot> c = (a, b) -> FirebaseFirestore.compare(a.data.get(field), b.data.get(field));
        if (direction == Direction.DESCENDING) {
            c = c.reversed();
        }
        q.order = order == null ? c : order.thenComparing(c);
        q.lastDescending = direction == Direction.DESCENDING;
        return q;
    }

    /**
     * Firestore rejects a limit of zero or less, but this accepts it: 0 gives an empty result, and
     * a negative value means no limit.
     */
    public Query limit(long n) {
        Query q = with(null);
        q.limit = (int) n;
        return q;
    }

    /**
     * The task is already complete when returned, unlike Firestore's, which finishes later after
     * reading the server or cache.
     */
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(read());
    }

    /** Delivers the current result soon on the main thread, then again after each write to the collection. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return db.listen(this, listener);
    }

    /** Not Firebase API: the result now, on the calling thread (for the in-process backend). */
    public QuerySnapshot read() {
        List<QueryDocumentSnapshot> docs = db.scan(path);
        docs.removeIf(d -> !filters.stream().allMatch(f -> f.test(d.data)));
        Comparator<DocumentSnapshot> byId = Comparator.comparing(DocumentSnapshot::getId);
        if (order != null) {
            docs.sort(order.thenComparing(lastDescending ? byId.reversed() : byId));
        }
        if (limit >= 0 && docs.size() > limit) {
            docs = docs.subList(0, limit);
        }
        return new QuerySnapshot(new ArrayList<>(docs));
    }
}
