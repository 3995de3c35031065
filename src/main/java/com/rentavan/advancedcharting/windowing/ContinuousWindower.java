package com.rentavan.advancedcharting.windowing;

import com.rentavan.advancedcharting.core.Converter;
import com.rentavan.advancedcharting.core.DataAdapterWrapper;
import com.rentavan.advancedcharting.internal.ConverterFactory;
import com.rentavan.charts.Data;
import com.rentavan.charts.DataAdapter;
import com.rentavan.charts.Range;

import java.util.Collections;
import java.util.List;

/**
 * <p>ContinuousWindower clips and downsamples the data of a wrapped {@link DataAdapter} for
 * display, periodically updating the windowed points while windowing is in progress.</p>
 *
 * @param <Tx> The type of the x values.
 * @param <Ty> The type of the y values.
 */
public class ContinuousWindower<Tx, Ty> extends DataAdapterWrapper<Tx, Ty> {

    /**
     * Set only by startWindowing; it stays null until the first windowing run.
     */
    private WindowedSeries<Data<Tx, Ty>> windowedSeries;
    /**
     * Marks that listeners still need a change notice, which is sent only when windowing stops.
     */
    private boolean pendingNotify = false;
    private final Range<? extends Comparable<?>> windowRange;
    private final Converter<Data<Tx, Ty>> converter;
    private final Scheduler scheduler;
    private final WindowedSeriesFactory seriesFactory;
    private final UpdateSource<Data<Tx, Ty>> updateSource;
    private List<Data<Tx, Ty>> windowedPoints;
    private List<Data<Tx, Ty>> sourcePoints;
    private final WindowCallback updateCallback;
    private WindowingState state;

    /**
     * Internal constructor utilised by the public constructors.
     *
     * @param source       The net source Data Adapter to wrap.
     * @param windowRange  The Range the wrapped Data Adapter should start out in.
     * @param converter    The preferred converter to use to manipulate type Data&lt;Tx,Ty&gt;.
     * @param scheduler    The scheduler implementation to use.
     * @param seriesFactory The factory build series
     * @param updateSource Injected update source
     */
    ContinuousWindower(DataAdapter<Tx, Ty> source, Range<? extends Comparable<?>> windowRange,
                       Converter<Data<Tx, Ty>> converter, Scheduler scheduler,
                       WindowedSeriesFactory seriesFactory,
                       UpdateSource<Data<Tx, Ty>>
                               updateSource) {
        super(source);
        this.windowRange = windowRange;
        this.converter = converter;
        this.scheduler = scheduler;
        this.seriesFactory = seriesFactory;
        this.updateSource = updateSource;
        // Both lists start empty and immutable so they can be read before the first windowing run.
        windowedPoints = Collections.emptyList();
        sourcePoints = Collections.emptyList();

        // Scheduled ticks pass through this callback so each update goes to whatever the current
        // state is.
        updateCallback = new WindowCallback() {
            @Override
            public void onUpdate() {
                onWindowUpdate();
            }
        };
        // Every public operation is delegated to the current state object, which moves the
        // windower through its states.
        state = WindowingStates.INITIAL;
    }

    /**
     * Constructs a windower without an initial windowed range or converter.
     *
     * @param source The net source Data Adapter to wrap.
     */
    public ContinuousWindower(DataAdapter<Tx, Ty> source) {
        // This constructor skips the checks on range and converter, so both may be null here.
        this(source, null, null, new PeriodicScheduler(100L), new DefaultWindowedSeriesFactory(),
                new ContinuousUpdateSource());
    }

    /**
     * <p>Continuously windows and downsamples the supplied data points.</p>
     *
     * @param source         The Data Adapter this windower will wrap.
     * @param windowRange    The Range to clip the supplied series by
     * @param converterToUse The conversion rule set to apply to the supplied series during clipping
     *                       and dowsampling
     * @throws IllegalArgumentException Thrown if the supplied range is null
     * @throws IllegalArgumentException Thrown if the supplied range has a zero or negative span
     * @throws IllegalArgumentException Thrown if the created converter is null
     * @see Converter
     */
    public ContinuousWindower(DataAdapter<Tx, Ty> source, Range<? extends Comparable<?>> windowRange,
                              int converterToUse) {
        this(source, windowRange, ConverterFactory.createConverter(converterToUse));
    }

