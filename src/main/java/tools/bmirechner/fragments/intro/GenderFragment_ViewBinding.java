package tools.bmirechner.fragments.intro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tools.bmirechner.R;

/**
 * Finds the two gender buttons and sends their clicks to buttonFemale and buttonMale. No fragment
 * fields are bound, so only the two views are kept so that unbind can remove their listeners.
 */
public class GenderFragment_ViewBinding implements Unbinder {
    private GenderFragment target;

    private View buttonFemaleView;
    private View buttonMaleView;

    @UiThread
    public GenderFragment_ViewBinding(final GenderFragment target, View source) {
        this.target = target;

        View view;
        // The message names the method, which shows in the exception if the layout has no view
        // with this id.
        view = Utils.findRequiredView(source, R.id.buttonFemale, "method 'buttonFemale'");
        buttonFemaleView = view;
        // The debounced listener ignores a repeat tap before the first is handled, so each button
        // adds one profile per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonFemale();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonMale, "method 'buttonMale'");
        buttonMaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonMale();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is the "still bound" marker; once it is null, any further unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Clearing both listeners removes the references from the views back to the fragment.
        buttonFemaleView.setOnClickListener(null);
        buttonFemaleView = null;
        buttonMaleView.setOnClickListener(null);
        buttonMaleView = null;
    }
}
