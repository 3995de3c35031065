/*
 * Profile screen that shows and edits the user's name, birthday, gender, height, target weight,
 * display units and Google sign-in state. Values come from MainActivity.user, with fallbacks from
 * static methods looked up by reflection, and are written into views in onCreateView and onResume.
 * Edits are handled by helper listeners and watchers that receive this fragment and reach its
 * state through public fields and the static accessors. onCreateView binds views and sets the
 * spinner adapters before onResume selects spinner items, and text watchers are added only after
 * the initial text is set. A Google sign-in result arrives in onActivityResult and is linked to
 * the current Firebase user.
 */
package com.dranodor.weightfit.fragments;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.R;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DatabaseReference;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import helpers.GoogleAccountHelper;
import helpers.BirthdayDateSetListener;
import helpers.GenderToggleListener;
import tools.bmirechner.utils.Helper;
import util.log.Logger;
import helpers.HeightUnitSelectedListener;
import helpers.WeightUnitSelectedListener;
import helpers.GoogleSignInClickListener;
import helpers.ProfileNameWatcher;
import helpers.HeightCmWatcher;
import helpers.HeightFtWatcher;
import helpers.HeightInWatcher;
import helpers.TargetWeightWatcher;
import org.joda.time.format.ISODateTimeFormat;
import helpers.UnitAdapter;
import helpers.ToolbarHost;
import org.joda.time.DateTime;
import helpers.SignInCompleteListener;

public class ProfileFragment extends Fragment {

    @BindView(R.id.buttonBirthday)
    public TextView buttonBirthday;
    @BindView(R.id.editTextProfileName)
    public EditText editTextProfileName;
    @BindView(R.id.toggleButtonGender)
    public ToggleButton toggleButtonGender;
    @BindView(R.id.editTextHeightCm)
    public EditText editTextHeightCm;
    @BindView(R.id.editTextHeightFt)
    public EditText editTextHeightFt;
    @BindView(R.id.editTextHeightIn)
    public EditText editTextHeightIn;
    @BindView(R.id.editTextTargetWeightKgLb)
    public EditText editTextTargetWeightKgLb;
    @BindView(R.id.textViewIdealRange1)
    public TextView textViewIdealRange1;
    @BindView(R.id.spinnerHeightUnit)
    public Spinner spinnerHeightUnit;
    @BindView(R.id.buttonHeightUnit)
    public Button buttonHeightUnit;
    @BindView(R.id.spinnerWeightUnit)
    public Spinner spinnerWeightUnit;
    @BindView(R.id.buttonWeightUnit)
    public Button buttonWeightUnit;
    @BindView(R.id.textViewName)
    public TextView textViewName;
    @BindView(R.id.textViewEmail)
    public TextView textViewEmail;
    @BindView(R.id.textViewLoggedInAs)
    public TextView textViewLoggedInAs;
    @BindView(R.id.signInTextView)
    public TextView textViewSignInText;
    @BindView(R.id.signInButtonGoogle)
    public SignInButton signInButtonGoogle;
    @BindView(R.id.signInButtonGoogleLayout)
    public LinearLayout signInButtonGoogleLayout;


    /**
     * Key table that decodeString reads in order; each entry used shifts the next character's
     * value.
     */
    private static final short[] stringKeys = {88,94,-123,-75,554,-555};
    private static int stringKeySeed = 140;
    private Unbinder unbinder;
    /**
     * Kept so the dialog's buttons can be restyled after show().
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Together with year and month, holds today's date when the picker opens; the static accessors
     * below expose these to the date-set listener.
     */
    private int dayOfMonth;
    private int year;
    private int month;
    private String displayName;
    private String email;
    /**
     * Null until assigned through setGoogleApiClient; onStart and onStop skip it while null.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Filled in onCreateView from the stored height when the user's unit is not "cm"; the fields
     * stay public so the height watchers can read them.
     */
    public double heightFeet;
    public double heightInches;


    /**
     * Opens a birthday date picker whose selection goes to BirthdayDateSetListener.
     */
    @OnClick(R.id.buttonBirthday)
    public void buttonBirthday() {

        //Get current Year, month, day
        Calendar calendar = Calendar.getInstance();

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        BirthdayDateSetListener birthdayDateSetListener = new BirthdayDateSetListener(this);

        // Only Samsung devices on API 21 and 22 get a Holo light dialog theme; all other devices
        // use the activity as the dialog context.
        Context context = Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1
                ? new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog)
                : getActivity();

