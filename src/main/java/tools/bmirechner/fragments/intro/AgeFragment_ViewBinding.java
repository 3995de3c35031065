package tools.bmirechner.fragments.intro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tools.bmirechner.R;

/**
 * Connects AgeFragment's annotated fields to the views of its inflated layout and sends next
 * button clicks to onclick. ButterKnife.bind creates it, and the fragment keeps it as its
 * Unbinder.
 */
public class AgeFragment_ViewBinding implements Unbinder {
    private AgeFragment target;

    private View nextButtonView;

    @UiThread
    public AgeFragment_ViewBinding(final AgeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // message names the field.
        target.editTextAgeInput = Utils.findRequiredViewAsType(source, R.id.editTextAgeInput, "field 'editTextAgeInput'", TextInputLayout.class);
        target.editTextAge = Utils.findRequiredViewAsType(source, R.id.editTextAge, "field 'editTextAge'", EditText.class);
        // One lookup serves both the nextButton field and the click hook; the raw view is kept so
        // that unbind can remove the listener.
        nextButtonView = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onclick'");
        target.nextButton = Utils.castView(nextButtonView, R.id.nextButton, "field 'nextButton'", Button.class);
        // The debouncing listener ignores a repeat click that arrives before the previous one is
        // handled, so a fast double tap runs onclick once.
        nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AgeFragment target = this.target;
        // target is cleared first, and it is what marks the binding as used, so a second unbind
        // throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextAgeInput = null;
        target.editTextAge = null;
        target.nextButton = null;

        // Removing the listener drops the view's reference to this binding and, through it, to the
        // fragment.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
