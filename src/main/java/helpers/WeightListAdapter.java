/*
 * Shows the data helper's weight items in reverse order, so the last item is the first row. An
 * observer registered on the helper calls dataChanged whenever the items change. Each row is a
 * plain text view showing the date and the weight.
 */
package helpers;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.joda.time.DateTime;

import java.text.DateFormat;

import deprecated.firebase.objects.Weight;

/** The weight log, newest first: one row per day with its weight. */
public class WeightListAdapter extends DataListAdapter {
    private final DataHelper dataHelper;

    public WeightListAdapter(DataHelper dataHelper) {
        this.dataHelper = dataHelper;
        dataHelper.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                dataChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return dataHelper.items.size();
    }

    @Override
    public Weight getItem(int position) {
        // Position p reads index count - 1 - p, so with 3 items row 0 is item 2 and row 2 is item
        // 0.
        return dataHelper.items.get(getCount() - 1 - position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's index in the helper's list, not the row position.
        return getCount() - 1 - position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        Weight weight = getItem(position);
        String day = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new DateTime(weight.getWeightedAt()).toDate());
        // The weight is rounded to one decimal: 72.46 becomes 724.6, rounds to 725, and divides
        // back to 72.5.
        row.setText(day + "   " + Math.round(weight.getWeightedKg() * 10) / 10.0);
        return row;
    }
}
