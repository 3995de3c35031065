package tools.bmirechner;

import com.google.android.gms.analytics.Tracker;

/**
 * The old app's Application, kept for what its screens still ask of it: the analytics tracker.
 * The program's Application is BmiCalculatorApp, so this is reached through getInstance().
 */
public class GlobalState {

    public enum TrackerName { APP_TRACKER }

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final GlobalState instance = new GlobalState();

    private final Tracker tracker = new Tracker();

    public static GlobalState getInstance() {
        return instance;
    }

    /**
     * The name is not read: every TrackerName gives the same tracker.
     */
    public Tracker getTracker(TrackerName trackerName) {
        return tracker;
    }
}
