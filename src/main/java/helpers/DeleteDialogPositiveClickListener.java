/*
 * Posts one DeleteWeightEvent per day in the activity's chart adapter; an empty log posts none.
 */
package helpers;

import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.events.logbook.DeleteWeightEvent;
import com.dranodor.weightfit.fragments.extra.SettingsFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** OK in the delete-all dialog: every weight in the log is deleted. */
public class DeleteDialogPositiveClickListener extends SettingsDialogClickListener {
    public DeleteDialogPositiveClickListener(SettingsFragment fragment) {
        super(fragment);
    }

    @Override
    void run(MainActivity activity) {
        // Days are gathered first so the loop over the adapter ends before any event goes out; a
        // subscriber that removes points then can't shift the indices being read.
        List<Date> days = new ArrayList<>();
        for (int i = 0; i < activity.dataAdapter.size(); i++) {
            days.add(activity.dataAdapter.get(i).getX());
        }
        for (Date day : days) {
            EventBus.getDefault().post(new DeleteWeightEvent(day));
        }
    }
}
