/*
 * Base of the profile field watchers. Each edit hands the fragment's activity and the new text to
 * the subclass's store method, which picks the key and converts the text.
 */
package helpers;

import android.text.Editable;
import android.text.TextWatcher;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.ProfileFragment;

/** A profile field: each edit is stored as the user's value of that field. */
abstract class ProfileWatcher implements TextWatcher {
    final ProfileFragment fragment;

    ProfileWatcher(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every change, so one value is written per keystroke rather than once
        // when editing ends.
        store((MainActivity) fragment.getActivity(), s);
    }

    abstract void store(MainActivity activity, Editable text);
}
