/*
 * Tells ButterKnife how to bind a SettingsFragment: bind casts the target and returns a
 * FragmentUnbinder built from target, finder and source.
 */
package com.dranodor.weightfit.fragments.extra;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import helpers.FragmentUnbinder;

public final class SettingsFragment_ViewBinder  implements ViewBinder {

    @Override
    public final Unbinder bind(Finder finder, Object object, Object source) {
        SettingsFragment target = (SettingsFragment) object;
        return new FragmentUnbinder<>(target, finder, source);
    }
}
