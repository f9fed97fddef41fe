// A stand-in for Firebase's WriteBatch used by this app: deletes applied together on commit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class WriteBatch {
    private final FirebaseFirestore db;
    private final List<DocumentReference> deletes = new ArrayList<>();

    WriteBatch(FirebaseFirestore db) {
        this.db = db;
    }

    public WriteBatch delete(DocumentReference reference) {
        deletes.add(reference);
        return this;
    }

    /**
     * Completes at once; unlike Firestore, the batch stays usable after commit.
     */
    public Task<Void> commit() {
        synchronized (db) {
            deletes.forEach(DocumentReference::delete);
        }
        return Tasks.forResult(null);
    }
}
