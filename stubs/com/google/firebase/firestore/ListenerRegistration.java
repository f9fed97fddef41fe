// A stand-in for Firebase's ListenerRegistration used by this app to stop a snapshot listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
