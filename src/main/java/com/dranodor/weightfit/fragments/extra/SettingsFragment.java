/*
 * Builds the settings screen: inflates a layout, binds views with ButterKnife, applies one
 * typeface, sets button labels and checkbox states, and gives controls listener objects
 * constructed with this fragment. Login and preference flags come from static no-argument methods
 * reached by reflection on a class named by decodeString; failures are rethrown via sneakyThrow in
 * onCreateView and onResume but logged in the click handlers. The four @OnClick handlers read the
 * login flag, then either have the host MainActivity show another fragment or open a two-button
 * dialog. EventBus registration spans onAttach to onDetach; ButterKnife bindings span onCreateView
 * to onDestroyView.
 */
package com.dranodor.weightfit.fragments.extra;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.events.GoogleFitConnectedEvent;
import com.crashlytics.android.Crashlytics;

import helpers.AlertDialog;
import helpers.DialogCloseClickListener;
import helpers.DialogDismissListener;
import helpers.DeleteDialogPositiveClickListener;
import org.greenrobot.eventbus.EventBus;
import helpers.ExportDialogPositiveClickListener;
import helpers.FirstActionClickListener;
import helpers.FourthActionClickListener;
import helpers.HeightUnitClickListener;
import helpers.ImportDialogPositiveClickListener;
import helpers.LoginDialogPositiveClickListener;
import helpers.OpenKeyboardCheckBoxClickListener;
import helpers.ProfileButtonClickListener;
import helpers.RemoveAdsClickListener;
import helpers.SaveInputCheckBoxClickListener;
import helpers.SecondActionClickListener;
import org.greenrobot.eventbus.Subscribe;
import helpers.ThirdActionClickListener;
import org.greenrobot.eventbus.ThreadMode;
import helpers.ToolbarHost;
import helpers.UseLogbookCheckBoxClickListener;
import helpers.WeightUnitClickListener;

/**
 * The host activity must be both a MainActivity and a ToolbarHost, because the lifecycle callbacks
 * and handlers cast getActivity() to each; any other host fails with a ClassCastException.
 */
public class SettingsFragment extends Fragment {


