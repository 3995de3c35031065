/*
 * Butter Knife ViewBinder for MainActivity whose bind simply returns a FragmentUnbinder built from
 * the activity, finder and source.
 */
package com.dranodor.weightfit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import helpers.FragmentUnbinder;

public final class MainActivity_ViewBinder implements ViewBinder {
 @Override
 public final Unbinder bind(Finder finder, Object target, Object source) {
  MainActivity activity = (MainActivity) target;
  return new FragmentUnbinder<>(activity,finder,source);
 }
}
