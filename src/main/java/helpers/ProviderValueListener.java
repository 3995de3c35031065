/*
 * Listens to the user's database node. Each snapshot that maps to a User replaces the activity's
 * user, and AllWeightsAddedEvent is then posted so subscribers refresh. Cancellations are only
 * logged.
 */
package helpers;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.events.logbook.AllWeightsAddedEvent;
import com.dranodor.weightfit.firebase.objects.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.greenrobot.eventbus.EventBus;

import util.log.Logger;

/** The user's node: each change becomes the activity's user, whose values are then passed on. */
public class ProviderValueListener implements ValueEventListener {
    private final MainActivity activity;

    public ProviderValueListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        User user = snapshot.getValue(User.class);
        // A snapshot with no value, such as a missing node, gives null here, so nothing changes
        // and no event is posted.
        if (user != null) {
            MainActivity.setUser(activity, user);
            EventBus.getDefault().post(new AllWeightsAddedEvent());
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Logger.log("user node: " + error.getMessage());
    }
}
