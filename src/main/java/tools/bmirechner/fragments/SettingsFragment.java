/*
 * Runs the settings screen: a reminder switch with its time button, a target weight field, and
 * buttons that open other fragments, start a backup, and import, export or delete data.
 * onCreateView binds the layout and copies profile 0 into workingProfile. It then fills the target
 * weight field, showing pounds for lb and st profiles. Edits to the field are converted back to
 * kilograms and stored in workingProfile, but they only mark the profile as changed once onResume
 * has finished. onPause then writes workingProfile to the database and asks MainActivity to
 * refresh its data points. When a user is logged in, Google Fit import, Google Fit export and
 * delete-all each show a confirmation dialog; otherwise they open LoginFragment.
 */
package tools.bmirechner.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import tools.bmirechner.AppData;
import tools.bmirechner.BackupActivity;
import tools.bmirechner.BaseFragment;
import tools.bmirechner.GlobalState;
import tools.bmirechner.MainActivity;
import tools.bmirechner.R;
import tools.bmirechner.models.UserProfile;
import tools.bmirechner.fragments.dialogs.TimePickerDialogFragment;
import tools.bmirechner.managers.DatabaseHandler;
import tools.bmirechner.utils.Helper;

public class SettingsFragment extends BaseFragment {

    public SettingsFragment() {
        // Required empty public constructor
    }

    /**
     * The three confirmation flows share these fields and each overwrites them, so they always
     * refer to the most recently built dialog.
     */
    View dialogView;
    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;
    boolean isAutoFilled = false;


    /**
     * Taken from GlobalState when the fragment is constructed; every profile read and write in
     * this class goes through it and uses profile 0.
     */
    private DatabaseHandler database = GlobalState.getInstance().getDBHandler();
    @BindView(R.id.switchReminder) Switch switchReminder;
    @BindView(R.id.buttonReminderTime) Button buttonReminderTime;
    @BindView(R.id.textViewWeightUnit) TextView textViewWeightUnit;
    @BindView(R.id.editTextTargetWeightKgLb) EditText editTextTargetWeightKgLb;
    @BindView(R.id.loginButton) Button loginButton;
    @BindView(R.id.removeAdsButton) Button removeAdsButton;
    @BindView(R.id.viewDivider1) View viewDivider1;
    private Unbinder unbinder;

    /**
     * Runs after the click has toggled the switch, so isChecked is the new state: unchecked stores
     * false and hides the time button and its divider, checked does the opposite. scheduleReminder
     * is called in both cases, after the flag is stored in AppData.
     */
    @OnClick(R.id.switchReminder)
    public void onClick() {
        if(!switchReminder.isChecked()) {
            AppData.setReminder(false);
            buttonReminderTime.setVisibility(View.GONE);
            viewDivider1.setVisibility(View.GONE);
        } else {
            AppData.setReminder(true);
            buttonReminderTime.setVisibility(View.VISIBLE);
            viewDivider1.setVisibility(View.VISIBLE);
        }
        ((MainActivity)e()).scheduleReminder();
    }

    @OnClick(R.id.buttonProfile)
    public void onButtonProfileClick() {
        ((MainActivity)e()).replaceFragment("BmiCalculatorInputFragment");
        // Requested right after the fragment swap, so the view focused at that moment decides
        // which view the keyboard serves.
        showKeyboard();
    }

