/*
 * Connects a SettingsFragment to its inflated layout. The constructor stores seven views in the
 * fragment's fields and gives seven views click listeners. Those listeners call onClick,
 * onButtonReminderTimeClick, loginButton, onButtonProfileClick, importGoogleFit, exportGoogleFit
 * and deleteAll on the fragment. Three views, the reminder switch, the reminder time button and
 * the login button, are both stored and clicked, so each is looked up once and then cast. unbind
 * nulls the fragment fields, removes every listener, and may run only once per binding.
 */
package tools.bmirechner.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tools.bmirechner.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views and callbacks; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private SettingsFragment target;

  /**
   * Each clickable view is kept in its own field, because four of them (profile, import, export
   * and delete) have no field on the fragment, and unbind needs a reference to remove their
   * listeners.
   */
  private View viewSwitchReminder;

  private View viewButtonReminderTime;

  private View viewLoginButton;

  private View viewButtonProfile;

  private View viewImportGoogleFitButton;

  private View viewExportGoogleFitButton;

  private View viewDeleteAllRecordsButton;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    target.editTextTargetWeightKgLb = Utils.findRequiredViewAsType(source, R.id.editTextTargetWeightKgLb, "field 'editTextTargetWeightKgLb'", EditText.class);
    target.textViewWeightUnit = Utils.findRequiredViewAsType(source, R.id.textViewWeightUnit, "field 'textViewWeightUnit'", TextView.class);
    View view;
    // The view is found once and then cast to Switch; castView fails with the quoted description
    // if the layout's view has another type.
    view = Utils.findRequiredView(source, R.id.switchReminder, "field 'switchReminder' and method 'onClick'");
    target.switchReminder = Utils.castView(view, R.id.switchReminder, "field 'switchReminder'", Switch.class);
    viewSwitchReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonReminderTime, "field 'buttonReminderTime' and method 'onButtonReminderTimeClick'");
    target.buttonReminderTime = Utils.castView(view, R.id.buttonReminderTime, "field 'buttonReminderTime'", Button.class);
    viewButtonReminderTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonReminderTimeClick();
      }
    });
    // No cast is needed, because viewDivider1 is a plain View field that is only shown or hidden.
    target.viewDivider1 = Utils.findRequiredView(source, R.id.viewDivider1, "field 'viewDivider1'");
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'loginButton'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    viewLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginButton();
      }
    });
    // Stored without a listener here; SettingsFragment.onCreateView sets its click listener
    // itself.
    target.removeAdsButton = Utils.findRequiredViewAsType(source, R.id.removeAdsButton, "field 'removeAdsButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.buttonProfile, "method 'onButtonProfileClick'");
    viewButtonProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.importGoogleFitButton, "method 'importGoogleFit'");
    viewImportGoogleFitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.importGoogleFit();
      }
    });
    view = Utils.findRequiredView(source, R.id.exportGoogleFitButton, "method 'exportGoogleFit'");
    viewExportGoogleFitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exportGoogleFit();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteAllRecordsButton, "method 'deleteAll'");
    viewDeleteAllRecordsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteAll();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared through the local copy of target, since this.target is
    // already null at this point.
    target.editTextTargetWeightKgLb = null;
    target.textViewWeightUnit = null;
    target.switchReminder = null;
    target.buttonReminderTime = null;
    target.viewDivider1 = null;
    target.loginButton = null;
    target.removeAdsButton = null;

    // Listeners are removed from every stored click view, including the four that have no fragment
    // field, before each reference is dropped.
    viewSwitchReminder.setOnClickListener(null);
    viewSwitchReminder = null;
    viewButtonReminderTime.setOnClickListener(null);
    viewButtonReminderTime = null;
    viewLoginButton.setOnClickListener(null);
    viewLoginButton = null;
    viewButtonProfile.setOnClickListener(null);
    viewButtonProfile = null;
    viewImportGoogleFitButton.setOnClickListener(null);
    viewImportGoogleFitButton = null;
    viewExportGoogleFitButton.setOnClickListener(null);
    viewExportGoogleFitButton = null;
    viewDeleteAllRecordsButton.setOnClickListener(null);
    viewDeleteAllRecordsButton = null;
  }
}
