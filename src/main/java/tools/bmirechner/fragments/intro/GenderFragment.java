package tools.bmirechner.fragments.intro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;

import java.util.Date;

import tools.bmirechner.AppData;
import tools.bmirechner.BaseFragment;
import tools.bmirechner.GlobalState;
import tools.bmirechner.MainActivity;
import tools.bmirechner.R;
import tools.bmirechner.model.UserProfile;
import tools.bmirechner.managers.DatabaseHandler;

/**
 * Lets the user pick a gender, adds it as a new profile in the database, records it in AppData and
 * then opens the age screen. The two buttons run the same steps and differ only in the numeric
 * code stored in the profile, 2 for female and 1 for male, and in the string given to AppData. The
 * profile object and the database handler are field initialisers, so GlobalState must already hold
 * its handler when the fragment is constructed.
 */
public class GenderFragment extends BaseFragment {

    private Unbinder unbinder;

    /**
     * The same instance is passed to addUserProfile on every button press.
     */
    private UserProfile userProfile = new UserProfile();
    private DatabaseHandler dbHandler = GlobalState.getInstance().getDBHandler();


    @OnClick(R.id.buttonFemale)
    public void buttonFemale() {

        userProfile.setGender(2);  // set in userProfile (2 = female)
        // Adds a profile that has only the gender set; AgeFragment later reads profile id 0 and
        // updates it with the age.
        dbHandler.addUserProfile(userProfile);

        ((MainActivity) getBaseActivity()).showBackButton();
        ((MainActivity) getBaseActivity()).replaceFragment("AgeFragment");
        // AppData gets the text form "female", while the profile keeps the numeric code 2.
        AppData.setGender("female");
    }

    @OnClick(R.id.buttonMale)
    public void buttonMale() {
        userProfile.setGender(1); // set in userProfile (1 = male)
        dbHandler.addUserProfile(userProfile);

        ((MainActivity) getBaseActivity()).showBackButton();
        ((MainActivity) getBaseActivity()).replaceFragment("AgeFragment");
        AppData.setGender("male");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding's click listeners; a second call throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        c.a.a_2.a("onAuthenticated onResume()");

        // The current time in milliseconds is saved, and this screen's name is recorded in AppData
        // and in Crashlytics, as in AgeFragment.
        AppData.setLastAdTime(new Date(System.currentTimeMillis()).getTime());
        AppData.setFragment("GenderFragment");
        Crashlytics.setString("current_fragment", "GenderFragment");

        // The title is set only when the activity has a toolbar; the cast assumes the host is
        // MainActivity.
        if (getBaseActivity().getToolbar() != null) {
            ((MainActivity) getBaseActivity()).setTitleRes(R.string.gender);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start_gender, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
