/*
 * Holds a map from string keys to Weight values and exposes no accessors.
 */
package deprecated.firebase.objects;

import java.util.Map;

public class WeightEntry {
    private Map<String, Weight> weightEntry;

    private WeightEntry() {
    }
}
