/*
 * Binds WeightListFragment for ButterKnife by casting the target and returning a FragmentUnbinder
 * holding the fragment, finder and source.
 */
package com.dranodor.weightfit.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import helpers.FragmentUnbinder;

public final class WeightListFragment_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        WeightListFragment fragment = (WeightListFragment) target;
        return new FragmentUnbinder<>(fragment, finder, source);
    }
}
