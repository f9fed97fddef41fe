// A stand-in for Firebase's Firestore Transaction used by this app: field updates collected while
// the function runs and applied together when it returns.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private record Update(DocumentReference reference, String field, Object value) {
    }

    private final List<Update> updates = new ArrayList<>();

    Transaction() {
    }

    public Transaction update(DocumentReference reference, String field, Object value) {
        updates.add(new Update(reference, field, value));
        return this;
    }

    /** Called under the store's lock: all updates, or none if a document is missing. */
    void commit() throws FirebaseFirestoreException {
        for (Update u : updates) {
            if (!u.reference.read().exists()) {
                throw new FirebaseFirestoreException("NOT_FOUND: No document to update: "
                        + u.reference.path + "/" + u.reference.getId());
            }
        }
        for (Update u : updates) {
            u.reference.merge(Collections.singletonMap(u.field, u.value));
        }
    }
}
