// A stand-in for Firebase's FirebaseFirestoreException used by this app: why a Firestore call failed.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * Carries no error Code, unlike Firebase's; only the message tells why.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