        datePickerDialog = new DatePickerDialog(context,
                birthdayDateSetListener, year, month, dayOfMonth);
        // Replaces the start date given to the constructor, while the year, month and dayOfMonth
        // fields still hold today's values.
        datePickerDialog.updateDate(1986, 5, 1);

        DatePicker picker= datePickerDialog.getDatePicker();
        // Caps the picker at the current moment, so a future birthday can't be chosen.
        picker.setMaxDate(System.currentTimeMillis());

        //Empty title so the date picker shows no title
        datePickerDialog.setTitle("");
        // show() must come before getButton, which returns null until the dialog has been created.
        datePickerDialog.show();

        // Set the text colors of the dialog buttons.
        Button button;
        button = datePickerDialog.getButton(DatePickerDialog.BUTTON_NEUTRAL);
        Button button2;
        button2 = datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE);
        Button button3;
        button3 = datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE);

        if (button != null) {
            // Each button present gets the same fully opaque ARGB color; the null checks cover
            // buttons the dialog doesn't have.
            button.setTextColor(0xFF43A047);
        }
        if (button2 != null) {
            button2.setTextColor(0xFF43A047);
        }
        if (button3 != null) {
            button3.setTextColor(0xFF43A047);
        }


    }


    /**
     * Static accessors give code outside the class access to the private date fields and the API
     * client.
     */
    public static int getDayOfMonth(ProfileFragment profileFragment) {
        return profileFragment.dayOfMonth;
    }

    public static int getYear(ProfileFragment profileFragment) {
        return profileFragment.year;
    }

    public static int getMonth(ProfileFragment profileFragment) {
        return profileFragment.month;
    }

    public static GoogleApiClient getGoogleApiClient(ProfileFragment profileFragment) {
        return profileFragment.googleApiClient;
    }

    /**
     * Each setter stores the value and returns it unchanged, so a caller can assign and use it in
     * one expression.
     */
    public static int setDayOfMonth(ProfileFragment profileFragment, int dayOfMonth) {
        profileFragment.dayOfMonth = dayOfMonth;
        return dayOfMonth;
    }

    public static int setYear(ProfileFragment profileFragment, int year) {
        profileFragment.year = year;
        return year;
    }

    public static int setMonth(ProfileFragment profileFragment, int month) {
        profileFragment.month = month;
        return month;
    }

    public static GoogleApiClient setGoogleApiClient(ProfileFragment profileFragment, GoogleApiClient googleApiClient) {
        profileFragment.googleApiClient = googleApiClient;
        return googleApiClient;
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Records which screen is active so later crash reports show it.
            Crashlytics.setString("current_fragment", "ProfileFragment");
            ((MainActivity) getActivity()).updateForFragment(this.getClass().getName());

            if(((ToolbarHost) getActivity()).getToolbar() != null) {
                ((ToolbarHost) getActivity()).getToolbar().setTitle(R.string.title_profile);
            }

            // Passes a fragment name to a static one-argument method obtained by reflection; any
            // failure inside the invoked method arrives wrapped, and getCause unwraps it before
            // rethrowing.
            try {
                (Class.forName(decodeString((short) 0, (short) 0, (byte) 0))).getMethod("\u02ca", new Class[]{String.class}).
                        invoke(null, new Object[]{"WeightFragment"});
            } catch (Throwable thrown) {
                throw thrown.getCause();
            }
            try {
                (Class.forName(decodeString((short) 0, (short) 0, (byte) 0))).getMethod("\u02cb", new Class[]{String.class}).
                        invoke(null, new Object[]{"ProfileFragment"});
            } catch (Throwable thrown) {
                throw thrown.getCause();
            }

            String defaultHeightUnit;
            try {
                // The stored default height unit uses uppercase "CM", unlike the lowercase "cm" on
                // the user object.
                defaultHeightUnit = (String) (Class.forName(decodeString((short) 0, (short) 0, (byte) 0))).getMethod("\u02cc", new Class[]{}).
                        invoke(null, new Object[]{});
            } catch (Throwable thrown) {
                throw thrown.getCause();
            }
            if (defaultHeightUnit.equals("CM")) {
                buttonHeightUnit.setText(getResources().getString(R.string.unit_metric));
            } else {
                buttonHeightUnit.setText(getResources().getString(R.string.unit_imperial));
            }

            String defaultWeightUnit;
            try {
                defaultWeightUnit = (String) (Class.forName(decodeString((short) 0, (short) 0, (byte) 0))).getMethod("\u02cd", new Class[]{}).
                        invoke(null, new Object[]{});
            } catch (Throwable thrown) {
                throw thrown.getCause();
            }
            if (defaultWeightUnit.equals("KG")) {
                buttonWeightUnit.setText(getResources().getString(R.string.unit_metric));
            } else {
                buttonWeightUnit.setText(getResources().getString(R.string.unit_imperial));
            }

            try {
                // The user's own unit wins: "cm" selects position 0 and any other value selects 1.
                // Only a null unit falls back to the stored default.
                if (((MainActivity) getActivity()).user.getHeightUnit() != null) {
                    if (((MainActivity) getActivity()).user.getHeightUnit().equals("cm")) {
                        spinnerHeightUnit.setSelection(0);
                    } else {
                        spinnerHeightUnit.setSelection(1);
                    }
                } else {
                    //If there is no height unit on the user
                    //sets the height unit according to the stored default height unit.
                    String shardPrefHeightUnit;
                    try {
                        shardPrefHeightUnit = (String) (Class.forName(decodeString((short) 0, (short) 0, (byte) 0))).getMethod("\u02cc", new Class[]{}).
                                invoke(null, new Object[]{});
                    } catch (Throwable thrown) {
                        throw thrown.getCause();
                    }
                    if (shardPrefHeightUnit.equals("CM")) {
                        spinnerHeightUnit.setSelection(0);
                    } else {
                        spinnerHeightUnit.setSelection(1);
                    }
                }

            } catch (Exception e) {
                //If the user's height unit can't be read
                //sets the height unit according to the stored default height unit.
                String shardPrefHeightUnit;
                try {
                    shardPrefHeightUnit = (String) (Class.forName(decodeString((short) 0, (short) 0, (byte) 0))).getMethod("\u02cc", new Class[]{}).
                            invoke(null, new Object[]{});
                } catch (Throwable thrown) {
                    throw thrown.getCause();
                }
                if (shardPrefHeightUnit.equals("CM")) {
                    spinnerHeightUnit.setSelection(0);
                } else {
                    spinnerHeightUnit.setSelection(1);
                }
                Crashlytics.logException(e);
            }
            // Attached only after the initial selection has been applied.
            spinnerHeightUnit.setOnItemSelectedListener(new HeightUnitSelectedListener(this));
            //Weight Spinner
            try {
                if (((MainActivity) getActivity()).user.getWeightUnit() != null) {
                    // "kg" selects position 0 and any other value selects 1, while a missing unit
                    // or a failure selects 0. Unlike height, this has no stored-default fallback.
                    if (((MainActivity) getActivity()).user.getWeightUnit().equals("kg")) {
                        spinnerWeightUnit.setSelection(0);
                    } else {
                        spinnerWeightUnit.setSelection(1);
                    }
                } else {
                    //If there is no weight unit on the user
                    //selects the first weight unit.
                        spinnerWeightUnit.setSelection(0);
                }
            } catch (Exception e) {
                //If the user's weight unit can't be read
                //selects the first weight unit.

                spinnerWeightUnit.setSelection(0);

                Crashlytics.logException(e);
            }
            spinnerWeightUnit.setOnItemSelectedListener(new WeightUnitSelectedListener(this));
        } catch (Throwable undeclared) {
            // The reflective blocks rethrow a Throwable, which onResume cannot declare, so it is
            // passed on unchecked.
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Connects only a client that has already been assigned.
        if(googleApiClient!=null)
            googleApiClient.connect();
    }

    @Override
    public void onStop() {
        // Disconnects only a live connection, before the fragment's own stop handling.
        if(googleApiClient!=null && googleApiClient.isConnected())
            googleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.log("onActivityResult");
        super.onActivityResult(requestCode, resultCode, intent);

        Map<String,String> googleAccountMap = new HashMap<>();
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);

        if (requestCode == 1) {
            Logger.log("onActivityResult RC_GOOGLE_LOGIN");
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            if (result.isSuccess()) {
                ((MainActivity) getActivity()).progressDialog.show();
                GoogleSignInAccount account = result.getSignInAccount();
                displayName = account.getDisplayName();
                email = account.getEmail();

                ((MainActivity) getActivity()).putParam("displayName",displayName);
                ((MainActivity) getActivity()).putParam("email",email);
                Logger.log("Google Name "+ displayName);
                Logger.log("Google Email "+ email);

                GoogleAccountHelper.GoogleCredentialHolder googleCredentialHolder = new GoogleAccountHelper.GoogleCredentialHolder(account);
                Logger.log("onSignInWithEmailAndPasswordEvent:");
                AuthCredential authCredential = null;
                if(googleCredentialHolder.account != null) {
                    // Builds a Firebase credential from the Google ID token; it stays null when
                    // the holder has no account.
                    authCredential = GoogleAuthProvider.getCredential(googleCredentialHolder.account.getIdToken(), null);
                }
                final MainActivity mainActivity = ((MainActivity) getActivity());
                final AuthCredential finalAuthCredential = authCredential;
                // Attaches the Google credential to the Firebase user who is already signed in,
                // instead of starting a new sign-in.
                mainActivity.firebaseAuth.getCurrentUser()
                        .linkWithCredential(finalAuthCredential)
                        .addOnCompleteListener(mainActivity,
                                new SignInCompleteListener(mainActivity,
                                finalAuthCredential
                        ));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            View rootView = inflater.inflate(R.layout.fragment_weightfit_profile, container, false);


            // The stored Unbinder lets onDestroyView release the bound view references.
            unbinder = ButterKnife.bind(this, rootView);
            ButterKnife.bind(this, rootView);
            setHasOptionsMenu(true);

            signInButtonGoogle.setStyle(SignInButton.SIZE_WIDE, SignInButton.COLOR_LIGHT);
            signInButtonGoogle.setOnClickListener(new GoogleSignInClickListener(this));

            try {
                boolean showGoogleSignIn;
                try {
                    // A static method looked up by reflection decides whether to show the sign-in
                    // button or the signed-in name and email.
                    showGoogleSignIn = (Boolean) (Class.forName(decodeString((short) 0, (short) 0, (byte) 0))).getMethod("\u02c6", new Class[]{}).
                            invoke(null, new Object[]{});
                } catch (Throwable thrown) {
                    throw thrown.getCause();
                }
                if(showGoogleSignIn){
                    //show sign in with google button
                    textViewLoggedInAs.setVisibility(View.GONE);
                    textViewName.setVisibility(View.GONE);
                    textViewEmail.setVisibility(View.GONE);
                    textViewSignInText.setVisibility(View.VISIBLE);
                    signInButtonGoogleLayout.setVisibility(View.VISIBLE);
                } else {

                    //hide sign in with google button
                    textViewLoggedInAs.setVisibility(View.VISIBLE);
                    textViewName.setVisibility(View.VISIBLE);
                    textViewEmail.setVisibility(View.VISIBLE);
                    textViewSignInText.setVisibility(View.GONE);
                    signInButtonGoogleLayout.setVisibility(View.GONE);

                    Object userName;
                    try {
                        userName = (Class.forName(decodeString((short) 0, (short) 0, (byte) 0))).getMethod("\u1420", new Class[]{}).
                                invoke(null, new Object[]{});
                    } catch (Throwable thrown) {
                        throw thrown.getCause();
                    }
                    // The same reflective call runs twice: first to test for null, then to get the
                    // text shown.
                    if(userName != null) {
                        CharSequence name;
                        try {
                            name = (CharSequence) (Class.forName(decodeString((short) 0, (short) 0, (byte) 0))).getMethod("\u1420", new Class[]{}).
                                    invoke(null, new Object[]{});
                        } catch (Throwable thrown) {
                            throw thrown.getCause();
                        }
                        textViewName.setText(name);
                    }
                    // Shows the user's email, or an empty string when there is no activity or no
                    // user.
                    if (((MainActivity) getActivity()) != null && ((MainActivity) getActivity()).user != null) {
                        textViewEmail.setText(((MainActivity) getActivity()).user.getEmail());
                    } else {
                        textViewEmail.setText("");
                    }
                }
            } catch (NullPointerException e) {
                Crashlytics.logException(e);
            }

            //Username
            if (((MainActivity) getActivity()).user != null) {
                editTextProfileName.setText(((MainActivity) getActivity()).user.getDisplayName());
            }

            //Birthday

            if (((MainActivity) getActivity()).user != null) {

                String strDate = ((MainActivity) getActivity()).user.getBirthday();

                if (strDate != null) {
                    // The stored birthday is a date-only string; a fixed time and a +02:00 offset
                    // are appended to make a full ISO timestamp. The day shown is the day of that
                    // instant in the device's zone.
                    String dateTime = strDate+"T12:32:53.199+02:00";
                    // Parse the date
                    DateTime time = ISODateTimeFormat.dateTimeParser().parseDateTime(dateTime).toDateTime();
                    Date currentTime = new Date(time.getMillis());
                    // Formats the date with the device's locale date format.
                    String strDateTime = DateFormat.getDateFormat(getActivity().getApplicationContext()).format(currentTime);
                    buttonBirthday.setText(strDateTime);
                } else {
                    buttonBirthday.setText("");
                }
            }
            //Text changed listener
            editTextProfileName.addTextChangedListener(new ProfileNameWatcher(this));


            //Logic to set correct height format
            double heightCm;
            if(((MainActivity) getActivity()).user != null) {
                // A height of zero or less leaves every height field empty.
                if( (heightCm = ((MainActivity) getActivity()).user.getHeightCm()) > 0) {

                    try {
                        //Show the height in cm or in feet and inches
                        //depending on the user's height unit
                        if (((MainActivity) getActivity()).user.getHeightUnit().equals("cm")) {
                            editTextHeightCm.setText(String.valueOf(heightCm));
                        } else {
                            // Returns feet and inches as two strings, index 0 and index 1; they
                            // are parsed into the public fields before being displayed.
                            String[] heightUnits = Helper.convertCmToFtString(heightCm);
                            heightFeet = Double.valueOf(heightUnits[0]);
                            heightInches = Double.valueOf(heightUnits[1]);

                            editTextHeightFt.setText(String.valueOf(heightFeet));
                            editTextHeightIn.setText(String.valueOf(heightInches));
                        }

                    } catch (NullPointerException e) {
                        Crashlytics.logException(e);
                        //sets the value in cm only
                        editTextHeightCm.setText(String.valueOf(heightCm));

                    }
                }
            }


            //Editext text watchers
            editTextHeightCm.addTextChangedListener(new HeightCmWatcher(this));
            editTextHeightFt.addTextChangedListener(new HeightFtWatcher(this));
            editTextHeightIn.addTextChangedListener(new HeightInWatcher(this));


            //Logic to set correct target weight format


            try {
                //Show the target weight in the user's weight unit,
                //rounded to one decimal
                double targetWeightKg;
                // Target weight is stored in kg. For "lb" it is converted, then rounded to one
                // decimal: 70 kg becomes 154.3235834, ×10 gives 1543.2…, round gives 1543, /10.0
                // gives 154.3.
                if((targetWeightKg = ((MainActivity) getActivity()).user.getTargetWeightKg()) > 0){
                    double roundOff = 0;
                    if (((MainActivity) getActivity()).user.getWeightUnit().equals("lb")) {
                        targetWeightKg = targetWeightKg * 2.20462262;
                    }
                    roundOff = Math.round(targetWeightKg * 10) / 10.0;
                    editTextTargetWeightKgLb.setText(String.valueOf(roundOff));
                }
            } catch (Exception e) {
                Crashlytics.logException(e);

            }




            //Editext text watchers
            editTextTargetWeightKgLb.addTextChangedListener(new TargetWeightWatcher(this));

            //Logic to set correct display height format
            String[] heightUnits = getResources().getStringArray(R.array.height_units);
            // Adapters are set here, before onResume selects positions, because onCreateView
            // always runs first.
            UnitAdapter heightUnitAdapter = new UnitAdapter(this, getActivity(), heightUnits);
            heightUnitAdapter.setDropDownViewResource(R.layout.row_spinner_units);
            spinnerHeightUnit.setAdapter(heightUnitAdapter);


            //Logic to set correct display weight format
            String[] weightUnits = getResources().getStringArray(R.array.weight_units);
            //Delete last array element since we don't want to show it
            String[] weightUnitsSmaller = Arrays.copyOf(weightUnits, weightUnits.length - 1);
            UnitAdapter weightUnitAdapter = new UnitAdapter(this, getActivity(), weightUnitsSmaller);
            weightUnitAdapter.setDropDownViewResource(R.layout.row_spinner_units);

            spinnerWeightUnit.setAdapter(weightUnitAdapter);

            //Logic to set correct Gender format
            try {
                if (getActivity() != null && ((MainActivity) getActivity()).user != null) {

                    // Only "female" checks the toggle; any other non-null gender leaves it
                    // unchecked.
                    if (((MainActivity) getActivity()).user.getGender() != null) {
                        if (((MainActivity) getActivity()).user.getGender().equals("female")) {
                            toggleButtonGender.setChecked(true);
                        } else {
                            toggleButtonGender.setChecked(false);
                        }
                    } else {
                        String gender;
                        try {
                            // With no gender on the user, a default comes from a reflective call.
                            // It sets the toggle and is also written back to the database.
                            gender = (String) (Class.forName(decodeString((short) 0, (short) 0, (byte) 0))).getMethod("\u1428", new Class[]{}).
                                    invoke(null, new Object[]{});
                        } catch (Throwable thrown) {
                            throw thrown.getCause();
                        }
                        if (gender.equals("female")) {
                            toggleButtonGender.setChecked(true);
                            if(getActivity() != null) {
                                Map<String, Object> genderMap = new HashMap<>();
                                genderMap.put("gender", "female");
                                // Writes only the gender key under users/<id>, where the id comes
                                // from another reflective call; updateChildren keeps the node's
                                // other keys.
                                DatabaseReference usersReference = ((MainActivity) getActivity()).databaseReference.child("users");
                                String userId;
                                try {
                                    userId = (String) (Class.forName(decodeString((short) 0, (short) 0, (byte) 0))).getMethod("\u02b3", new Class[]{}).
                                            invoke(null, new Object[]{});
                                } catch (Throwable thrown) {
                                    throw thrown.getCause();
                                }
                                usersReference.child(userId).updateChildren(genderMap);

                            }
                        } else {
                            toggleButtonGender.setChecked(false);
                            if(getActivity() != null) {
                                Map<String, Object> genderMap = new HashMap<>();
                                genderMap.put("gender", "male");
                                DatabaseReference usersReference = ((MainActivity) getActivity()).databaseReference.child("users");
                                String userId;
                                try {
                                    userId = (String) (Class.forName(decodeString((short) 0, (short) 0, (byte) 0))).getMethod("\u02b3", new Class[]{}).
                                            invoke(null, new Object[]{});
                                } catch (Throwable thrown) {
                                    throw thrown.getCause();
                                }
                                usersReference.child(userId).updateChildren(genderMap);

                            }
                        }

                    }
                } else {
                    String gender;
                    try {
                        gender = (String) (Class.forName(decodeString((short) 0, (short) 0, (byte) 0))).getMethod("\u1428", new Class[]{}).
                                invoke(null, new Object[]{});
                    } catch (Throwable thrown) {
                        throw thrown.getCause();
                    }
                    if (gender.equals("female")) {
                        toggleButtonGender.setChecked(true);
                    } else {
                        toggleButtonGender.setChecked(false);
                    }
                }
            } catch (Exception e) {
                String gender;
                try {
                    gender = (String) (Class.forName(decodeString((short) 0, (short) 0, (byte) 0))).getMethod("\u1428", new Class[]{}).
                            invoke(null, new Object[]{});
                } catch (Throwable thrown) {
                    throw thrown.getCause();
                }
                if (gender.equals("female")) {
                    toggleButtonGender.setChecked(true);
                } else {
                    toggleButtonGender.setChecked(false);
                }
                Crashlytics.logException(e);
            }



            toggleButtonGender.setOnClickListener(new GenderToggleListener(this));

            return rootView;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; after this the bound fields must not be used.
        unbinder.unbind();
    }

    // Decodes an encoded string from stringKeys
    private static String decodeString(short lengthSeed, short offsetSeed, byte valueSeed) {
        // Starts at character value valueSeed*4+111 and builds 3-3*lengthSeed characters. Each
        // later character adds 489 minus the next key, read from index 4-2*offsetSeed onward.
        // Every call here passes zeros, which gives three characters and uses the last two keys.
        short[] keys = stringKeys;
        int keyIndex = 4 - offsetSeed * 2;
        int value = valueSeed * 4 + 111;
        int length = 3 - lengthSeed * 3;
        int index = -1;
        char[] chars = new char[length];
        int lastIndex = length - 1;
        if (keys == null) {
            value = value + -keyIndex++ + 489;
        }
        while (true) {
            index++;
            chars[index] = (char) value;
            if (index == lastIndex) {
                return new String(chars);
            }
            short key = keys[keyIndex];
            keyIndex++;
            value = value + -key + 489;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets a checked Throwable escape without being
        // declared; the declared return type only allows the call to be written as "throw
        // rethrowUnchecked(...)".
        throw (T) thrown;
    }
}
