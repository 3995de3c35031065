/*
 * Helpers for the profile watchers: put merges one key into the user's node without touching its
 * other keys.
 */
package helpers;

import com.dranodor.weightfit.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;
import java.util.Map;

/** Writes one value of the signed-in user's profile under users/<uid>, as the profile screen edits it. */
final class UserNode {
    private UserNode() {}

    static void put(MainActivity activity, String key, Object value) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Without an activity, a database reference or a signed-in user, nothing is written and no
        // error is raised.
        if (activity == null || activity.databaseReference == null || user == null) return;
        Map<String, Object> values = new HashMap<>();
        values.put(key, value);
        activity.databaseReference.child("users").child(user.getUid()).updateChildren(values);
    }

    static double number(CharSequence text) {
        try {
            // A decimal comma is accepted, so "72,5" becomes 72.5; empty or other unparsable text
            // gives 0.0.
            return Double.parseDouble(text.toString().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
