// Stand-in for Google Play services (Google Fit: DataSet), not the real library.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final DataSource dataSource;
    private final List<DataPoint> points = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static DataSet create(DataSource dataSource) {
        return new DataSet(dataSource);
    }

    public DataPoint createDataPoint() {
        return new DataPoint(dataSource);
    }

    /**
     * Any point is added unchecked; Google Fit's DataSet.add throws IllegalArgumentException for a
     * point with invalid data.
     */
    public void add(DataPoint point) {
        points.add(point);
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(points);
    }

    public boolean isEmpty() {
        return points.isEmpty();
    }

    public DataType getDataType() {
        return dataSource.dataType();
    }

    @Override
    public String toString() {
        return "DataSet{" + dataSource + ", " + points + "}";
    }
}