    /**
     * Key table read by decodeString; its first entry also yields the shift value that every
     * reflective call site passes as all three decodeString arguments, so changing any entry
     * changes the class name those calls look up.
     */
    private final static short[] decodeKeys = new short[]{ 1,
            0x0010,0x0059,(short)0xFF92,0x022A,(short)0xFDD5};
    private static int decodeSeed = 57;
    /**
     * Content view of the most recent dialog; each dialog-building handler overwrites it, and it
     * is set to null when the inflated view already has a parent.
     */
    private View dialogView;
    /**
     * Rebuilt from scratch by each dialog-building handler, so no settings carry over from one
     * dialog to the next.
     */
    private AlertDialog.AlertDialogBuilder dialogBuilder;
    /**
     * Holds the dialog most recently shown by a click handler; building a new dialog replaces the
     * reference without dismissing the old one.
     */
    public AlertDialog alertDialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, which the framework runs before this callback, so
        // it is non-null here.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        // Runs on every pause, so the host's data source is reset whenever this screen leaves the
        // foreground.
        super.onPause();
        ((MainActivity) getActivity()).resetDataSource();
    }

    /**
     * Fills the view in a fixed order: bind fields, style them, read flags, set labels and states,
     * then attach listeners, returning the inflated root for the framework to attach.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself; attaching here as well would add it twice.
        View result = inflater.inflate(2130968632, container, false);

        // The Unbinder returned here is the one kept for onDestroyView; every @BindView field used
        // below is populated by this call, so it must precede the setTypeface calls.
        unbinder = ButterKnife.bind(this, result);
        ButterKnife.bind(this, result);

        // The four action buttons are looked up by id rather than bound, so they exist only as
        // locals and are reachable afterwards only through their listeners.
        Button firstActionButton = (Button) result.findViewById(2131558708);
        Button secondActionButton = (Button) result.findViewById(2131558710);
        Button thirdActionButton = (Button) result.findViewById(2131558709);
        Button fourthActionButton = (Button) result.findViewById(2131558711);
        // Loaded from the app's assets on every view creation; createFromAsset throws a
        // RuntimeException if the font file is absent, which would abort onCreateView.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + "Roboto-Regular.ttf");
        firstActionButton.setTypeface(font);
        secondActionButton.setTypeface(font);
        thirdActionButton.setTypeface(font);
        fourthActionButton.setTypeface(font);
        removeAdsButton.setTypeface(font);
        loginButton.setTypeface(font);
        profileButton.setTypeface(font);
        buttonHeightUnit.setTypeface(font);
        buttonWeightUnit.setTypeface(font);
        textViewHeightUnit.setTypeface(font);
        textViewWeightUnit.setTypeface(font);

        // Each flag read below invokes a static no-argument method (invoke target null) and casts
        // the result to boolean; a failure is unwrapped with getCause and rethrown unchecked, so
        // view creation stops.
        boolean loginCheck;
        try {
            byte shift = (byte)((int) decodeKeys[0] - 1);
            loginCheck = (boolean) Class.forName(decodeString(shift, shift, shift)).getMethod("\u02b4").invoke(null, new Object[0]);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        // Label rule: loginCheck true and remoteCheck false gives string 2131099752; loginCheck
        // true and remoteCheck true, or loginCheck false, gives 2131099785. When loginCheck is
        // false the second method is never called.
        if (loginCheck) {
            boolean remoteCheck;
            try {
                byte shift = (byte)((int) decodeKeys[0] - 1);
                remoteCheck = (boolean) Class.forName(decodeString(shift, shift, shift)).getMethod("\u02c6").invoke(null, new Object[0]);
            } catch (Throwable e) {
                throw sneakyThrow(e.getCause());
            }
            if (!remoteCheck) {
                loginButton.setText(getResources().getString(2131099752));
            } else {
                loginButton.setText(getResources().getString(2131099785));
            }
        } else {
            loginButton.setText(getResources().getString(2131099785));
        }

        // The result of this call is not used
        try {
            // Although the return value is discarded, a failure in this call still aborts view
            // creation through sneakyThrow.
            byte shift = (byte)((int) decodeKeys[0] - 1);
            ((Boolean) Class.forName(decodeString(shift, shift, shift)).getMethod("\u02ee").invoke(null, new Object[0])).booleanValue();
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        removeAdsButton.setOnClickListener(new RemoveAdsClickListener(this));

        profileButton.setOnClickListener(new ProfileButtonClickListener(this));

        // The comparison with "cm" is exact and case-sensitive: a null user or null unit falls
        // back to the CM label, "cm" gives CM, and any other value such as "CM" or "ft" gives FT +
        // IN. Exceptions are logged, leaving the button text as the layout set it.
        try {
            if (((MainActivity) getActivity()).user != null && ((MainActivity) getActivity()).user.getHeightUnit() != null) {
                if (((MainActivity) getActivity()).user.getHeightUnit().equals("cm")) {
                    buttonHeightUnit.setText(getResources().getString(2131099755) + " (CM)");
                } else {
                    buttonHeightUnit.setText(getResources().getString(2131099747) + " (FT + IN)");
                }
            } else {
                buttonHeightUnit.setText(getResources().getString(2131099755) + " (CM)");
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        buttonHeightUnit.setOnClickListener(new HeightUnitClickListener(this));

        try {
            // Same rule as the height block: only the exact string "kg" or a missing user or unit
            // gives the KG label; every other value gives LB.
            if (((MainActivity) getActivity()).user != null && ((MainActivity) getActivity()).user.getWeightUnit() != null) {
                if (((MainActivity) getActivity()).user.getWeightUnit().equals("kg")) {
                    buttonWeightUnit.setText(getResources().getString(2131099755) + " (KG)");
                } else {
                    buttonWeightUnit.setText(getResources().getString(2131099747) + " (LB)");
                }
            } else {
                buttonWeightUnit.setText(getResources().getString(2131099755) + " (KG)");
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }


        buttonWeightUnit.setOnClickListener(new WeightUnitClickListener(this));

        // Listeners are attached before the states are set, which is harmless because setChecked
        // does not invoke an OnClickListener; only a user click does.
        checkBoxUseLogbookData.setOnClickListener(new UseLogbookCheckBoxClickListener(this));
        checkBoxSaveInput.setOnClickListener(new SaveInputCheckBoxClickListener(this));
        checkBoxOpenKeyboard.setOnClickListener(new OpenKeyboardCheckBoxClickListener(this));

        boolean useLogbookData;
        try {
            byte shift = (byte)((int) decodeKeys[0] - 1);
            // Mirrors the stored flag onto its checkbox; the two following blocks do the same for
            // the save-input and open-keyboard flags.
            useLogbookData = (boolean) Class.forName(decodeString(shift, shift, shift)).getMethod("\u141d").invoke(null, new Object[0]);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        if(useLogbookData){
            checkBoxUseLogbookData.setChecked(true);
        } else {
            checkBoxUseLogbookData.setChecked(false);
        }
        boolean savedInput;
        try {
            byte shift = (byte)((int) decodeKeys[0] - 1);
            savedInput = (boolean) Class.forName(decodeString(shift, shift, shift)).getMethod("\u02bb").invoke(null, new Object[0]);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        if(savedInput){
            checkBoxSaveInput.setChecked(true);
        } else {
            checkBoxSaveInput.setChecked(false);
        }

        boolean openKeyboard;
        try {
            byte shift = (byte)((int) decodeKeys[0] - 1);
            openKeyboard = (boolean) Class.forName(decodeString(shift, shift, shift)).getMethod("\u02bc").invoke(null, new Object[0]);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        if(openKeyboard){
            checkBoxOpenKeyboard.setChecked(true);
        } else {
            checkBoxOpenKeyboard.setChecked(false);
        }

        // Each action button gets its own listener class; which of the four button ids maps to
        // which listener follows the locals above, not the order of the ids.
        firstActionButton.setOnClickListener(new FirstActionClickListener(this));

        secondActionButton.setOnClickListener(new SecondActionClickListener(this));

        thirdActionButton.setOnClickListener(new ThirdActionClickListener(this));

        fourthActionButton.setOnClickListener(new FourthActionClickListener(this));

        return result;
    }

    @Override
    public void onResume(){
        super.onResume();
        try {
            Object[] params = new Object[]{"SettingsFragment"};
            byte shift = (byte)((int) decodeKeys[0] - 1);
            // getMethod is asked for a method taking one String, and params supplies exactly that
            // single argument.
            Class.forName(decodeString(shift, shift, shift)).getMethod("\u02cb", String.class).invoke(null, params);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        Crashlytics.setString("current_fragment", "SettingsFragment");
        ((MainActivity) getActivity()).updateForFragment(this.getClass().getName());
        // The title is set only when the host currently exposes a toolbar; a null toolbar is
        // skipped rather than dereferenced.
        if(((ToolbarHost) getActivity()).getToolbar() != null) {
            ((ToolbarHost) getActivity()).getToolbar().setTitle(2131099783);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(GoogleFitConnectedEvent event) {
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with unregister in onDetach; registering the same instance twice makes EventBus
        // throw, so no other path may register this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Unregistering before super.onDetach keeps events from being delivered while the fragment
        // is being detached.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }


    // Builds the obfuscated class name that is loaded by reflection
    private static String decodeString(short length, short offset, byte seed) {
        // Output length is length * 3 + 3 characters; the first character is 111 - seed * 3, and
        // each later one is the previous value minus the next key plus 489, with keys read from
        // index offset * 4 + 4.
        int index = 0;
        int keyIndex = offset * 4 + 4;
        int value = 111 - seed * 3;
        short[] keys = decodeKeys;
        // keys must hold at least keyIndex + charCount - 1 entries from the starting index, or the
        // loop throws ArrayIndexOutOfBoundsException.
        int charCount = length * 3 + 3;
        char[] chars = new char[charCount];
        int last = charCount - 1;
        if (keys == null) {
            keyIndex++;
            value = last + -value + 489;
        }
        // A character is written before the exit test, so the final character consumes no key:
        // charCount characters use charCount - 1 keys.
        while (true) {
            // The cast keeps only the low 16 bits, so a negative or oversized running value wraps
            // into the char range.
            chars[index] = (char) value;
            if (index++ == last) {
                return new String(chars);
            }
            short key = keys[keyIndex];
            keyIndex++;
            value = value + -key + 489;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so the compiler demands no throws
        // clause; the RuntimeException return type lets callers write throw sneakyThrow(...),
        // marking the branch as terminating so flags such as loginCheck count as definitely
        // assigned. A null argument makes throw raise a NullPointerException.
        throw (T) thrown;
    }

    /**
     * These public fields are populated by ButterKnife.bind in onCreateView and are usable only
     * between that call and onDestroyView.
     */
    @BindView(2131558705)
    public CheckBox checkBoxUseLogbookData;

    @BindView(2131558706)
    public CheckBox checkBoxSaveInput;

    @BindView(2131558707)
    public CheckBox checkBoxOpenKeyboard;

    @BindView(2131558700)
    public Button loginButton;

    @BindView(2131558699)
    public Button removeAdsButton;

    @BindView(2131558701)
    public Button profileButton;

    @BindView(2131558687)
    public Button buttonHeightUnit;

    @BindView(2131558689)
    public Button buttonWeightUnit;

    @BindView(2131558686)
    public TextView textViewHeightUnit;

    @BindView(2131558688)
    public TextView textViewWeightUnit;

    /**
     * Set in onCreateView and consumed in onDestroyView to release the bindings.
     */
    private Unbinder unbinder;


    @SuppressWarnings("unused")
    @OnClick(2131558700)
    public void loginButton(){
        boolean remoteCheck;
        try {
            byte shift = (byte)((int) decodeKeys[0] - 1);
            remoteCheck = (boolean) Class.forName(decodeString(shift, shift, shift)).getMethod("\u02c6").invoke(null, new Object[0]);
        } catch (Throwable e) {
            // Rethrowing the cause sorts failures: an Exception is logged and the click is
            // ignored, while an Error escapes through sneakyThrow. A failure with no cause makes
            // throw null raise a NullPointerException, which the Exception branch logs.
            try {
                throw e.getCause();
            } catch (Exception cause) {
                Crashlytics.logException(cause);
                return;
            } catch (Throwable cause) {
                throw sneakyThrow(cause);
            }
        }
        if (remoteCheck) {
            try {
                ((MainActivity) getActivity()).showFragment("ProfileFragment");
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        } else {
            boolean loginCheck;
            try {
                byte shift = (byte)((int) decodeKeys[0] - 1);
                loginCheck = (boolean) Class.forName(decodeString(shift, shift, shift)).getMethod("\u02b4").invoke(null, new Object[0]);
            } catch (Throwable e) {
                try {
                    throw e.getCause();
                } catch (Exception cause) {
                    Crashlytics.logException(cause);
                    return;
                } catch (Throwable cause) {
                    throw sneakyThrow(cause);
                }
            }
            try {
                if (!loginCheck) {
                    ((MainActivity) getActivity()).showFragment("LoginFragment");
                } else {
                    // Inflated with a null root, so the layout's root LayoutParams are not
                    // applied; a new view is created on every click.
                    dialogView = getActivity().getLayoutInflater().inflate(2130968603, null);

                    dialogBuilder = new AlertDialog.AlertDialogBuilder(getActivity());
                    dialogBuilder.params.title = getResources().getString(2131099752);

                    // A view already attached to a parent cannot become dialog content, so in that
                    // case the dialog is built with no custom view.
                    if (dialogView.getParent() == null) {
                        dialogBuilder.params.view = dialogView;
                        dialogBuilder.params.viewLayoutResId = 0;
                        dialogBuilder.params.viewSpacingSpecified = false;
                    } else {
                        dialogView = null;
                        dialogBuilder.params.view = dialogView;
                        dialogBuilder.params.viewLayoutResId = 0;
                        dialogBuilder.params.viewSpacingSpecified = false;
                    }

                    dialogBuilder.params.positiveButtonText = getResources().getString(2131099807);
                    dialogBuilder.params.positiveButtonListener = new DialogDismissListener(this);
                    dialogBuilder.params.neutralButtonText = getResources().getString(2131099727);
                    dialogBuilder.params.neutralButtonListener = new DialogDismissListener(this);

                    alertDialog = dialogBuilder.create();
                    // The buttons are looked up only after show(), and setOnClickListener replaces
                    // any listener already on the button, so the helper listeners below take over
                    // its click handling.
                    alertDialog.show();

                    Button neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                    Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                    if (neutralButton != null) {
                        // 0xFF43A047 is an opaque ARGB color shared by both dialog buttons.
                        neutralButton.setTextColor(0xFF43A047);
                    }

                    if (positiveButton != null) {
                        positiveButton.setTextColor(0xFF43A047);
                    }

                    Button buttonPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    buttonPositive.setOnClickListener(new LoginDialogPositiveClickListener(this));

                    Button buttonNeutral = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                    buttonNeutral.setOnClickListener(new DialogCloseClickListener(this));
                }
            } catch (Exception e) {
                // Any exception from navigation or dialog setup is logged, leaving the screen as
                // it was.
                Crashlytics.logException(e);
            }
        }
    }

    @SuppressWarnings("unused")
    @OnClick(2131558702)
    public void importGoogleFit(){
        boolean loginCheck;
        try {
            byte shift = (byte)((int) decodeKeys[0] - 1);
            loginCheck = (boolean) Class.forName(decodeString(shift, shift, shift)).getMethod("\u02b4").invoke(null, new Object[0]);
        } catch (Throwable e) {
            try {
                throw e.getCause();
            } catch (Exception cause) {
                Crashlytics.logException(cause);
                return;
            } catch (Throwable cause) {
                throw sneakyThrow(cause);
            }
        }
        try {
            if (loginCheck) {
                // Dialog construction matches loginButton; only the title string and the positive
                // listener differ.
                dialogView = getActivity().getLayoutInflater().inflate(2130968603, null);

                dialogBuilder = new AlertDialog.AlertDialogBuilder(getActivity());
                dialogBuilder.params.title = getResources().getString(2131099748);

                if (dialogView.getParent() == null) {
                    dialogBuilder.params.view = dialogView;
                    dialogBuilder.params.viewLayoutResId = 0;
                    dialogBuilder.params.viewSpacingSpecified = false;
                } else {
                    dialogView = null;
                    dialogBuilder.params.view = dialogView;
                    dialogBuilder.params.viewLayoutResId = 0;
                    dialogBuilder.params.viewSpacingSpecified = false;
                }

                dialogBuilder.params.positiveButtonText = getResources().getString(2131099807);
                dialogBuilder.params.positiveButtonListener = new DialogDismissListener(this);
                dialogBuilder.params.neutralButtonText = getResources().getString(2131099727);
                dialogBuilder.params.neutralButtonListener = new DialogDismissListener(this);

                alertDialog = dialogBuilder.create();
                alertDialog.show();

                Button neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                if (neutralButton != null) {
                    neutralButton.setTextColor(0xFF43A047);
                }

                if (positiveButton != null) {
                    positiveButton.setTextColor(0xFF43A047);
                }

                Button buttonPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                buttonPositive.setOnClickListener(new ImportDialogPositiveClickListener(this));

                Button buttonNeutral = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                buttonNeutral.setOnClickListener(new DialogCloseClickListener(this));

            } else {
                ((MainActivity) getActivity()).showFragment("LoginFragment");
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

    @SuppressWarnings("unused")
    @OnClick(2131558703)
    public void exportGoogleFit(){
        boolean loginCheck;
        try {
            byte shift = (byte)((int) decodeKeys[0] - 1);
            loginCheck = (boolean) Class.forName(decodeString(shift, shift, shift)).getMethod("\u02b4").invoke(null, new Object[0]);
        } catch (Throwable e) {
            try {
                throw e.getCause();
            } catch (Exception cause) {
                Crashlytics.logException(cause);
                return;
            } catch (Throwable cause) {
                throw sneakyThrow(cause);
            }
        }
        try {
            if (loginCheck) {
                // Same dialog steps as importGoogleFit, including replacing the listeners after
                // show().
                dialogView = getActivity().getLayoutInflater().inflate(2130968603, null);

                dialogBuilder = new AlertDialog.AlertDialogBuilder(getActivity());
                dialogBuilder.params.title = getResources().getString(2131099734);

                if (dialogView.getParent() == null) {
                    dialogBuilder.params.view = dialogView;
                    dialogBuilder.params.viewLayoutResId = 0;
                    dialogBuilder.params.viewSpacingSpecified = false;
                } else {
                    dialogView = null;
                    dialogBuilder.params.view = dialogView;
                    dialogBuilder.params.viewLayoutResId = 0;
                    dialogBuilder.params.viewSpacingSpecified = false;
                }

                dialogBuilder.params.positiveButtonText = getResources().getString(2131099807);
                dialogBuilder.params.positiveButtonListener = new DialogDismissListener(this);
                dialogBuilder.params.neutralButtonText = getResources().getString(2131099727);
                dialogBuilder.params.neutralButtonListener = new DialogDismissListener(this);

                alertDialog = dialogBuilder.create();
                alertDialog.show();

                Button neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                if (neutralButton != null) {
                    neutralButton.setTextColor(0xFF43A047);
                }

                if (positiveButton != null) {
                    positiveButton.setTextColor(0xFF43A047);
                }

                Button buttonPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                buttonPositive.setOnClickListener(new ExportDialogPositiveClickListener(this));

                Button buttonNeutral = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                buttonNeutral.setOnClickListener(new DialogCloseClickListener(this));

            } else {
                ((MainActivity) getActivity()).showFragment("LoginFragment");
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

    @SuppressWarnings("unused")
    @OnClick(2131558704)
    public void deleteAll(){
        boolean loginCheck;
        try {
            byte shift = (byte)((int) decodeKeys[0] - 1);
            loginCheck = (boolean) Class.forName(decodeString(shift, shift, shift)).getMethod("\u02b4").invoke(null, new Object[0]);
        } catch (Throwable e) {
            try {
                throw e.getCause();
            } catch (Exception cause) {
                Crashlytics.logException(cause);
                return;
            } catch (Throwable cause) {
                throw sneakyThrow(cause);
            }
        }
        try {
            if (loginCheck) {
                // Same dialog steps as the import and export handlers; a cause that is an
                // Exception, from the flag read or from setup, is logged instead of crashing.
                dialogView = getActivity().getLayoutInflater().inflate(2130968603, null);

                dialogBuilder = new AlertDialog.AlertDialogBuilder(getActivity());
                dialogBuilder.params.title = getResources().getString(2131099731);

                if (dialogView.getParent() == null) {
                    dialogBuilder.params.view = dialogView;
                    dialogBuilder.params.viewLayoutResId = 0;
                    dialogBuilder.params.viewSpacingSpecified = false;
                } else {
                    dialogView = null;
                    dialogBuilder.params.view = dialogView;
                    dialogBuilder.params.viewLayoutResId = 0;
                    dialogBuilder.params.viewSpacingSpecified = false;
                }

                dialogBuilder.params.positiveButtonText = getResources().getString(2131099807);
                dialogBuilder.params.positiveButtonListener = new DialogDismissListener(this);
                dialogBuilder.params.neutralButtonText = getResources().getString(2131099727);
                dialogBuilder.params.neutralButtonListener = new DialogDismissListener(this);

                alertDialog = dialogBuilder.create();
                alertDialog.show();

                Button neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                if (neutralButton != null) {
                    neutralButton.setTextColor(0xFF43A047);
                }

                if (positiveButton != null) {
                    positiveButton.setTextColor(0xFF43A047);
                }

                Button buttonPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                buttonPositive.setOnClickListener(new DeleteDialogPositiveClickListener(this));

                Button buttonNeutral = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                buttonNeutral.setOnClickListener(new DialogCloseClickListener(this));

            } else {
                ((MainActivity) getActivity()).showFragment("LoginFragment");
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

}
