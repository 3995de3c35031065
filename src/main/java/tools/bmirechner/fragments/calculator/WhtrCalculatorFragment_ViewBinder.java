/*
 * Implements Butter Knife's ViewBinder for WhtrCalculatorFragment: bind casts the target to that
 * fragment and returns a FragmentUnbinder built from it, the finder and the source.
 */
package tools.bmirechner.fragments.calculator;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import helpers.FragmentUnbinder;

public final class WhtrCalculatorFragment_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    WhtrCalculatorFragment fragment = (WhtrCalculatorFragment) target;
    return new FragmentUnbinder<>(fragment, finder, source);
  }
}
