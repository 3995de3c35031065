// Stand-in for ButterKnife 8.0-8.3's butterknife.internal.Finder (gone from the ButterKnife 10 that is built);
// not the real library. It finds a view by id in a View, an Activity or a Dialog.
package butterknife.internal;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public enum Finder {
    VIEW, ACTIVITY, DIALOG;

    public View findRequiredView(Object source, int id, String who) {
        View view;
        // Unlike ButterKnife, where each constant looks up in its own way, here the constant is
        // ignored and the source's type decides.
        if (source instanceof Activity) view = ((Activity) source).findViewById(id);
        else if (source instanceof Dialog) view = ((Dialog) source).findViewById(id);
        else view = ((View) source).findViewById(id);
        if (view == null) throw new IllegalStateException("Required view with id " + id + " for " + who + " was not found.");
        return view;
    }
}
