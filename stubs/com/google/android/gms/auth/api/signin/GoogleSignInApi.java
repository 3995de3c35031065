// Stand-in for Play services sign-in (play-services-auth), which cannot sign in here; not the real library.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {
    /** The sign-in screen to start; there is none here, so its result carries no account. */
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /** The account comes back in the result intent's extras (id token, name, email); none means not signed in. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra("idToken") == null) return new GoogleSignInResult(null);
        return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra("idToken"),
                data.getStringExtra("displayName"), data.getStringExtra("email")));
    }
}
