// Stand-in for Firebase Auth (sign-in is not reachable here); not the real library.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final String uid;
    private AuthCredential credential;

    FirebaseUser(AuthCredential credential) {
        this.credential = credential;
        // Unlike Firebase's server-assigned uid, this one is a hash of the ID token.
        this.uid = Integer.toHexString(String.valueOf(credential.idToken).hashCode());
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return credential == null;
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        if (credential == null) {
            return Task.failed(new IllegalArgumentException("credential must not be null"));
        }
        this.credential = credential;
        return Task.done(new AuthResult(this));
    }
}
