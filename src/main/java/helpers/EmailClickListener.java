package helpers;

import android.view.View;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.LoginFragment;

/** The e-mail button: the profile, where name and account are entered. */
public class EmailClickListener implements View.OnClickListener {
    private final LoginFragment fragment;

    public EmailClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment must be attached to a MainActivity when clicked.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).showFragment("ProfileFragment");
    }
}
