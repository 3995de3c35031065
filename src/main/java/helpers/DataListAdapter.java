package helpers;

import android.widget.BaseAdapter;

/** A list adapter that also tells a callback when its data changed. */
public abstract class DataListAdapter extends BaseAdapter {
    public interface Callback {
        void onDataChanged();
    }

    private Callback callback;

    /**
     * There is only one callback: a new one replaces the old, and null removes it.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Subclasses call this instead of notifyDataSetChanged, so the callback hears every change as
     * well.
     */
    protected void dataChanged() {
        notifyDataSetChanged();
        if (callback != null) callback.onDataChanged();
    }
}
