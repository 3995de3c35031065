// Stand-in for Google Play services (Google Fit: DataPoint), not the real library.
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final Map<Field, Value> values = new LinkedHashMap<>();
    private long timestampNanos;

    DataPoint(DataSource dataSource) {
        for (Field field : dataSource.dataType().fields()) values.put(field, new Value());
    }

    public DataPoint setTimestamp(long timestamp, TimeUnit unit) {
        timestampNanos = unit.toNanos(timestamp);
        return this;
    }

    public long getTimestamp(TimeUnit unit) {
        return unit.convert(timestampNanos, TimeUnit.NANOSECONDS);
    }

    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) throw new IllegalArgumentException(field + " is not a field of this data point");
        return value;
    }

    @Override
    public String toString() {
        return "DataPoint{" + values + " @" + getTimestamp(TimeUnit.MILLISECONDS) + "ms}";
    }
}
