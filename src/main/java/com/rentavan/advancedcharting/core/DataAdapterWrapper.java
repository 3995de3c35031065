package com.rentavan.advancedcharting.core;

import com.rentavan.advancedcharting.AdvancedChartingKit;
import com.rentavan.charts.Data;
import com.rentavan.charts.DataAdapter;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract base class for all samplers. Handles delegation to an underlying {@link DataAdapter} and
 * takes care of dispatching events.
 *
 * @param <Tx> The {@link Data} point x-axis type.
 * @param <Ty> The {@link Data} point y-axis type.
 */
public abstract class DataAdapterWrapper<Tx, Ty> extends DataAdapter<Tx, Ty> implements
        DataAdapter.OnDataChangedListener {
    
    /**
     * The wrapped adapter. All list operations and the unsampled data come from here; subclasses
     * read it directly.
     */
    protected final DataAdapter<Tx, Ty> dataAdapter;
    
    public DataAdapterWrapper(DataAdapter<Tx, Ty> dataAdapter) {
        // Null is rejected before the license check and before any listener is registered, so no
        // partial registration happens.
        if (dataAdapter == null) {
            throw new IllegalArgumentException("DataAdapter parameter cannot be null.");
        }

        // Every sampler built on this base goes through the shared license check. An invalid key
        // throws InvalidTrialLicenseException from the constructor.
        AdvancedChartingKit.LICENSE_MANAGER.validateTrialLicenseKey();
        this.dataAdapter = dataAdapter;
        // Registering on the wrapped adapter lets its changes reach this wrapper's own listeners
        // through onDataChanged.
        dataAdapter.addOnDataChangedListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public abstract List<Data<Tx, Ty>> getDataPointsForDisplay();

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public boolean add(Data<Tx, Ty> e) {
        // Mutations go to the wrapped adapter, not this wrapper. Listeners then hear of them
        // through the wrapped adapter's change event, relayed by onDataChanged.
        return dataAdapter.add(e);
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public void add(int i, Data<Tx, Ty> e) {
        dataAdapter.add(i, e);
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public boolean addAll(Collection<? extends Data<Tx, Ty>> c) {
        return dataAdapter.addAll(c);
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public boolean addAll(int i, Collection<? extends Data<Tx, Ty>> c) {
        return dataAdapter.addAll(i, c);
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public void clear() {
        dataAdapter.clear();
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public boolean contains(Object o) {
        return dataAdapter.contains(o);
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public boolean containsAll(Collection<?> c) {
        return dataAdapter.containsAll(c);
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public Data<Tx, Ty> get(int i) {
        // Reads return raw, unsampled points; only getDataPointsForDisplay applies sampling.
        return dataAdapter.get(i);
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public int indexOf(Object o) {
        return dataAdapter.indexOf(o);
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public boolean isEmpty() {
        return dataAdapter.isEmpty();
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public Iterator<Data<Tx, Ty>> iterator() {
        // The iterator belongs to the wrapped adapter, so removals through it act on the
        // underlying data.
        return dataAdapter.iterator();
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public int lastIndexOf(Object o) {
        return dataAdapter.lastIndexOf(o);
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public Data<Tx, Ty> remove(int i) {
        return dataAdapter.remove(i);
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public boolean remove(Object o) {
        return dataAdapter.remove(o);
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public boolean removeAll(Collection<?> c) {
        return dataAdapter.removeAll(c);
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public boolean retainAll(Collection<?> c) {
        return dataAdapter.retainAll(c);
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public Data<Tx, Ty> set(int i, Data<Tx, Ty> e) {
        return dataAdapter.set(i, e);
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public int size() {
        // Reports the size of the underlying data, not the number of sampled points for display.
        return dataAdapter.size();
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public Object[] toArray() {
        return dataAdapter.toArray();
    }

    /**
     * {@inheritDoc}
     *
     * Delegates to the underlying {@link DataAdapter}.
     */
    @Override
    public <T> T[] toArray(T[] array) {
        return dataAdapter.toArray(array);
    }

    /**
     * Propagates the {@link DataAdapter.OnDataChangedListener} event to this wrapper's listeners.
     */
    @Override
    public void onDataChanged() {
        // Re-fires the change on this wrapper, so a chart bound to the wrapper redraws when the
        // wrapped data changes.
        notifyDataChanged();
    }
}
