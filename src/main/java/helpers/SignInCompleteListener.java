package helpers;

import android.widget.Toast;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.events.logbook.ConnectFirebaseEvent;
import com.dranodor.weightfit.fragments.LoginFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import org.greenrobot.eventbus.EventBus;

import util.log.Logger;

/**
 * The end of a sign-in with the Google account. From the login screen: signed in, the user's node is connected and the
 * weight log is shown. From the profile (linking the account to the current user): if the account cannot be linked,
 * it is signed in with instead.
 */
public class SignInCompleteListener implements OnCompleteListener<AuthResult> {
    private final MainActivity activity;
    private final LoginFragment fragment;
    private final AuthCredential credential;

    /**
     * Login path: no credential, so a failure only shows a toast.
     */
    public SignInCompleteListener(LoginFragment fragment) {
        this.activity = (MainActivity) fragment.getActivity();
        this.fragment = fragment;
        this.credential = null;
    }

    /**
     * Profile path: credential is the fallback sign-in if linking fails; null means no fallback.
     */
    public SignInCompleteListener(MainActivity activity, AuthCredential credential) {
        this.activity = activity;
        this.fragment = null;
        this.credential = credential;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        // The progress dialog is closed whatever the outcome.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (task.isSuccessful()) {
            EventBus.getDefault().post(new ConnectFirebaseEvent());
            // Only the login path switches screens; after linking, the current screen stays.
            if (fragment != null) activity.showFragment("WeightFragment");
            return;
        }
        Logger.log("sign-in failed: " + task.getException());
        if (fragment == null && credential != null) {
            // The retry gets a null credential, so a second failure shows a toast instead of
            // retrying again.
            FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(activity, new SignInCompleteListener(activity, null));
        } else {
            // valueOf turns a null message into the text "null" rather than throwing.
            Toast.makeText(activity, String.valueOf(task.getException().getMessage()), Toast.LENGTH_SHORT).show();
        }
    }
}