    public void showKeyboard() {
        // Any exception here, such as a failed cast or a null service, is logged to Crashlytics,
        // and the keyboard stays as it was.
        try {
            InputMethodManager imm = (InputMethodManager) e().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(e().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @OnClick(R.id.buttonReminderTime)
    public void onButtonReminderTimeClick() {
        // The picker receives the MainActivity and is shown through the support fragment manager
        // under the tag timePicker.
        TimePickerDialogFragment newFragment = new TimePickerDialogFragment((MainActivity)e());
        newFragment.show(e().getSupportFragmentManager(), "timePicker");
    }

    @OnClick(R.id.importGoogleFitButton)
    void importGoogleFit() {
        // Any exception while building or showing the dialog is logged to Crashlytics instead of
        // reaching the caller.
        try {
            // Without a logged-in user no dialog is built; the else branch only opens
            // LoginFragment.
            if (AppData.isUserLoggedIn()) {
                dialogView = e().getLayoutInflater().inflate(R.layout.view_alertdialog_are_you_really_sure, null);
                dialogBuilder = new AlertDialog.Builder(e());
                dialogBuilder.a(getResources().getString(R.string.import_from_google_fit));
                // A view that already has a parent cannot be added to a second window, so null is
                // passed in that case instead of the view.
                if (dialogView.getParent() == null) {
                    dialogBuilder.b(dialogView);
                } else {
                    dialogView = null;
                    dialogBuilder.b(dialogView);
                }
                // Both listeners given to the builder are empty; what the two buttons do comes
                // from the listeners set on the dialog's buttons after show().
                dialogBuilder.a(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                dialogBuilder.b(getResources().getString(R.string.cncl), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                dialog = dialogBuilder.b();
                dialog.show();
                // The buttons are fetched only after dialog.show(), and the null checks skip
                // tinting any button that is not present.
                Button cancelButton = dialog.a(DialogInterface.BUTTON_NEUTRAL);
                Button okButton = dialog.a(DialogInterface.BUTTON_POSITIVE);
                if (cancelButton != null) {
                    cancelButton.setTextColor(e().getResources().getColor(R.color.primary));
                }
                if (okButton != null) {
                    okButton.setTextColor(e().getResources().getColor(R.color.primary));
                }
                // A listener set directly on the Button replaces the dialog's own click handling,
                // so the dialog stays open until this handler dismisses it after
                // MainActivity.importGoogleFit returns.
                dialog.a(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MainActivity)e()).importGoogleFit();
                        dialog.dismiss();
                    }
                });
                dialog.a(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            } else {
                ((MainActivity)e()).replaceFragment("LoginFragment");
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @OnClick(R.id.exportGoogleFitButton)
    void exportGoogleFit() {
        try {
            // Same confirmation flow as importGoogleFit; only the string passed to the builder and
            // the MainActivity call on confirm differ.
            if (AppData.isUserLoggedIn()) {
                dialogView = e().getLayoutInflater().inflate(R.layout.view_alertdialog_are_you_really_sure, null);
                dialogBuilder = new AlertDialog.Builder(e());
                dialogBuilder.a(getResources().getString(R.string.export_to_google_fit));
                if (dialogView.getParent() == null) {
                    dialogBuilder.b(dialogView);
                } else {
                    dialogView = null;
                    dialogBuilder.b(dialogView);
                }
                dialogBuilder.a(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                dialogBuilder.b(getResources().getString(R.string.cncl), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                dialog = dialogBuilder.b();
                dialog.show();
                Button cancelButton = dialog.a(DialogInterface.BUTTON_NEUTRAL);
                Button okButton = dialog.a(DialogInterface.BUTTON_POSITIVE);
                if (cancelButton != null) {
                    cancelButton.setTextColor(e().getResources().getColor(R.color.primary));
                }
                if (okButton != null) {
                    okButton.setTextColor(e().getResources().getColor(R.color.primary));
                }
                dialog.a(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MainActivity) e()).exportGoogleFit();
                        dialog.dismiss();
                    }
                });
                dialog.a(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            } else {
                ((MainActivity) e()).replaceFragment("LoginFragment");
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @OnClick(R.id.deleteAllRecordsButton)
    void deleteAll() {
        try {
            // Same confirmation flow as the Google Fit actions; only the string resource and the
            // confirm handler below differ.
            if (AppData.isUserLoggedIn()) {
                dialogView = e().getLayoutInflater().inflate(R.layout.view_alertdialog_are_you_really_sure, null);
                dialogBuilder = new AlertDialog.Builder(e());
                dialogBuilder.a(getResources().getString(R.string.delete_all_data));
                if (dialogView.getParent() == null) {
                    dialogBuilder.b(dialogView);
                } else {
                    dialogView = null;
                    dialogBuilder.b(dialogView);
                }
                dialogBuilder.a(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                dialogBuilder.b(getResources().getString(R.string.cncl), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                dialog = dialogBuilder.b();
                dialog.show();
                Button cancelButton = dialog.a(DialogInterface.BUTTON_NEUTRAL);
                Button okButton = dialog.a(DialogInterface.BUTTON_POSITIVE);
                if (cancelButton != null) {
                    cancelButton.setTextColor(e().getResources().getColor(R.color.primary));
                }
                if (okButton != null) {
                    okButton.setTextColor(e().getResources().getColor(R.color.primary));
                }
                dialog.a(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On confirm, every database record is deleted and each stored body
                        // measurement in AppData is set to 0. The user is then marked as not
                        // started and WelcomeFragment is saved as the main fragment before the
                        // screen switches to it.
                        database.deleteAllRecords();
                        AppData.setAge(0);
                        AppData.setHeightCm(0);
                        AppData.setHeightFt(0);
                        AppData.setHeightIn(0);
                        AppData.setWeightKgLb(0);
                        AppData.setWeightSt(0);
                        AppData.setWeightLb(0);
                        AppData.setWaistCmIn(0);
                        AppData.setNeckCmIn(0);
                        AppData.setHipCmIn(0);
                        AppData.setUserStarted(false);
                        AppData.setMainFragment("WelcomeFragment");
                        // Cleared so that onPause does not write workingProfile, which still holds
                        // the profile from before the delete, back into the emptied database.
                        profileChanged = false;
                        ((MainActivity)e()).replaceFragment("WelcomeFragment");
                        dialog.dismiss();
                    }
                });
                dialog.a(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            } else {
                ((MainActivity) e()).replaceFragment("LoginFragment");
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * BackupActivity starts only when checkPlayServices returns true; otherwise checkPlayServices
     * has already shown an error dialog or a toast.
     */
    public void startBackup() {
        if (checkPlayServices()) {
            startActivity(new Intent(GlobalState.getContext(), BackupActivity.class));
        }
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. A user-resolvable result shows Google's
     * error dialog with request code 9000, and any other result shows a short toast; both of these
     * return false.
     */
    private boolean checkPlayServices() {
        boolean isPlayServiceAvailable = false;
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(e());
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(e(), result, 9000).show();
            } else {
                c.a.a_2.b("This device is not supported.");
                showPlayServicesError();
            }
        } else {
            isPlayServiceAvailable = true;
        }
        return isPlayServiceAvailable;
    }

    private void showPlayServicesError() {
        Toast.makeText(GlobalState.getContext(), R.string.activity_main_error_play_services, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.loginButton)
    void loginButton() {
        startBackup();
    }

    /**
     * Set to false at the start of onResume and to true at its end. markProfileChanged ignores
     * text changes while it is false, including the initial state before the first resume.
     */
    private boolean resumed = false;
    @Override
    public void onResume() {
        super.onResume();
        resumed = false;
        Crashlytics.setString("current_fragment", "SettingsFragment");
        if (e().b() != null) {
            ((MainActivity)e()).setTitleRes(R.string.settings);
        }
        ((MainActivity)e()).showBackButton();

        AppData.setFragment("SettingsFragment");

        // The label is built from two string resources joined with a colon and a space.
        buttonReminderTime.setText(getResources().getString(R.string.reminder) + ": "+ getResources().getString(R.string.time));

        // Only the checked state is refreshed here; the time button and divider keep the
        // visibility that onCreateView or onClick last gave them.
        if(!AppData.getReminder()){
            switchReminder.setChecked(false);
        } else {
            switchReminder.setChecked(true);
        }

        // A unit of kg or a missing unit shows kg, lb shows lb, and st shows st + lb; any other
        // unit leaves the label text unchanged.
        if(database.getProfile(0).getWeightUnit() != null) {
            String weightUnit = database.getProfile(0).getWeightUnit();
            if(weightUnit.equals("kg")) {
                textViewWeightUnit.setText("kg");
            } else if(weightUnit.equals("lb")) {
                textViewWeightUnit.setText("lb");
            } else if(weightUnit.equals("st")) {
                textViewWeightUnit.setText("st + lb");
            }
        } else {
            textViewWeightUnit.setText("kg");
        }
        resumed = true;
    }

    private boolean profileChanged = false;
    private UserProfile originalProfile;
    private UserProfile workingProfile;

    @Override
    public void onPause() {
        super.onPause();
        // The profile is written only after a target weight edit that followed onResume, and
        // refreshDataPoints is called only after updateProfile has run.
        if(profileChanged) {
            c.a.a_2.a("updateDB");
            database.updateProfile(workingProfile);
            ((MainActivity)e()).refreshDataPoints();
        }
        // Runs on every pause, whether or not the profile was saved.
        hideKeyboard();
    }

    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) e().getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view is focused; the resulting
            // NullPointerException is caught and logged, and the keyboard stays as it is.
            imm.hideSoftInputFromWindow(e().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // The Unbinder is kept so that onDestroyView can release the views bound here.
        unbinder = ButterKnife.bind(this, view);
        ButterKnife.bind(this, view);

        // Without this call the framework does not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);

        // Sets the initial switch state and the visibility of the time button and divider from the
        // stored reminder flag, the same way onClick does.
        if(!AppData.getReminder()) {
            switchReminder.setChecked(false);
            buttonReminderTime.setVisibility(View.GONE);
            viewDivider1.setVisibility(View.GONE);
        } else {
            switchReminder.setChecked(true);
            buttonReminderTime.setVisibility(View.VISIBLE);
            viewDivider1.setVisibility(View.VISIBLE);
        }
        // workingProfile is built field by field from profile 0, so edits to it do not alter
        // originalProfile before onPause saves it.
        if (database.getProfile(0) != null) {
            originalProfile = database.getProfile(0);
            workingProfile = new UserProfile(originalProfile.getGender(), originalProfile.getAge(), originalProfile.getHeight(),
                    originalProfile.getWeight(), originalProfile.getStartWeight(), originalProfile.getTargetWeight(),
                    originalProfile.getWeightUnit(), originalProfile.getHeightUnit());
        }

        if(database.getProfile(0) != null) {
        }

        // Any exception here is logged, and the field keeps its text from the layout.
        try {
            // Target weight is stored in kg and shown in lb when the profile unit is lb or st, rounded
            // to one decimal. For example, 70 kg is about 154.3 lb. A zero or negative target
            // leaves the field empty.
            double weightKg = database.getProfile(0).getTargetWeight();
            if(weightKg > 0) {
                if(database.getProfile(0).getWeightUnit().equals("lb") || database.getProfile(0).getWeightUnit().equals("st")) {
                    weightKg = Helper.convertKgToLb(weightKg);
                }
                weightKg = Helper.round(weightKg, 1);
                editTextTargetWeightKgLb.setText(Helper.doubleToString(weightKg));
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        // Registered after the initial setText, so filling the field does not call
        // afterTextChanged. Later edits always update workingProfile, but they mark it changed
        // only once resumed is true.
        editTextTargetWeightKgLb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is empty or does not parse leaves d at 0.0, which is still stored. For
                // example, typing 154.3 in an lb profile stores about 70 kg, while clearing the
                // field stores 0.0.
                double d = 0.0;
                try {
                    d = Double.parseDouble(editTextTargetWeightKgLb.getText().toString());
                    // Input in lb (also used for st profiles) is converted back to kg so the
                    // database always holds kg.
                    if (workingProfile.getWeightUnit().equals("lb") || workingProfile.getWeightUnit().equals("st")) {
                        c.a.a_2.a("convertLbToKg");
                        d = Helper.convertLbToKg(d);
                    } else {
                        c.a.a_2.a("DONT convertLbToKg");
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
                // Runs even when parsing or conversion threw, so the stored target always matches
                // the last value of d.
                workingProfile.setTargetWeight(d);
                markProfileChanged();
            }
        });

        // removeAdsButton gets its listener here rather than through @OnClick; a click opens
        // ProFragment.
        removeAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)e()).replaceFragment("ProFragment");
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound view fields and listeners; a second call on the same Unbinder
        // throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Adds no items itself. On API levels above ICE_CREAM_SANDWICH_MR1 it takes the activity's
     * inflater, and on older levels it creates a new MenuInflater, then passes the chosen inflater
     * to the superclass. Nothing happens when e() returns null.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        Activity activity = e();
        if (activity != null) {
            MenuInflater menuInflater;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                menuInflater = activity.getMenuInflater();
            } else {
                menuInflater = new MenuInflater(activity);
            }
            if (AppData.getPremium()) {

            } else {

            }
            super.onCreateOptionsMenu(menu, menuInflater);
        }
    }

    /**
     * No item ids are matched, so every selection goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the flag only after onResume has completed. Nothing in onPause clears it, so once set,
     * every later pause writes the profile until deleteAll resets it.
     */
    private void markProfileChanged() {
        if (resumed) {
            profileChanged = true;
        }
    }
}
