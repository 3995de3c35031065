/*
 * Binds ProfileFragment's views through ButterKnife by returning a FragmentUnbinder built from the
 * target, finder and source.
 */
package com.dranodor.weightfit.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import helpers.FragmentUnbinder;

public final class ProfileFragment_ViewBinder implements ViewBinder<ProfileFragment> {
  @Override
  public Unbinder bind(Finder finder, ProfileFragment target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }
}
