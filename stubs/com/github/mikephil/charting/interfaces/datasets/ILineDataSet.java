// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): not the real library,
// just the members this app calls on a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();
    Entry getEntryForIndex(int index);
}
