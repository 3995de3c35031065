/*
 * Moves from the login screen to the weight log by asking the login fragment's activity, cast to
 * MainActivity, to show WeightFragment; no sign-in takes place.
 */
package helpers;

import android.view.View;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.LoginFragment;

/** Next without an account: on to the weight log. */
public class NextClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    public NextClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).showFragment("WeightFragment");
    }
}
