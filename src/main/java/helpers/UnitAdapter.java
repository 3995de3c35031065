package helpers;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dranodor.weightfit.R;

/** A unit spinner's entries (cm / ft + in, kg / lb / st + lb ...), for the screen given. */
public class UnitAdapter extends ArrayAdapter<String> {
    /**
     * Entries appear in the order given; the unit listeners treat position 0 as the metric unit.
     */
    public UnitAdapter(Object screen, Context context, String[] units) {
        super(context, R.layout.spinner_item, units);
    }
}
