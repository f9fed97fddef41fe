// A stand-in for Firebase's DocumentReference used by this app: one document id in one collection
// of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    final String path;
    private final String id;

    DocumentReference(FirebaseFirestore db, String path, String id) {
        this.db = db;
        this.path = path;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Each task returned by this class is already complete, whereas Firebase completes reads and
     * writes asynchronously.
     */
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(read());
    }

    /** Replaces the whole document. */
    public Task<Void> set(Map<String, Object> data) {
        write(data);
        return Tasks.forResult(null);
    }

    /** Fails if the document does not exist. */
    public Task<Void> update(String field, Object value) {
        return merge(Collections.singletonMap(field, value)) ? Tasks.forResult(null)
                : Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path + "/" + id));
    }

    // Not Firebase API: synchronous access for the in-process backend replacement.

    public DocumentSnapshot read() {
        return new DocumentSnapshot(this, db.read(path, id));
    }

    public void write(Map<String, Object> data) {
        db.write(path, id, data, false);
    }

    /** Adds or replaces these fields of an existing document; false (nothing written) if there is none. */
    public boolean merge(Map<String, Object> fields) {
        return db.write(path, id, fields, true);
    }

    void delete() {
        db.delete(path, id);
    }
}
