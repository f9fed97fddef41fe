// A stand-in for Firebase's Firestore EventListener used by this app's snapshot listeners.
package com.google.firebase.firestore;

public interface EventListener<T> {
    /** error is null normally. */
    void onEvent(T value, FirebaseFirestoreException error);
}
