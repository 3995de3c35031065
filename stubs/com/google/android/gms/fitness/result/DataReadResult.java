// Stand-in for Google Play services (Google Fit: DataReadResult), not the real library.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import java.util.List;

public final class DataReadResult implements Result {
    private final List<DataSet> dataSets;
    private final Status status;

    public DataReadResult(List<DataSet> dataSets, Status status) {
        this.dataSets = dataSets;
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    /** The points read for this type; throws if the request did not read it. */
    public DataSet getDataSet(DataType dataType) {
        for (DataSet set : dataSets) if (set.getDataType() == dataType) return set;
        throw new IllegalArgumentException("Attempting to read data for " + dataType + ", which was not requested");
    }
}
