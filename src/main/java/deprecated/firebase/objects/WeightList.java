/*
 * Wraps a list of WeightEntry objects behind a getter and setter; the getter returns the stored
 * list itself, so callers share it.
 */
package deprecated.firebase.objects;

import java.util.List;

public class WeightList {
    private List<WeightEntry> weightEntryList;

    private WeightList() {
    }

    public List<WeightEntry> getWeightEntryList() {
        return weightEntryList;
    }

    public void setWeightEntryList(List<WeightEntry> weightEntryList) {
        this.weightEntryList = weightEntryList;
    }

}
