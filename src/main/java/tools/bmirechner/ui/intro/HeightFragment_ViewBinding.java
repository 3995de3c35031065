package tools.bmirechner.ui.intro;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tools.bmirechner.R;

/**
 * Connects HeightFragment's ten annotated fields to the views of its inflated layout and sends
 * next button clicks to onclick. ButterKnife.bind creates it in onCreateView, and the fragment
 * keeps it as its Unbinder until onDestroyView. Every lookup is required, so the layout must
 * contain all of these ids with the declared view types, or construction throws before the
 * fragment sets up its spinner and listeners. unbind sets every bound field to null and removes
 * the click listener; it may run only once.
 */
public class HeightFragment_ViewBinding implements Unbinder {
    private HeightFragment target;

    private View nextButtonView;

    @UiThread
    public HeightFragment_ViewBinding(final HeightFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the message names the field
        // that could not be bound.
        target.editTextHeightCmInput = Utils.findRequiredViewAsType(source, R.id.edittext_height_cm_input, "field 'editTextHeightCmInput'", TextInputLayout.class);
        target.editTextHeightFtInput = Utils.findRequiredViewAsType(source, R.id.edittext_height_ft_input, "field 'editTextHeightFtInput'", TextInputLayout.class);
        target.editTextHeightInInput = Utils.findRequiredViewAsType(source, R.id.edittext_height_in_input, "field 'editTextHeightInInput'", TextInputLayout.class);
        target.heightSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_height, "field 'heightSpinner'", Spinner.class);
        target.textViewFeetSymbol = Utils.findRequiredViewAsType(source, R.id.textViewFeetSymbol, "field 'textViewFeetSymbol'", TextView.class);
        target.textViewInchSymbol = Utils.findRequiredViewAsType(source, R.id.textViewInchSymbol, "field 'textViewInchSymbol'", TextView.class);
        target.editTextHeightCm = Utils.findRequiredViewAsType(source, R.id.edittext_height_cm, "field 'editTextHeightCm'", EditText.class);
        target.editTextHeightFt = Utils.findRequiredViewAsType(source, R.id.edittext_height_ft, "field 'editTextHeightFt'", EditText.class);
        target.editTextHeightIn = Utils.findRequiredViewAsType(source, R.id.edittext_height_in, "field 'editTextHeightIn'", EditText.class);
        // One lookup serves both the nextButton field and the click hook; the raw view is kept for
        // removing the listener in unbind.
        nextButtonView = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onclick'");
        target.nextButton = Utils.castView(nextButtonView, R.id.nextButton, "field 'nextButton'", Button.class);
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled, so one fast double tap submits once.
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
        HeightFragment target = this.target;
        // target is cleared first and marks the binding as used, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments any fragment code that still touches a view field, such as a
        // queued focus task, gets a NullPointerException.
        target.editTextHeightCmInput = null;
        target.editTextHeightFtInput = null;
        target.editTextHeightInInput = null;
        target.heightSpinner = null;
        target.textViewFeetSymbol = null;
        target.textViewInchSymbol = null;
        target.editTextHeightCm = null;
        target.editTextHeightFt = null;
        target.editTextHeightIn = null;
        target.nextButton = null;

        // Clearing the listener removes the button's reference to this binding and to the
        // fragment.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
