/*
 * The welcome step of the intro flow, hosted by MainActivity. The next button shows the host's
 * back button and then swaps in the gender screen. The login button opens BackupActivity only
 * after Google Play services reports success. Each resume records the current fragment name and a
 * timestamp in AppData, tags Crashlytics, and hides the toolbar when AppData's main fragment is
 * this one. Click bindings are made in onCreateView, and the Unbinder kept there is released in
 * onDestroyView, so these two calls must stay paired.
 */
package tools.bmirechner.fragments.intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Date;

import logging.util.Logger;
import tools.bmirechner.AppData;
import tools.bmirechner.BackupActivity;
import tools.bmirechner.BaseFragment;
import tools.bmirechner.GlobalState;
import tools.bmirechner.MainActivity;
import tools.bmirechner.R;

public class WelcomeFragment extends BaseFragment {

    private Unbinder unbinder;

    /**
     * Shows the back button before the replace so the next screen already has it. The screen is
     * picked by the name string passed to replaceFragment.
     */
    @OnClick(R.id.nextButton) public void onClick() {
        ((MainActivity) getHostActivity()).showBackButton();
        ((MainActivity) getHostActivity()).replaceFragment("GenderFragment");
    }

    /**
     * Delegates to startLogin, which is public so it can also be called without a click.
     */
    @OnClick(R.id.loginButton) public void onLoginButtonClick() {
        startLogin();
    }

    /**
     * Releases the click listeners bound in onCreateView. It relies on unbinder having been set
     * there, because onDestroyView follows onCreateView in the fragment lifecycle.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("onAuthenticated onResume()");
        // The toolbar is hidden only when AppData names this fragment as the main one. On other
        // resumes the toolbar is left as it is.
        if (AppData.getMainFragment().equals("WelcomeFragment")) {
            ((MainActivity) getHostActivity()).hideToolbar();
        }
        // Pan mode moves the window instead of resizing it when the soft keyboard opens.
        getHostActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Stores the current epoch milliseconds. Wrapping the value in a Date and reading getTime
        // back yields the same number as currentTimeMillis.
        AppData.setLastAdTime(new Date(System.currentTimeMillis()).getTime());
        // Records this screen as the current fragment in AppData, and under the same key for crash
        // reports on the next line.
        AppData.setFragment("WelcomeFragment");
        Crashlytics.setString("current_fragment", "WelcomeFragment");
        // The title is set only when the host has a support action bar, which avoids touching a
        // missing bar.
        if (getHostActivity().getSupportActionBar() != null)
            ((MainActivity) getHostActivity()).setTitleRes(R.string.weight);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_start, container, false);
        // The Unbinder from this call is the one kept and later released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Nothing starts unless checkPlayServices returns true. The failure feedback is shown inside
     * that check.
     */
    public void startLogin() {
        if (checkPlayServices()) {
            startActivity(new Intent(GlobalState.getContext(), BackupActivity.class));
        }
    }

    /**
     * Returns true only when availability is SUCCESS. A user-resolvable error shows Google's own
     * error dialog; any other error logs and shows a toast. Both failure paths return false.
     */
    private boolean checkPlayServices() {
        boolean check = false;
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int result = apiAvailability.isGooglePlayServicesAvailable(getHostActivity());
        if (result != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(result)) {
                // 9000 is passed as the request code of the error dialog.
                apiAvailability.getErrorDialog(getHostActivity(), result,9000).show();
            } else {
                Logger.error("This device is not supported.");
                showPlayServicesError();
            }
        } else {
            check = true;
        }
        return check;
    }

    private void showPlayServicesError() {
        // Uses the application context from GlobalState rather than the host activity.
        Toast.makeText(GlobalState.getContext(), R.string.activity_main_error_play_services, Toast.LENGTH_SHORT).show();
    }
}
