/*
 * Connects a ChartFragment to its inflated layout. The constructor stores the date radio group in
 * the fragment's radioGroup field. It also gives six radio buttons click listeners that call
 * radioButton0 to radioButton5 on the fragment, one method per button. Each button view is kept in
 * its own field so that unbind can later detach its listener, and unbind may run only once per
 * binding.
 */
package tools.bmirechner.fragments;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tools.bmirechner.R;

public class ChartFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views and the click callbacks; unbind sets it to null, and
   * that null is how a second unbind call is detected.
   */
  private ChartFragment target;

  private View viewRadioButton0;

  private View viewRadioButton1;

  private View viewRadioButton2;

  private View viewRadioButton3;

  private View viewRadioButton4;

  private View viewRadioButton5;

  public ChartFragment_ViewBinding(final ChartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if source has no view with this id or the view is not a
    // RadioGroup; the quoted text names the field in that failure message.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.date_radio_group, "field 'radioGroup'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.radioButton0, "method 'radioButton0'");
    viewRadioButton0 = view;
    // ButterKnife's DebouncingOnClickListener forwards a click to doClick and ignores further
    // clicks that arrive before it re-enables itself, so rapid taps reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.radioButton0();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton1, "method 'radioButton1'");
    viewRadioButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.radioButton1();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton2, "method 'radioButton2'");
    viewRadioButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.radioButton2();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton3, "method 'radioButton3'");
    viewRadioButton3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.radioButton3();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton4, "method 'radioButton4'");
    viewRadioButton4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.radioButton4();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton5, "method 'radioButton5'");
    viewRadioButton5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.radioButton5();
      }
    });
  }

  @Override
  public void unbind() {
    ChartFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;

    // Each listener is removed before the field is nulled, because these fields are the only
    // references to the button views that hold the listeners.
    viewRadioButton0.setOnClickListener(null);
    viewRadioButton0 = null;
    viewRadioButton1.setOnClickListener(null);
    viewRadioButton1 = null;
    viewRadioButton2.setOnClickListener(null);
    viewRadioButton2 = null;
    viewRadioButton3.setOnClickListener(null);
    viewRadioButton3 = null;
    viewRadioButton4.setOnClickListener(null);
    viewRadioButton4 = null;
    viewRadioButton5.setOnClickListener(null);
    viewRadioButton5 = null;
  }
}
