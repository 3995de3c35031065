// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A fragment that holds one chart view. */
public class ChartFragment extends Fragment {
    private ShinobiChart chart;

    public ShinobiChart getShinobiChart() {
        if (chart == null) chart = new ShinobiChart(getActivity());
        return chart;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getShinobiChart();
    }
}
