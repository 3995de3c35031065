/*
 * Recomputes the waist-to-height ratio on every edit of either field: one shared TextWatcher calls
 * updateResult, which parses both fields and writes the ratio rounded half up to two places, or
 * clears the text. onResume casts the host to MainActivity, so another host activity throws
 * ClassCastException.
 */
package tools.bmirechner.fragments.calculator;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** The waist-to-height calculator of the weightfit version: waist and height in cm give the ratio. */
public class WhtrCalculatorFragment extends Fragment {
    private EditText editTextWaist;
    private EditText editTextHeight;
    private TextView textViewWhtr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whtr_calculator_weightfit, container, false);
        editTextWaist = (EditText) view.findViewById(R.id.editTextWhtrWaist);
        editTextHeight = (EditText) view.findViewById(R.id.editTextWhtrHeight);
        textViewWhtr = (TextView) view.findViewById(R.id.textViewWhtr);
        TextWatcher watcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable s) {
                updateResult();
            }
        };
        editTextWaist.addTextChangedListener(watcher);
        editTextHeight.addTextChangedListener(watcher);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).updateForFragment(getClass().getName());
    }

    private void updateResult() {
        float waist = number(editTextWaist);
        float height = number(editTextHeight);
        // A cleared or unparsable field counts as 0 and blanks the result. Example: waist 80 and
        // height 180 give 0.4444…, shown as 0.44.
        if (waist > 0 && height > 3) {
            // Float.toString gives the float's short decimal form, so BigDecimal rounds 0.44444445
            // rather than the float's full binary expansion.
            textViewWhtr.setText(new BigDecimal(Float.toString(waist / height)).setScale(2, RoundingMode.HALF_UP).toPlainString());
        } else {
            textViewWhtr.setText("");
        }
    }

    private static float number(EditText field) {
        try {
            // Commas become dots so "80,5" reads as 80.5; parseFloat trims surrounding whitespace,
            // and empty or non-numeric text gives 0.
            return Float.parseFloat(field.getText().toString().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
