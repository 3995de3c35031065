package helpers;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.extra.SettingsFragment;
import com.google.firebase.auth.FirebaseAuth;

/** OK in the log-out dialog: the user is signed out and the login screen follows. */
public class LoginDialogPositiveClickListener extends SettingsDialogClickListener {
    public LoginDialogPositiveClickListener(SettingsFragment fragment) {
        super(fragment);
    }

    @Override
    void run(MainActivity activity) {
        // Signs out before switching, so the login screen opens with no current user.
        FirebaseAuth.getInstance().signOut();
        activity.showFragment("LoginFragment");
    }
}
