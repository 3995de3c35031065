// Stand-in for Google Play services (Google Fit: DataReadRequest), not the real library. Reads raw
// points only (no aggregation or buckets).
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final long startNanos;
    private final long endNanos;
    private final List<DataType> dataTypes;

    private DataReadRequest(Builder builder) {
        startNanos = builder.startNanos;
        endNanos = builder.endNanos;
        dataTypes = Collections.unmodifiableList(new ArrayList<>(builder.dataTypes));
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    public static final class Builder {
        private long startNanos;
        private long endNanos;
        private final List<DataType> dataTypes = new ArrayList<>();

        public Builder read(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startNanos = unit.toNanos(start);
            endNanos = unit.toNanos(end);
            return this;
        }

        public DataReadRequest build() {
            if (endNanos <= 0 || startNanos > endNanos) throw new IllegalStateException("Must specify a valid time range");
            if (dataTypes.isEmpty()) throw new IllegalStateException("Must add at least one data type");
            return new DataReadRequest(this);
        }
    }
}
