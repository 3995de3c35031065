// Stand-in for Firebase Auth (sign-in is not reachable here); not the real library.
// Signing in with a credential makes a local user of it; there is no account server.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null) {
            return Task.failed(new IllegalArgumentException("credential must not be null"));
        }
        // Any credential signs in at once, and listeners run on this thread before returning;
        // Firebase verifies it with its server and notifies listeners asynchronously.
        currentUser = new FirebaseUser(credential);
        for (AuthStateListener listener : new ArrayList<>(listeners)) listener.onAuthStateChanged(this);
        return Task.done(new AuthResult(currentUser));
    }

    public void signOut() {
        currentUser = null;
        for (AuthStateListener listener : new ArrayList<>(listeners)) listener.onAuthStateChanged(this);
    }
}
