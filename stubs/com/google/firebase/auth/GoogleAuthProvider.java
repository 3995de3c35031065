// Stand-in for Firebase Auth (sign-in is not reachable here); not the real library.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        // The access token is dropped here; the real credential keeps both tokens.
        return new AuthCredential("google.com", idToken);
    }
}
