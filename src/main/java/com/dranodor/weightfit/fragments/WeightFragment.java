/*
 * Shows a weight dashboard. Radio buttons pick a reporting period, and the dashboard event fills
 * text views and a circular progress view. Each period click stores a day count through a
 * reflective static call on a class whose name decode builds from ENCODED, then posts
 * AllWeightsAddedEvent. onResume and the dashboard handler read that value back through another
 * reflective getter. The fragment registers with EventBus in onAttach, so sticky events can arrive
 * before onCreateView; rootView is null until then and after onDestroyView, and the handler does
 * nothing while it is null.
 */
package com.dranodor.weightfit.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.R;
import com.dranodor.weightfit.events.GetDashboardStringListCompleteEvent;
import com.dranodor.weightfit.events.logbook.AllWeightsAddedEvent;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import util.log.Logger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import helpers.ToolbarHost;

public class WeightFragment extends Fragment {

    /**
     * Delta table that decode reads from index 4 onward; changing any entry changes the class name
     * that every reflective call in this fragment looks up.
     */
    private static final short[] ENCODED = {41, 104, 51, 28, 554, -555};
    private static int decodeSeed = 151;

    /**
     * Bound by ButterKnife in onCreateView; visible only when the user's target weight is
     * positive, otherwise profileImage is shown in its place.
     */
    @BindView(R.id.weight_circleProgressView)
    public CircleProgressView weightCircleProgressView;

    @BindView(R.id.profileImage)
    public ImageView profileImage;

    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    private Unbinder unbinder;
    private View rootView;
    private int textColor;

    /**
     * Assumes the host activity is MainActivity; any other host makes the cast throw
     * ClassCastException.
     */
    @OnClick(R.id.profileImage)
    public void showProfile() {
        ((MainActivity)getActivity()).showFragment("ProfileFragment");
    }

