/*
 * Lists stored weights. Each resume posts a sticky UpdateWeightListEvent that this fragment itself
 * receives, building a WeightListAdapter over the activity's dataHelper and setting it on the
 * bound list view. Item clicks go to a WeightListItemClickListener. On resume, fragment names are
 * also passed to reflective calls on a class whose name decode builds from ENCODED.
 */
package com.dranodor.weightfit.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.R;
import com.dranodor.weightfit.events.logbook.UpdateWeightListEvent;
import com.crashlytics.android.Crashlytics;

import java.util.Date;

import helpers.DataListAdapter;
import util.log.Logger;
import org.greenrobot.eventbus.EventBus;
import helpers.GoogleAccountHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import helpers.ToolbarHost;
import helpers.WeightListAdapter;
import helpers.WeightListItemClickListener;

public class WeightListFragment extends Fragment{

    /**
     * Delta table that decode reads from index 4 onward.
     */
    private static final short[] ENCODED = {73, -97, 21, -119, 554, -555};
    private static int decodeSeed = 134;

    public FormEditText weightEditText;
    public Date date;

    public View rootView;
    @BindView(R.id.weightlist_listview)
    public AbsListView list;
    private int monthValue;
    private Unbinder unbinder;

    private Button dateButton;
    private int dateSelection;
    private int listPosition;
    private TextView dateTextView;

    private DatePickerDialog datePickerDialog;

    /**
     * True only for devices whose manufacturer is "samsung", in any case, running API 21 or 22.
     */
    public static boolean isSamsungLollipop() {
        return Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            Crashlytics.setString("current_fragment", "WeightListFragment");

            ((MainActivity)getActivity()).updateForFragment(getClass().getName());

            if (((ToolbarHost) getActivity()).getToolbar() != null) {
                ((ToolbarHost) getActivity()).getToolbar().setTitle(R.string.title_weights);
            }

            // Sticky, so it reaches this already-registered fragment now and is replayed on later
            // registrations.
            EventBus.getDefault().postSticky(new UpdateWeightListEvent());

            try {
                Object[] args = {"WeightFragment"};
                Class.forName(decode((short) 0, 0, (short) 0)).getMethod("\u02ca", String.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            try {
                Object[] args = {"WeightListFragment"};
                Class.forName(decode((short) 0, 0, (short) 0)).getMethod("\u02cb", String.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the Unbinder obtained in onCreateView.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.log("onCreateView");

        View rootView = inflater.inflate(R.layout.fragment_weightlist, container, false);
        // list must be bound here before the click listener is attached below.
        unbinder = ButterKnife.bind(this, rootView);
        ButterKnife.bind (this, rootView);

        setHasOptionsMenu(true);

        // The listener is given this fragment.
        list.setOnItemClickListener(new WeightListItemClickListener(this));

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Registering replays any sticky UpdateWeightListEvent at once, which can happen before
        // onCreateView binds list.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(final UpdateWeightListEvent weightListEvent) {

        // A new adapter is built for every event; nothing happens while dataHelper is null.
        if (((MainActivity) getActivity()).dataHelper != null) {
            final DataListAdapter adapter = new WeightListAdapter(((MainActivity) getActivity()).dataHelper);
            adapter.setCallback(new GoogleAccountHelper.ListViewCallback(list));

            // If list is not yet bound, setAdapter throws NullPointerException, which is only
            // logged; the next onResume posts the event again.
            try {
                list.setAdapter(adapter);
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    // Rebuilds an obfuscated string from ENCODED.
    private static String decode(short lengthShift, int offsetShift, short valueShift) {
        int index = 4 - offsetShift * 2;
        // Here each valueShift step moves the start by 2, not 3 as in WeightFragment. All-zero
        // arguments give a start of 111 and a length of 3.
        int value = 111 - valueShift * 2;
        int length = lengthShift * 3 + 3;
        short[] table = ENCODED;
        int position = 0;
        char[] chars = new char[length];
        if (table == null) {
            int previous = index;
            index++;
            value = previous + -length + 489;
        }
        while (true) {
            chars[position] = (char) value;
            if (++position == length) {
                return new String(chars);
            }
            short delta = table[index];
            index++;
            // Each next character is the previous one minus the table entry plus 489.
            value = value + -delta + 489;
        }
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException, so checked exceptions leave onResume without being
        // declared.
        throw (T) thrown;
    }

}
