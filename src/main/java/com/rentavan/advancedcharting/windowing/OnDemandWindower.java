package com.rentavan.advancedcharting.windowing;

import android.util.Log;

import com.rentavan.advancedcharting.core.Converter;
import com.rentavan.advancedcharting.core.DataAdapterWrapper;
import com.rentavan.advancedcharting.internal.ConverterFactory;
import com.rentavan.charts.Axis;
import com.rentavan.charts.CategoryAxis;
import com.rentavan.charts.Data;
import com.rentavan.charts.DataAdapter;
import com.rentavan.charts.Range;
import com.rentavan.charts.ShinobiChart;

import java.util.List;

/**
 * <p>OnDemandWindower windows the data points of a {@link DataAdapter} and adds further points
 * as the range of an Axis changes.</p>
 *
 * <p>The {@link #getOnAxisRangeChangeListener()} method provides access to the
 * {@link com.rentavan.charts.ShinobiChart.OnAxisRangeChangeListener} which makes
 * this windower possible. It must be registered with the chart so that the windower is told
 * when the range of the managed axis changes.</p>
 */
public class OnDemandWindower<Tx, Ty> extends DataAdapterWrapper<Tx, Ty> {
    /**
     * Rebuilt each time a refresh is needed, and extended in place as the axis range grows.
     */
    private WindowedSeries<Data<Tx, Ty>> windowedSeries;
    private final Range<? extends Comparable<?>> windowRange;
    private final Converter<Data<Tx, Ty>> converter;
    private final WindowedSeriesFactory seriesFactory;
    private final Axis<?, ?> managedAxis;
    /**
     * Checked to be at least one before it is stored.
     */
    private final int windowSize;
    private final UpdateSource<Data<Tx, Ty>> updateSource;
    private RangeBoundsConverter rangeScaler;
    private PointCache<Data<Tx, Ty>> pointCache;
    private boolean needsRefresh;
    private ShinobiChart.OnAxisRangeChangeListener axisRangeListener;

    /**
     * <p>Creates a OnDemandWindower for the given adapter on range, converter and axis.</p>
     *
     * @param dataAdapter The Data Adapter this windower will wrap.
     * @param windowRange The initial windowed range.
     * @param converterId The stipulated conversion rule set to apply to the windowed series.
     * @param axis        The Axis to resize the window against.
     * @param windowSize  The number of points to include in the series-to-display's window
     * @see #OnDemandWindower(DataAdapter, Range, Converter, Axis, int)
     * @see Axis
     * @see Converter
     */
    public OnDemandWindower(final DataAdapter<Tx, Ty> dataAdapter,
                            final Range<? extends Comparable<?>> windowRange, final int converterId,
                            final Axis<?, ?> axis, final int windowSize) {
        this(dataAdapter, windowRange, ConverterFactory.createConverter
                (converterId), axis, windowSize);
    }

    /**
     * <p>Creates a OnDemandWindower for the given adapter on range, converter and axis.</p>
     *
     * @param dataAdapter The Data Adapter this windower will wrap.
     * @param windowRange The initial windowed range.
     * @param converter   The stipulated conversion rule set to apply to the windowed series.
     * @param axis        The Axis to resize the window against.
     * @param windowSize  The number of points to include in the series-to-display's window
     * @throws java.lang.IllegalArgumentException if the windowRange is null.
     * @throws java.lang.IllegalArgumentException if the windowRange span is negative, or zero.
     * @throws java.lang.IllegalArgumentException if the converter is null.
     * @throws java.lang.IllegalArgumentException if the axis is null.
     * @throws java.lang.IllegalArgumentException if the windowSize is less than one.
     * @see Axis
     * @see Converter
     */
    public OnDemandWindower(final DataAdapter<Tx, Ty> dataAdapter,
                            final Range<? extends Comparable<?>> windowRange,
                            Converter<Data<Tx, Ty>> converter,
                            final Axis<?, ?> axis,
                            final int windowSize) {
        this(dataAdapter, windowRange, converter, new DefaultWindowedSeriesFactory(), axis, windowSize, new DefaultAxisListenerFactory(), new OnDemandUpdateSource());
    }

