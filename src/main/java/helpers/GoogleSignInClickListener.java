/*
 * Starts the Google sign-in from either the login or the profile screen, using that screen's API
 * client.
 */
package helpers;

import android.app.Fragment;
import android.view.View;

import com.dranodor.weightfit.fragments.LoginFragment;
import com.dranodor.weightfit.fragments.ProfileFragment;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;

/** The Google button starts the sign-in; its result comes back to the screen with request code 1. */
public class GoogleSignInClickListener implements View.OnClickListener {
    private final Fragment fragment;
    private final GoogleApiClient client;

    public GoogleSignInClickListener(LoginFragment fragment) {
        this.fragment = fragment;
        // The client is taken once here; a client the fragment sets up later is not picked up.
        this.client = LoginFragment.getApiClient(fragment);
    }

    public GoogleSignInClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
        this.client = ProfileFragment.getGoogleApiClient(fragment);
    }

    @Override
    public void onClick(View v) {
        // Started from the fragment, not the activity, so the fragment's onActivityResult gets the
        // result.
        fragment.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(client), 1);
    }
}
