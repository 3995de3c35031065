/*
 * Wires six radio buttons in a fragment's layout to the fragment's same-named handler methods with
 * Butterknife, and later detaches them. The constructor finds each view by id under the given
 * root, keeps it, and sets a click listener that calls the handler on the target. unbind clears
 * the target, every listener and every view reference. It may run only once, after the
 * constructor.
 */
package tools.bmirechner.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tools.bmirechner.R;

public final class OverviewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it doubles as the flag that the bindings were already cleared.
   */
  private OverviewFragment target;

  /**
   * View references are kept only so unbind can remove their listeners.
   */
  private View radioButton5View;

  private View radioButton3View;

  private View radioButton2View;

  private View radioButton1View;

  private View radioButton0View;

  private View radioButton4View;

  public OverviewFragment_ViewBinding(final OverviewFragment target, View source) {
    this.target = target;

    View view;
    // Fails at once if the layout has no such id; the description names the handler in that error.
    view = Utils.findRequiredView(source, R.id.radioButton5, "method 'radioButton5'");
    radioButton5View = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // calls radioButton5 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.radioButton5();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton3, "method 'radioButton3'");
    radioButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.radioButton3();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton2, "method 'radioButton2'");
    radioButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.radioButton2();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton1, "method 'radioButton1'");
    radioButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.radioButton1();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton0, "method 'radioButton0'");
    radioButton0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.radioButton0();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton4, "method 'radioButton4'");
    radioButton4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.radioButton4();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here instead of failing on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captured the fragment, so clearing it stops the view from holding the
    // fragment.
    radioButton5View.setOnClickListener(null);
    radioButton5View = null;
    radioButton3View.setOnClickListener(null);
    radioButton3View = null;
    radioButton2View.setOnClickListener(null);
    radioButton2View = null;
    radioButton1View.setOnClickListener(null);
    radioButton1View = null;
    radioButton0View.setOnClickListener(null);
    radioButton0View = null;
    radioButton4View.setOnClickListener(null);
    radioButton4View = null;
  }
}
