/*
 * Shows a chart screen with a radio group for choosing a date span, and can host a child fragment
 * in its chart container. Each radio button stores a span in days in AppData and posts an
 * AllWeightsAddedEvent, so subscribers to that event can react to the new span. onResume reads the
 * stored span back and checks the matching button. The view is bound in onCreateView and unbound
 * in onDestroyView, and the fragment is registered with the default EventBus only between onStart
 * and onStop.
 */
package tools.bmirechner.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tools.bmirechner.AppData;
import tools.bmirechner.BaseFragment;
import tools.bmirechner.R;
import tools.bmirechner.managers.events.GetDashboardStringListCompleteEvent;
import tools.bmirechner.managers.events.logbook.AllWeightsAddedEvent;

/**
 * Simple {@link BaseFragment} subclass.
 */

public class ChartFragment extends BaseFragment {

    /**
     * Comes from the bind in onCreateView; onDestroyView calls unbind on it.
     */
    private Unbinder unbinder;
    private View rootView;

    /**
     * Null before the view is bound and after unbind, which is why onResume checks it.
     */
    @BindView(R.id.date_radio_group)
    RadioGroup radioGroup;

    /**
     * Factory that puts the two values into the argument Bundle under the keys someInt and
     * someTitle. setArguments is called here, on the new instance, before the fragment is attached
     * anywhere.
     */
    public static Fragment newInstance(int someInt, String someTitle) {
        ChartFragment chartFragment = new ChartFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);
        chartFragment.setArguments(args);
        return chartFragment;
    }

    /**
     * 14 days. Each button handler writes the span first and posts afterwards, so any subscriber
     * handling the event reads the new value.
     */
    @OnClick(R.id.radioButton0)
    public void radioButton0() {
        AppData.setDateSpan(14);
        EventBus.getDefault().post(new AllWeightsAddedEvent());
    }

    @OnClick(R.id.radioButton1)
    public void radioButton1() {
        AppData.setDateSpan(30);
        EventBus.getDefault().post(new AllWeightsAddedEvent());
    }

    // 3 months in days
    @OnClick(R.id.radioButton2)
    public void radioButton2() {
        AppData.setDateSpan(90);
        EventBus.getDefault().post(new AllWeightsAddedEvent());
    }

    // 6 months in days
    @OnClick(R.id.radioButton3)
    public void radioButton3() {
        AppData.setDateSpan(180);
        EventBus.getDefault().post(new AllWeightsAddedEvent());
    }

    // 12 months in days
    @OnClick(R.id.radioButton4)
    public void radioButton4() {
        AppData.setDateSpan(365);
        EventBus.getDefault().post(new AllWeightsAddedEvent());
    }

    @OnClick(R.id.radioButton5)
    public void radioButton5() {
        // 0 is stored as its own span value and maps back to radioButton5 in onResume.
        AppData.setDateSpan(0);
        EventBus.getDefault().post(new AllWeightsAddedEvent());
    }

    @Override
    public void onResume() {
        super.onResume();

        c.a.a_2.a("onAuthenticated WeightFragment onResume()");

        if (radioGroup != null) {

            c.a.a_2.a("onEventMainThread AllWeightsAddedEvent 2 Set RadioGroup & Update Axis");

            // Maps the stored span back to a button. A span other than 14, 30, 90, 180, 365 or 0
            // leaves the group's current check unchanged.
            if (AppData.getDateSpan() == 14) {
                radioGroup.check(R.id.radioButton0);
            } else if (AppData.getDateSpan() == 30) {
                radioGroup.check(R.id.radioButton1);
            } else if (AppData.getDateSpan() == 90) {
                radioGroup.check(R.id.radioButton2);
            } else if (AppData.getDateSpan() == 180) {
                radioGroup.check(R.id.radioButton3);
            } else if (AppData.getDateSpan() == 365) {
                radioGroup.check(R.id.radioButton4);
            } else if (AppData.getDateSpan() == 0) {
                radioGroup.check(R.id.radioButton5);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, after which radioGroup is null.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_chart, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Lets this fragment take part in the options menu callbacks.
        setHasOptionsMenu(true);
        ButterKnife.bind(this, rootView);

        // Set each time the view is created, not only the first time.
        AppData.setAppUsed(true);

        return rootView;
    }

    /**
     * Puts fragment into the chart container, replacing what is there. When isLoggedIn is true the
     * commit is queued and runs later; otherwise commitNowAllowingStateLoss runs it before
     * returning. Both commits skip the saved-state check, and an IllegalStateException from the
     * transaction is caught, so the method then just returns.
     */
    public void showChildFragment(CalculatorFragment fragment, boolean isLoggedIn) {

        try {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();

            if (isLoggedIn) {
                ft.replace(R.id.chart_fragment_container, fragment).commitAllowingStateLoss();
            } else {
                ft.replace(R.id.chart_fragment_container, fragment).commitNowAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
        }

    }

    /**
     * Removes fragment synchronously. Any exception from the transaction is caught and ignored.
     */
    public void removeChildFragment(CalculatorFragment fragment) {
        try {
            getChildFragmentManager().beginTransaction().remove(fragment).
                    commitNowAllowingStateLoss();
        }catch (Exception ignored) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering also delivers the most recent sticky GetDashboardStringListCompleteEvent at
        // once. EventBus requires at least one @Subscribe method on a registered object, and
        // onEventMainThread provides it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, pairing with onStart so no events are delivered while
        // the fragment is stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Delivered on the main thread, including the sticky copy at registration. Its only effect is
     * the c.a.a_2.a call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(GetDashboardStringListCompleteEvent event) {
        c.a.a_2.a("GetDashboardStringListCompleteEvent");
    }
}
