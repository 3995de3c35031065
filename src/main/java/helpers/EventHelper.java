package helpers;

import com.dranodor.weightfit.MainActivity;

/** Held by the activity for its event helpers; it keeps the activity it was made for. */
public class EventHelper {
    private final MainActivity activity;

    /**
     * One helper per activity, holding that activity for its lifetime.
     */
    public EventHelper(MainActivity activity) {
        this.activity = activity;
    }
}
