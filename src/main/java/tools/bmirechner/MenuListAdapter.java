/*
 * Builds the rows of a drawer menu list from parallel title and icon arrays, inflating a new row
 * for each position and highlighting the row that matches a fragment name read from AppData. The
 * calculatorMenu flag decides which set of positions can be highlighted: calculator rows 0 to 3,
 * or other rows 0 to 2. The useCalculatorSelection flag decides whether AppData.getMainFragment or
 * AppData.getFragment is compared, and when it is set only calculator rows can ever be
 * highlighted.
 */
package tools.bmirechner;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import tools.bmirechner.ui.MainActivity;

/**
 * List adapter whose items are the title strings; the icon array is read only when a row is drawn.
 */
public class MenuListAdapter extends BaseAdapter {

    private MainActivity activity;
    private String[] titles;
    private int[] icons;

    private LayoutInflater inflater;
    /**
     * True when this list shows the calculator entries, so highlighting is checked against
     * calculator fragment names instead of the other menu names.
     */
    private boolean calculatorMenu;
    /**
     * Chooses the highlight source: AppData.getMainFragment when true, AppData.getFragment when
     * false.
     */
    private boolean useCalculatorSelection;

    /**
     * Both arrays are indexed by the same position, and getCount uses titles.length, so icons
     * needs at least as many entries as titles or getView fails on the last rows.
     */
    public MenuListAdapter(MainActivity activity, String[] titles, int[] icons, boolean calculatorMenu,
                           boolean useCalculatorSelection) {
        this.activity = activity;
        this.titles = titles;
        this.icons = icons;
        this.calculatorMenu = calculatorMenu;
        this.useCalculatorSelection = useCalculatorSelection;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // No row is reused from convertView, so each row starts unhighlighted and cannot carry
        // over a highlight from an earlier position.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.drawer_list_item, parent, false);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.title);
        ImageView imgIcon = (ImageView) rowView.findViewById(R.id.icon);

        txtTitle.setText(titles[position]);
        imgIcon.setImageResource(icons[position]);

        // Highlight the row that belongs to the fragment currently shown
        if (useCalculatorSelection) {

            // Each check pairs one fragment name with one position, so at most one check matches;
            // for example, main fragment "WhtrCalculatorFragment" at position 1 of a calculator
            // menu gives a grey row with green text.
            if (AppData.getMainFragment().equals("BmiCalculatorFragment") && position == 0 && calculatorMenu) {
                rowView.setBackgroundColor(Color.parseColor("#c2c2c2"));
                txtTitle.setTextColor(Color.parseColor("#408d34"));
            }

            if (AppData.getMainFragment().equals("WhtrCalculatorFragment") && position == 1 && calculatorMenu) {
                rowView.setBackgroundColor(Color.parseColor("#c2c2c2"));
                txtTitle.setTextColor(Color.parseColor("#408d34"));
            }

            if (AppData.getMainFragment().equals("BfpCalculatorFragment") && position == 2 && calculatorMenu) {
                rowView.setBackgroundColor(Color.parseColor("#c2c2c2"));
                txtTitle.setTextColor(Color.parseColor("#408d34"));
            }

            if (AppData.getMainFragment().equals("BmrCalculatorFragment") && position == 3 && calculatorMenu) {
                rowView.setBackgroundColor(Color.parseColor("#c2c2c2"));
                txtTitle.setTextColor(Color.parseColor("#408d34"));
            }

        } else {

            if (AppData.getFragment().equals("BmiCalculatorFragment") && position == 0 && calculatorMenu) {
                rowView.setBackgroundColor(Color.parseColor("#c2c2c2"));
                txtTitle.setTextColor(Color.parseColor("#408d34"));
            }

            if (AppData.getFragment().equals("WhtrCalculatorFragment") && position == 1 && calculatorMenu) {
                rowView.setBackgroundColor(Color.parseColor("#c2c2c2"));
                txtTitle.setTextColor(Color.parseColor("#408d34"));
            }

            if (AppData.getFragment().equals("BfpCalculatorFragment") && position == 2 && calculatorMenu) {
                rowView.setBackgroundColor(Color.parseColor("#c2c2c2"));
                txtTitle.setTextColor(Color.parseColor("#408d34"));
            }

            if (AppData.getFragment().equals("BmrCalculatorFragment") && position == 3 && calculatorMenu) {
                rowView.setBackgroundColor(Color.parseColor("#c2c2c2"));
                txtTitle.setTextColor(Color.parseColor("#408d34"));
            }

            // Only this branch can highlight rows of a non-calculator menu; with
            // useCalculatorSelection set, those rows always stay plain.
            if (AppData.getFragment().equals("PremiumFragment") && position == 0 && !calculatorMenu) {
                rowView.setBackgroundColor(Color.parseColor("#c2c2c2"));
                txtTitle.setTextColor(Color.parseColor("#408d34"));
            }

            if (AppData.getFragment().equals("SettingsFragment") && position == 1 && !calculatorMenu) {
                rowView.setBackgroundColor(Color.parseColor("#c2c2c2"));
                txtTitle.setTextColor(Color.parseColor("#408d34"));
            }

            if (AppData.getFragment().equals("HelpFragment") && position == 2 && !calculatorMenu) {
                rowView.setBackgroundColor(Color.parseColor("#c2c2c2"));
                txtTitle.setTextColor(Color.parseColor("#408d34"));
            }
        }

        return rowView;
    }

    @Override
    public int getCount() {
        // The item count comes only from titles, so titles sets how many rows are shown.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they stay unique only while the list order is
        // fixed.
        return position;
    }
}