    /**
     * Stores a 14-day period. onEventMainThread labels that value with R.string.this_two, and
     * onResume checks radioButton0 for it; the other five handlers differ only in the day count.
     */
    @OnClick(R.id.radioButton0)
    public void radioButton0() {
        try {
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException;
            // rethrowing getCause surfaces the target's own exception instead of the wrapper.
            try {
                Object[] args = {14};
                Class.forName(decode((byte) 0, 0, (short) 0)).getMethod("\u02cb", int.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // Posted after the period is stored, so subscribers that react to it read the new
            // period.
            EventBus.getDefault().post(new AllWeightsAddedEvent());
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions leave a click handler that declares none.
            throw rethrow(thrown);
        }
    }

    @OnClick(R.id.radioButton1)
    public void radioButton1() {
        try {
            try {
                Object[] args = {30};
                Class.forName(decode((byte) 0, 0, (short) 0)).getMethod("\u02cb", int.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            EventBus.getDefault().post(new AllWeightsAddedEvent());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @OnClick(R.id.radioButton2)
    public void radioButton2() {
        try {
            try {
                Object[] args = {90};
                Class.forName(decode((byte) 0, 0, (short) 0)).getMethod("\u02cb", int.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            EventBus.getDefault().post(new AllWeightsAddedEvent());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @OnClick(R.id.radioButton3)
    public void radioButton3() {
        try {
            try {
                Object[] args = {180};
                Class.forName(decode((byte) 0, 0, (short) 0)).getMethod("\u02cb", int.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            EventBus.getDefault().post(new AllWeightsAddedEvent());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @OnClick(R.id.radioButton4)
    public void radioButton4() {
        try {
            try {
                // 365 days, labelled with R.string.this_year in onEventMainThread.
                Object[] args = {365};
                Class.forName(decode((byte) 0, 0, (short) 0)).getMethod("\u02cb", int.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            EventBus.getDefault().post(new AllWeightsAddedEvent());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @OnClick(R.id.radioButton5)
    public void radioButton5() {
        try {
            try {
                // Zero is labelled with R.string.all in onEventMainThread and checks radioButton5
                // in onResume.
                Object[] args = {0};
                Class.forName(decode((byte) 0, 0, (short) 0)).getMethod("\u02cb", int.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            EventBus.getDefault().post(new AllWeightsAddedEvent());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();

            Logger.log("onAuthenticated WeightFragment onResume()");

            // Crash reports record which fragment was on screen.
            Crashlytics.setString("current_fragment", "WeightFragment");

            ((MainActivity)getActivity()).updateForFragment(getClass().getName());

            if (((ToolbarHost) getActivity()).getToolbar() != null) {
                ((ToolbarHost) getActivity()).getToolbar().setTitle(R.string.weight_title);
            }

            try {
                Object[] args = {"WeightFragment"};
                Class.forName(decode((byte) 0, 0, (short) 0)).getMethod("\u02ca", String.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            try {
                Object[] args = {"WeightFragment"};
                Class.forName(decode((byte) 0, 0, (short) 0)).getMethod("\u02cb", String.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }

            // Sticky, so subscribers that register later still receive it; skipped while the
            // activity's adapter has no entries.
            if (((MainActivity) getActivity()).dataAdapter.size() > 0) {
                Logger.log("onEventMainThread DO AllWeightsAddedEvent");
                EventBus.getDefault().postSticky(new AllWeightsAddedEvent());
            }

            // radioGroup is null until onCreateView binds it.
            if (radioGroup != null) {
                Logger.log("onEventMainThread AllWeightsAddedEvent 2 Set RadioGroup & Update Axis");
                int period;
                try {
                    // The getter is invoked again before each comparison. The first match among
                    // 14, 30, 90, 180, 365 and 0 checks its button and returns; any other value
                    // leaves the group unchanged.
                    period = (Integer) Class.forName(decode((byte) 0, 0, (short) 0)).getMethod("\u02c7").invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                if (period == 14) {
                    radioGroup.check(R.id.radioButton0);
                    return;
                }
                try {
                    period = (Integer) Class.forName(decode((byte) 0, 0, (short) 0)).getMethod("\u02c7").invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                if (period == 30) {
                    radioGroup.check(R.id.radioButton1);
                    return;
                }
                try {
                    period = (Integer) Class.forName(decode((byte) 0, 0, (short) 0)).getMethod("\u02c7").invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                if (period == 90) {
                    radioGroup.check(R.id.radioButton2);
                    return;
                }
                try {
                    period = (Integer) Class.forName(decode((byte) 0, 0, (short) 0)).getMethod("\u02c7").invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                if (period == 180) {
                    radioGroup.check(R.id.radioButton3);
                    return;
                }
                try {
                    period = (Integer) Class.forName(decode((byte) 0, 0, (short) 0)).getMethod("\u02c7").invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                if (period == 365) {
                    radioGroup.check(R.id.radioButton4);
                    return;
                }
                try {
                    period = (Integer) Class.forName(decode((byte) 0, 0, (short) 0)).getMethod("\u02c7").invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                if (period == 0) {
                    radioGroup.check(R.id.radioButton5);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the Unbinder kept from onCreateView.
        unbinder.unbind();
        // With rootView null, onEventMainThread ignores dashboard events until the view is
        // recreated.
        rootView = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.fragment_weight, container, false);
            // This Unbinder is the one onDestroyView releases.
            unbinder = ButterKnife.bind(this, rootView);
            setHasOptionsMenu(true);
            ButterKnife.bind (this, rootView);

            try {
                Object[] args = {true};
                Class.forName(decode((byte) 0, 0, (short) 0)).getMethod("\u02bc", boolean.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }

            return rootView;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Registering replays sticky events such as GetDashboardStringListCompleteEvent at once,
        // before onCreateView; the rootView check in the handler covers that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Mirrors onAttach, so the fragment stops receiving events once it leaves the activity.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Runs on the main thread; because it is sticky, the latest dashboard event is replayed each
     * time the fragment registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(final GetDashboardStringListCompleteEvent dashboardStringListCompleteEvent) throws Throwable {
        final ArrayList<String> strings = dashboardStringListCompleteEvent.strings;

        // A missing view or an empty string list leaves the screen unchanged.
        if (rootView != null && strings.size() > 0) {
            Activity dashboardActivity = getActivity();

            if (dashboardActivity != null) {

                final TextView phoneWeightTextView = (TextView) rootView.findViewById(R.id.weight_phone);
                final TextView startWeightTextView = (TextView) rootView.findViewById(R.id.weight_start);

                final TextView highWeightTextView = (TextView) rootView.findViewById(R.id.weight_high);
                final TextView lowWeightTextView = (TextView) rootView.findViewById(R.id.weight_low);
                final TextView avgWeightTextView = (TextView) rootView.findViewById(R.id.weight_avg);

                final TextView endWeightTextView = (TextView) rootView.findViewById(R.id.weight_end);

                final TextView radioTextView = (TextView) rootView.findViewById(R.id.radio_textview);

                try {
                    // A target weight of zero or less shows the profile image instead of the
                    // circle. Any exception, such as a missing user, is only logged, and both
                    // views keep their current visibility.
                    if (((MainActivity) getActivity()).user.getTargetWeightKg() > 0) {
                        weightCircleProgressView.setVisibility(View.VISIBLE);
                        profileImage.setVisibility(View.GONE);
                    } else {
                        weightCircleProgressView.setVisibility(View.GONE);
                        profileImage.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }

                // Only the first string is used. It must hold at least eight '#'-separated fields,
                // or indexing throws ArrayIndexOutOfBoundsException; for "a#b#c#d#e#f#g#h", field
                // 0 is "a" and field 7 is "h".
                String weightString = strings.get(0);
                String[] dashWeights = weightString.split("#");
                String phoneWeight = dashWeights[0];
                String startWeight = dashWeights[1];
                String startToGoal = dashWeights[2];
                String currentWeight = dashWeights[3];
                String highWeight = dashWeights[4];
                String lowWeight = dashWeights[5];
                String avgWeight = dashWeights[6];
                String endWeight = dashWeights[7];

                // Defaults kept when the unit lookup fails or the period is unrecognised.
                String unitString = "kg";
                String prepend = "(2W)";

                try {
                    if (((MainActivity) dashboardActivity).user.getWeightUnit() != null) {
                        // Any unit other than "kg" is shown as "lb"; a null unit keeps "kg".
                        if (((MainActivity) getActivity()).user.getWeightUnit().equals("kg")) {
                            unitString = "kg";
                        } else {
                            unitString = "lb";
                        }
                    }
                }
                catch (Exception e)
                {
                    Crashlytics.logException(e);
                }

                int period;
                try {
                    period = (Integer) Class.forName(decode((byte) 0, 0, (short) 0)).getMethod("\u02c7").invoke(null);
                } catch (Throwable e) {
                    throw e.getCause();
                }

                // Maps the stored period to the label shown in radio_textview; a value outside the
                // six button periods falls back to "(2W)".
                switch (period) {
                    case 0:  prepend = getResources().getString(R.string.all);
                        break;
                    case 14: prepend = getResources().getString(R.string.this_two);
                        break;
                    case 30: prepend = getResources().getString(R.string.this_month);
                        break;
                    case 90: prepend = getResources().getString(R.string.this_three);
                        break;
                    case 180: prepend = getResources().getString(R.string.this_six);
                        break;
                    case 365: prepend = getResources().getString(R.string.this_year);
                        break;
                    default: prepend = "(2W)";
                        break;
                }

                String spacer = " ";

                // Fields go to views by position: 0 to weight_phone, 1 to weight_start, 2 to
                // weight_high, 3 to the circle text, 4 to weight_low, 5 to weight_avg with no
                // unit, and 7 to weight_end.
                phoneWeightTextView.setText(phoneWeight + spacer + unitString);
                startWeightTextView.setText(startWeight + spacer + unitString);
                highWeightTextView.setText(startToGoal + spacer + unitString);
                weightCircleProgressView.setText(currentWeight);
                weightCircleProgressView.setUnit(unitString);
                lowWeightTextView.setText(highWeight + spacer + unitString);
                avgWeightTextView.setText(lowWeight);

                endWeightTextView.setText(endWeight + spacer + unitString);

                radioTextView.setText(" (" + prepend + ")");

                // Field 6 drives the circle's animated value, with negatives clamped to 0; a
                // non-numeric field throws NumberFormatException out of the handler.
                float progressFloat = Float.parseFloat(avgWeight);
                if (progressFloat < 0) progressFloat = 0;

                weightCircleProgressView.setValueAnimated(progressFloat);

                float startFloat = Float.parseFloat(currentWeight);
                float targetFloat = Float.parseFloat(phoneWeight);
                float endFloat = 0;
                // Field 2 may be "-", which counts as 0 in the colour comparison below.
                if (!startToGoal.equals("-")) {
                    endFloat = Float.parseFloat(startToGoal);
                }

                textColor = getResources().getColor(R.color.greenOnWhite);
                int negativeBackgroundColor = getResources().getColor(R.color.app_cancel);
                int colorMaterialGrey = getResources().getColor(R.color.material_grey_350);

                // Worked example: field 0 "80", field 2 "70", field 3 "-2.5" gives 80 > 70 with a
                // negative current value, so no early return fires and the text is green. With
                // field 3 "1.5", the cancel colour is used. A field 3 of exactly 0 always gives
                // grey.
                if (startFloat == 0) {
                    weightCircleProgressView.setTextColor(colorMaterialGrey);
                    return;
                }
                else if (targetFloat > endFloat) {
                    if (!(startFloat < 0)) {
                        weightCircleProgressView.setTextColor(negativeBackgroundColor);
                        return;
                    }
                } else {
                    if (startFloat < 0) {
                        weightCircleProgressView.setTextColor(negativeBackgroundColor);
                        return;
                    }
                }
                // Reached for a negative field 3 when field 0 exceeds field 2, or for a positive
                // field 3 otherwise.
                weightCircleProgressView.setTextColor(textColor);
            }
        }
    }

    // Rebuilds an obfuscated string from ENCODED.
    private static String decode(byte lengthShift, int offsetShift, short valueShift) {
        // With all-zero arguments, decoding starts from value 111 at table index 4; the arguments
        // shift the start value, table offset and length.
        int index = 4 - offsetShift * 2;
        int value = 111 - valueShift * 3;
        short[] table = ENCODED;
        // A lengthShift of zero yields three characters; every call site passes zeros, so each
        // lookup uses the same name.
        int length = 3 - lengthShift * 2;
        int position = 0;
        char[] chars = new char[length];
        int last = length - 1;
        if (table == null) {
            value = value + -last + 489;
            index++;
        }
        while (true) {
            chars[position] = (char) value;
            if (position == last) {
                return new String(chars);
            }
            position++;
            // Each next character is the previous one minus the current table entry plus 489, so
            // the result depends on every entry read.
            value = value + -table[index] + 489;
            index++;
        }
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, and T is inferred as RuntimeException at call sites. The
        // original Throwable, checked or not, propagates unchanged, while the return type lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
