package helpers;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.events.logbook.ConnectFirebaseEvent;
import com.google.firebase.auth.FirebaseAuth;

import org.greenrobot.eventbus.EventBus;

/** Follows the sign-in: once a user is signed in, the user's node is connected and the weights are loaded. */
public class ActivityHelper implements FirebaseAuth.AuthStateListener {
    private final MainActivity activity;

    public ActivityHelper(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthStateChanged(FirebaseAuth auth) {
        // A sign-out also calls this listener, with no current user; then nothing is connected or
        // loaded.
        if (auth.getCurrentUser() != null) {
            // This may run more than once per session, and each call posts and reloads again.
            EventBus.getDefault().post(new ConnectFirebaseEvent());
            MainActivity.refreshWithLoading(activity);
        }
    }
}
