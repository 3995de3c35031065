/*
 * Butter Knife ViewBinder for LoginFragment whose bind simply returns a FragmentUnbinder built
 * from the fragment, finder and source.
 */
package com.dranodor.weightfit.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import helpers.FragmentUnbinder;

public final class LoginFragment_ViewBinder implements ViewBinder {
 @Override
 public final Unbinder bind(Finder finder, Object target, Object source) {
  LoginFragment fragment = (LoginFragment) target;
  return new FragmentUnbinder<>(fragment,finder,source);
 }
}