  /**
     * Internal constructor utilised by the public constructors
     *
     * @param dataAdapter The Data Adapter this windower will wrap.
     * @param windowRange The initial windowed range.
     * @param converter   The preferred converter to use to manipulate type Data&lt;Tx,Ty&gt;.
     * @param axis        The Axis to resize the window against.
     * @param windowSize  The desired window size
     * @param seriesFactory Factory to build series
     * @param listenerFactory Factory for building listener
     * @param updateSource The update source to push from
     */
    OnDemandWindower(final DataAdapter<Tx, Ty> dataAdapter,
                     final Range<? extends Comparable<?>> windowRange,
                     final Converter<Data<Tx, Ty>> converter,
                     final WindowedSeriesFactory seriesFactory,
                     final Axis<?, ?> axis,
                     final int windowSize,
                     final AxisListenerFactory listenerFactory,
                     final UpdateSource<Data<Tx, Ty>> updateSource) {
        super(dataAdapter);
        if (windowRange == null) {
            throw new IllegalArgumentException("Initial windowed range cannot be null.");
        }
        if (windowRange.getSpan() <= 0.0) {
            throw new IllegalArgumentException("Initial windowed range cannot " +
                    "have a zero or "+ "negative span.");
        }
        if (converter == null) {
            throw new IllegalArgumentException("Converter cannot be null.");
        }
        if (axis == null) {
            throw new IllegalArgumentException("Managed Axis cannot be null.");
        }
        // A category axis is accepted with only a warning, not rejected.
        if (axis instanceof CategoryAxis) {
            Log.w("rentavan-ACK","Windowing is not supported with the CategoryAxis " +
                    "and may produce unpredictable results.");
        }
        if (windowSize < 1) {
            throw new IllegalArgumentException("Window size must be a positive, non-zero number.");
        }
        this.windowRange = windowRange;
        this.converter = converter;
        this.seriesFactory = seriesFactory;
        this.managedAxis = axis;
        this.windowSize = windowSize;
        this.updateSource = updateSource;

        this.rangeScaler = new RangeBoundsConverter();
        this.pointCache = new ListPointCache<>();
        // Starting true makes the first read build the window.
        needsRefresh = true;
        // The listener must be registered with the chart by the caller through
        // getOnAxisRangeChangeListener for range changes to arrive.
        axisRangeListener = listenerFactory.create(axis, new ShinobiChart.OnAxisRangeChangeListener() {

            @Override
            public void onAxisRangeChange(final Axis<?, ?> axis) {
                onAxisRangeChanged(axis.getCurrentDisplayedRange());
            }
        });
    }

    @Override
    public List<Data<Tx, Ty>> getDataPointsForDisplay() {
        // The window is rebuilt lazily on read after a source change, not when the change is
        // reported.
        if (needsRefresh) {
            pointCache.setSourcePoints(dataAdapter.getDataPointsForDisplay());
            WindowingSupport.WindowInput windowInput =
                    new WindowingSupport.WindowInput<>(pointCache.getSourcePoints(),
                            windowRange,0.0,converter,windowSize);



            this.windowedSeries = seriesFactory.create(updateSource, windowInput,
                    new WindowingSupport.Options());

            this.windowedSeries.clip();
            this.windowedSeries.downsample();

            pointCache.setDisplayedPoints(windowedSeries.getPoints());

            final Range<?> currentRange = managedAxis.getCurrentDisplayedRange();
            // An axis with zero span has not been laid out yet, so filling toward it is skipped
            // until a real range arrives.
            if (currentRange.getSpan() > 0) {
                onAxisRangeChanged(currentRange);
            }
            // Cleared only after the fill, so onAxisRangeChanged does not send a change notice
            // during a rebuild.
            needsRefresh = false;
        }
        return pointCache.getDisplayedPoints();
    }

    /**
     * @return The ShinobiChart.OnAxisRangeChangeListener this windower supplies to the ShinobiChart
     *         with which the series is associated.
     * @see ShinobiChart.OnAxisRangeChangeListener
     */
    public ShinobiChart.OnAxisRangeChangeListener getOnAxisRangeChangeListener() {
        return axisRangeListener;
    }


    /**
     * Both ends are filled, and listeners are told only if either side added points.
     */
    void onAxisRangeChanged(Range<? extends Comparable<?>> candidate) {
        final double translatedLeftBound = rangeScaler.toMinimum(candidate);
        final double translatedRightBound = rangeScaler.toMaximum(candidate);
        boolean leftAdded = fillToward(windowedSeries, converter,
                pointCache, translatedLeftBound, FillDirections.LEFT);
        boolean rightAdded = fillToward(windowedSeries, converter,
                pointCache, translatedRightBound, FillDirections.RIGHT);
        // Inside a refresh the caller already gets the new points, so no extra notice is sent.
        if (!needsRefresh && (leftAdded || rightAdded)) {
            notifyDataChanged();
        }
    }

    // Keeps extending the cached points in the given direction until the bound is covered.
    private boolean fillToward(WindowedSeries<Data<Tx, Ty>> dataSeries, Converter<Data<Tx, Ty>> converter,
                               PointCache<Data<Tx, Ty>> cachedPoints, double c,
                               FillDirection direction) {
        boolean hasAdditions = false;
        // Extending stops once the next cached value no longer falls short of the bound, so a
        // bound already covered adds nothing.
        double candidate = direction.nextValue(converter, cachedPoints);
        while (direction.shouldExtend(candidate, c, cachedPoints)) {
            direction.extend(dataSeries, cachedPoints);
            hasAdditions = true;
            candidate = direction.nextValue(converter, cachedPoints);
        }
        return hasAdditions;
    }


    @Override
    public void onDataChanged() {
        // Only marks the window stale; the rebuild happens on the next read after listeners are
        // told.
        needsRefresh = true;
        super.onDataChanged();
    }
}
