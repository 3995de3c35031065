// Stand-in for ButterKnife 8.0-8.3's butterknife.internal.ViewBinder (gone from the ButterKnife 10 that is
// built); not the real library.
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
