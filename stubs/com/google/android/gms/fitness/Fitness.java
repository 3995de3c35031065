// Stand-in for Google Play services (Google Fit: Fitness), not the real library. HistoryApi keeps
// data points in an in-process store keyed by data type; nothing leaves the process.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Each HistoryApi call here works at once on the in-process store, ignores the client and always
 * reports status 0, whereas the real calls need a connected client, go to Google Fit and can fail.
 */
public final class Fitness {
    private Fitness() {}

    public static final Api HISTORY_API = new Api("Fitness.HISTORY_API");
    public static final Api CONFIG_API = new Api("Fitness.CONFIG_API");
    public static final Scope SCOPE_BODY_READ_WRITE = new Scope("https://www.googleapis.com/auth/fitness.body.write");
    public static final HistoryApi HistoryApi = new Store();

    private static final Map<DataType, List<DataPoint>> STORE = new HashMap<>();

    /**
     * Test hook (not in the real library): the live, synchronized list of stored points of this
     * type. A test may add points to it, read it or clear it.
     */
    public static List<DataPoint> storedPoints(DataType type) {
        synchronized (STORE) {
            return STORE.computeIfAbsent(type, t -> Collections.synchronizedList(new ArrayList<>()));
        }
    }

    /** Time ranges include both ends. */
    private static boolean inRange(DataPoint p, long startNanos, long endNanos) {
        long t = p.getTimestamp(TimeUnit.NANOSECONDS);
        return t >= startNanos && t <= endNanos;
    }

    private static final class Store implements HistoryApi {
        @Override
        public PendingResult<Status> insertData(GoogleApiClient client, DataSet dataSet) {
            storedPoints(dataSet.getDataType()).addAll(dataSet.getDataPoints());
            return new PendingResult<>(new Status(0));
        }

        @Override
        public PendingResult<Status> deleteData(GoogleApiClient client, DataDeleteRequest request) {
            long start = request.getStartTime(TimeUnit.NANOSECONDS), end = request.getEndTime(TimeUnit.NANOSECONDS);
            for (DataType type : request.getDataTypes()) storedPoints(type).removeIf(p -> inRange(p, start, end));
            return new PendingResult<>(new Status(0));
        }

        @Override
        public PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request) {
            long start = request.getStartTime(TimeUnit.NANOSECONDS), end = request.getEndTime(TimeUnit.NANOSECONDS);
            List<DataSet> sets = new ArrayList<>();
            for (DataType type : request.getDataTypes()) {
                List<DataPoint> points = storedPoints(type);
                List<DataPoint> found = new ArrayList<>();
                synchronized (points) {
                    for (DataPoint p : points) if (inRange(p, start, end)) found.add(p);
                }
                found.sort(Comparator.comparingLong(p -> p.getTimestamp(TimeUnit.NANOSECONDS)));
                DataSet set = DataSet.create(new DataSource.Builder().setDataType(type).setType(DataSource.TYPE_RAW).build());
                for (DataPoint p : found) set.add(p);
                sets.add(set);
            }
            return new PendingResult<>(new DataReadResult(sets, new Status(0)));
        }
    }
}
