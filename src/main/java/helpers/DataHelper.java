/*
 * Keeps a live copy of the query's children: added and changed children pass through put, removals
 * drop their entry, and each change rebuilds the chart adapter from scratch before observers are
 * notified. keys and items are parallel lists sorted by key string.
 */
package helpers;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.dranodor.weightfit.MainActivity;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.rentavan.charts.DataPoint;
import com.rentavan.charts.SimpleDataAdapter;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import deprecated.firebase.objects.Weight;
import util.log.Logger;

/**
 * The user's weights as the query delivers them, kept in key (day) order: the keys, the weights, and the chart's
 * points (day, kg). Observers hear each change.
 */
public class DataHelper {
    public final Query query;
    public final ChildEventListener listener;
    /**
     * The same index in keys and items refers to the same child; every change here updates both
     * together.
     */
    public final List<String> keys = new ArrayList<>();
    public final List<Weight> items = new ArrayList<>();
    private final SimpleDataAdapter<Date, Double> dataAdapter;
    private final DataSetObservable observable = new DataSetObservable();

    public DataHelper(Query query, MainActivity activity, SimpleDataAdapter<Date, Double> dataAdapter) {
        this.query = query;
        this.dataAdapter = dataAdapter;
        this.listener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                put(snapshot);
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                put(snapshot);
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                // A key not held is ignored, with no notification.
                int index = keys.indexOf(snapshot.getKey());
                if (index >= 0) {
                    keys.remove(index);
                    items.remove(index);
                    changed();
                }
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled query is only logged; the lists keep what they had.
                Logger.log("weights: " + error.getMessage());
            }
        };
        // Registering here starts delivery; children already present arrive first as onChildAdded
        // calls.
        query.addChildEventListener(listener);
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    private void put(DataSnapshot snapshot) {
        Weight weight = snapshot.getValue(Weight.class);
        // A snapshot that reads as null is dropped with no change.
        if (weight == null) return;
        int index = keys.indexOf(snapshot.getKey());
        // A known key is replaced in place, keeping its position.
        if (index >= 0) {
            items.set(index, weight);
        } else {
            // Linear scan for the first key that sorts after the new one; with keys a and c,
            // adding b stops at 1, giving a, b, c. Keys compare as strings.
            int at = 0;
            while (at < keys.size() && keys.get(at).compareTo(snapshot.getKey()) < 0) at++;
            keys.add(at, snapshot.getKey());
            items.add(at, weight);
        }
        changed();
    }

    /**
     * Rebuilds the whole adapter, one point per weight in key order: its date converted through
     * Joda's DateTime and its kg.
     */
    private void changed() {
        dataAdapter.clear();
        for (Weight weight : items) {
            dataAdapter.add(new DataPoint<>(new DateTime(weight.getWeightedAt()).toDate(), weight.getWeightedKg()));
        }
        observable.notifyChanged();
    }
}
