// A stand-in for Firebase's FirebaseAuth used by this app: a plain sign-in that keeps no accounts
// and no passwords. Any non-empty email and password sign in, with the email as typed as the uid.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Null when signed out. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Null when signed out. */
    public String getUid() {
        FirebaseUser user = currentUser;
        return user == null ? null : user.getUid();
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * The task is already complete when returned, whereas Firebase completes sign-in later, after
     * contacting its servers.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        FirebaseUser user = new FirebaseUser(email);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }
}
