/*
 * Handles a date chosen in the profile's birthday picker: the fragment, then the button, then the
 * user's node get it.
 */
package helpers;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.fragments.ProfileFragment;

import org.joda.time.LocalDate;

/** The picked birthday is shown, kept for the next picker and stored as a date (yyyy-MM-dd). */
public class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    private final ProfileFragment fragment;

    public BirthdayDateSetListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's own values go back to the fragment, with the month still 0-based as the
        // picker gives it.
        ProfileFragment.setYear(fragment, year);
        ProfileFragment.setMonth(fragment, month);
        ProfileFragment.setDayOfMonth(fragment, dayOfMonth);
        // Joda months start at 1, so March 5, 1990 arrives as month 2 and becomes 1990-03-05,
        // which toString writes under "birthday".
        LocalDate birthday = new LocalDate(year, month + 1, dayOfMonth);
        fragment.buttonBirthday.setText(DateFormat.getDateFormat(view.getContext()).format(birthday.toDate()));
        UserNode.put((MainActivity) fragment.getActivity(), "birthday", birthday.toString());
    }
}
