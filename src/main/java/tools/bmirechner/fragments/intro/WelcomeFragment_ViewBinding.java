/*
 * Wires the welcome screen's two buttons to the fragment. The constructor looks up the next and
 * login views and gives each a debouncing click listener that calls onClick or onLoginButtonClick
 * on the fragment. unbind detaches both listeners and drops every reference, and it may run only
 * once.
 */
package tools.bmirechner.fragments.intro;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tools.bmirechner.R;

/**
 * Acts as the Unbinder that WelcomeFragment keeps from ButterKnife.bind and releases in
 * onDestroyView.
 */
public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  private View nextButtonView;

  private View loginButtonView;

  /**
   * Both views are required. If either id is absent from source, the lookup throws, and the
   * description string names the member in the error.
   */
  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onClick'");
    nextButtonView = view;
    // A debouncing listener stops quick repeated taps from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'onLoginButtonClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks bindings that are already released, so a second unbind call throws
    // instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from keeping the fragment reachable through their
    // anonymous classes.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
