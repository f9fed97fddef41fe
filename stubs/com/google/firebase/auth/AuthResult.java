// A stand-in for Firebase's AuthResult used by this app: the outcome of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