    /**
     * <p>Continuously windows and downsamples the supplied data points.</p>
     *
     * @param sourceAdapter     The Data Adapter this windower will wrap.
     * @param windowRange       The Range to clip the supplied series by
     * @param converter         The conversion rule set to apply to the supplied series during
     *                          clipping and dowsampling
     * @throws IllegalArgumentException Thrown if the supplied range is null
     * @throws IllegalArgumentException Thrown if the supplied range has a zero or negative span
     * @throws IllegalArgumentException Thrown if the supplied converter is null
     * @see Converter
     */
    public ContinuousWindower(DataAdapter<Tx, Ty> sourceAdapter,
                              Range<? extends Comparable<?>> windowRange,
                              Converter<Data<Tx, Ty>> converter) {
        // The checks run only after delegation because this(...) must be the first statement, so
        // an invalid range or converter is rejected after the fields are set.
        this(sourceAdapter, windowRange,converter, new PeriodicScheduler(100L), new DefaultWindowedSeriesFactory(),new ContinuousUpdateSource());
        if (windowRange == null) {
            throw new IllegalArgumentException("Initial windowed range cannot be null.");
        }
        if (windowRange.getSpan() <= 0.0) {
            throw new IllegalArgumentException(
                    "Initial windowed range cannot have a zero or negative span.");
        }
        if (converter == null) {
            throw new IllegalArgumentException("Converter cannot be null.");
        }
    }

    @Override
    public List<Data<Tx, Ty>> getDataPointsForDisplay() {
        return state.getDataPoints(this);
    }


    void onWindowUpdate() {
        state.onUpdate(this);
    }

    /**
     * @return true if the windower is calculating window point, false otherwise
     */
    public boolean isCurrentlyWindowing() {
        return state.isWindowing(this);
    }

    public void cancel() {
        state.cancelWindowing(this);
    }

    void setState(WindowingState state) {
        this.state = state;
    }

    List<Data<Tx, Ty>> getWindowedPoints() {
        return windowedPoints;
    }

    void setWindowedPoints(final List<Data<Tx, Ty>> points) {
        windowedPoints = points;
    }

    List<Data<Tx, Ty>> getSourcePoints() {
        return sourcePoints;
    }

    List<Data<Tx, Ty>> buildWindowedPoints() {
        // Clip comes before downsample, so points are thinned only inside the window range.
        windowedSeries.clip();
        windowedSeries.downsample();
        return windowedSeries.getPoints();
    }

    void startWindowing() {
        // The source list is captured once per run; source changes after this go to the state's
        // onSourceDataChanged.
        sourcePoints = dataAdapter.getDataPointsForDisplay();
        // The window size follows the source point count with a split threshold of 0.05.
        int windowSize = computeWindowSize(sourcePoints.size(), 0.05);
        WindowingSupport.WindowInput windowInput =
                new WindowingSupport.WindowInput<>(sourcePoints,
                        windowRange,0.1,converter,windowSize);


        this.windowedSeries = seriesFactory.create(updateSource, windowInput,
                new WindowingSupport.Options());
        // The first points are shown at once; later ticks from the scheduler refine them.
        windowedPoints = windowedSeries.getPoints();

        scheduler.schedule(new UpdateRunnable(updateCallback));
    }

    private int computeWindowSize(int size, double splitThreshold) {
        return WindowingSupport.windowSizeFor(size,splitThreshold);
    }


    void stopWindowing() {
        // The scheduler is stopped first so no tick can run while the lists are being cleared.
        scheduler.stop();
        // The lists are replaced rather than mutated, since they may belong to the wrapped adapter
        // or the windowed series.
        windowedPoints = Collections.emptyList();
        sourcePoints = Collections.emptyList();
        // A change notice put off during windowing is sent once here, after the lists are cleared.
        notifyIfPending();
    }


    private void notifyIfPending() {
        if (pendingNotify) {
            notifyDataChanged();
            pendingNotify = false;
        }
    }

    void setPendingNotify(final boolean pending) {
        this.pendingNotify = pending;
    }


    @Override
    public void onDataChanged() {
        state.onSourceDataChanged(this);
    }

    static class UpdateRunnable implements Runnable {

        private final WindowCallback updateCallback;

        UpdateRunnable(final WindowCallback updateCallback) {
            this.updateCallback = updateCallback;
        }

        @Override
        public void run() {
            updateCallback.onUpdate();
        }
    }


    interface WindowCallback {

        void onUpdate();
    }


    /**
     * Each state decides what reading, ticks, cancelling and source changes do, so the windower
     * itself holds no branching.
     */
    interface WindowingState {

        <Tx, Ty> boolean isWindowing(final ContinuousWindower<Tx, Ty> windower);

        <Tx, Ty> List<Data<Tx, Ty>> getDataPoints(final ContinuousWindower<Tx, Ty> windower);

        <Tx, Ty> void onUpdate(final ContinuousWindower<Tx, Ty> windower);

        <Tx, Ty> void cancelWindowing(final ContinuousWindower<Tx, Ty> windower);

        <Tx, Ty> void onSourceDataChanged(final ContinuousWindower<Tx, Ty> windower);

    }
}
