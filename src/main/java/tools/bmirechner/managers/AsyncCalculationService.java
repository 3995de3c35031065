/*
 * Runs two dashboard calculations off the main thread in a started Android service, driven by
 * sticky EventBus events. One handler reads the activity's weight series and builds a single
 * '#'-joined string of starting, current, goal, change, remaining, BMI, percentage and average
 * values. The other finds the chart's y-axis range over the selected date window, widened to
 * include a goal value. Each handler posts its result as a completion event, sets its own done
 * flag and calls stopSelf once both flags are set; registration happens in onCreate and removal in
 * onDestroy.
 */
package tools.bmirechner.managers;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.crashlytics.android.Crashlytics;
import com.rentavan.charts.NumberRange;
import com.rentavan.charts.SimpleDataAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.log.Logger;
import tools.bmirechner.AppData;
import com.dranodor.weightfit.MainActivity;
import com.dranodor.weightfit.events.GetDashboardStringListCompleteEvent;
import com.dranodor.weightfit.events.GetDashboardStringListEvent;
import com.dranodor.weightfit.events.GetNumberRangeCompleteEvent;
import com.dranodor.weightfit.events.GetNumberRangeEvent;
import tools.bmirechner.utils.Helper;

public class AsyncCalculationService extends Service {

    /**
     * Set by the dashboard handler, or by the range handler when its date is not today, and
     * checked by both handlers to decide when the service may stop.
     */
    boolean firstTaskDone = false;
    /**
     * Set by the range handler on every exit path, including the exception path, so a failed range
     * calculation still lets the service stop.
     */
    boolean secondTaskDone = false;

    /**
     * Rounds half-up to the given number of decimal places after clamping zero, negative and
     * non-finite input to 0; for example 22.345f with 2 places gives 22.35.
     */
    public static float roundFloat(float f, int places) {
        // NaN fails this test, so the next line is what catches it; negative infinity is turned
        // into 0 here.
        if (f <= 0) f = 0f;
        if (Float.isInfinite(f) || Float.isNaN(f)) return 0f;
        // Building from Float.toString uses the short decimal form of the float rather than its
        // exact binary value, so half-up rounding acts on the digits as printed.
        BigDecimal bigDecimal = new BigDecimal(Float.toString(f));
        bigDecimal = bigDecimal.setScale(places, RoundingMode.HALF_UP);
        return bigDecimal.floatValue();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The handlers are sticky subscribers, so EventBus delivers the most recent sticky event
        // of each type as soon as the service registers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops EventBus from delivering further events to a service that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only used through start
        // commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);

        // Each start command clears both flags, so stopSelf is reached only after both handlers
        // report again.
        firstTaskDone = false;
        secondTaskDone = false;

        // START_NOT_STICKY keeps the system from restarting the service after it is killed unless
        // start intents are still pending.
        return Service.START_NOT_STICKY;
    }

    /**
     * Runs on an EventBus background thread. Requires the activity's series to hold at least one
     * entry, since its first and last entries are read unconditionally. Goal-dependent fields show
     * '-' when goalWeight is not positive, and the BMI field shows '-' when bodyHeight is not
     * positive.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void onEventAsync(GetDashboardStringListEvent event) {

        Logger.log("onEventAsync(GetDashboardStringListEvent event)");

        double bodyHeigth = event.bodyHeight;
        double goalWeight = event.goalWeight;
        String unit = event.unit;
        MainActivity activity = (MainActivity) event.getActivity();

        ArrayList<String> dashboardStrings = new ArrayList<>();
        ArrayList<Double> weightList = new ArrayList<>();

        SimpleDataAdapter<Date, Double> series = activity.dataAdapter;
        double startingWeight = 0.0d;
        double currentWeight = 0.0d;
        double missingWeight = 0.0d;
        double percentage = 0.0d;
        double avgWeight = 0.0d;
        double averageWeightTemp = 0.0d;
        double change = 0.0d;
        Double lastWeight = 75.0;
        String dashboardStartingWeightString;
        String dashboardCurrentWeightString;
        String dashboardGoalWeightString = "-";
        String dashboardChangeString;
        String dashboardMissingWeightString = "-";
        String dashboardBmiString = "-";
        String dashboardPercentageString;
        String dashboardAvgWeightString;

        int pointsUnfiltered = series.size();

        // Collect the weights within the selected date span for the average
        for (int i = 0; i < series.size(); i++) {

            Date entryDate = series.get(i).getX();

            // After the loop lastWeight holds the newest entry's value, which is the one used for
            // the BMI.
            lastWeight = series.get(i).getY();

            Date past = new Date();
            int dateSpan = AppData.getDateSpan();
            // With a nonzero span the cutoff is that many days before now; an entry counts if it
            // falls after the cutoff or on the same calendar day.
            if (dateSpan != 0) {
                past = Helper.addDays(past, -dateSpan);
                if (past.before(entryDate) || Helper.sameDay(past, entryDate))
                    weightList.add(lastWeight);
            } else {
                // all
                weightList.add(lastWeight);
            }
        }

        // Keeps the average from being taken over an empty list when no entry falls inside the
        // span; the average then shows 0.0.
        if (weightList.size() == 0) {
            weightList.add(0.0);
        }

        // Start and current are the first and last entries of the whole series, not of the span,
        // so only the average honours the date span.
        startingWeight = series.get(0).getY();
        currentWeight = series.get(pointsUnfiltered - 1).getY();

        // Example: start 80.0 and current 77.5 give a change of -2.5; positive changes are shown
        // with a leading '+'.
        change = currentWeight - startingWeight;

        // goalWeight is converted from kg to lb to compare with the series values, while
        // lastWeight goes from lb to kg for the BMI formula.
        if (unit.equals("lb")) {
            goalWeight = Helper.convertKgToLb((float) goalWeight);
            lastWeight = Helper.convertLbToKg(lastWeight);
        }

        if (goalWeight > 0) {

            // The direction comes from start versus goal: start 80, goal 70, current 77.5 leaves
            // 7.5 to lose; once the goal is passed the value is clamped to 0.
            if (startingWeight > goalWeight) {
                //abNehmen
                missingWeight = currentWeight - goalWeight;
            } else {
                //zuNehmen
                missingWeight = goalWeight - currentWeight;
            }

            if (missingWeight <= 0) {
                missingWeight = 0.0d;
            }
        }

        // The percentage on the next lines is computed whatever the goal, from unrounded values:
        // start 80, current 77.5 and goal 70 give 100 * 2.5 / 10 = 25.0.
        averageWeightTemp = Helper.calculateAverageFromList(weightList);

        //percentage
        percentage = 100 * (startingWeight - currentWeight) / (startingWeight - goalWeight);

        // Rounding to one decimal happens only here, after missingWeight and percentage were
        // derived from unrounded values; percentage itself is printed unrounded.
        startingWeight = Helper.round(startingWeight, 1);
        currentWeight = Helper.round(currentWeight, 1);
        goalWeight = Helper.round(goalWeight, 1);
        change = Helper.round(change, 1);
        missingWeight = Helper.round(missingWeight, 1);

        averageWeightTemp = Helper.round(averageWeightTemp, 1);
        avgWeight = averageWeightTemp;

        dashboardStartingWeightString = "" + startingWeight;
        dashboardCurrentWeightString = "" + currentWeight;

        if (goalWeight > 0) {
            dashboardGoalWeightString = "" + goalWeight;
        }

        if (change > 0) {
            dashboardChangeString = "+" + change;
        } else {
            dashboardChangeString = "" + change;
        }

        if (goalWeight > 0) {
            dashboardMissingWeightString = "" + missingWeight;
        }

        dashboardPercentageString = String.valueOf(percentage);
        dashboardAvgWeightString = "" + avgWeight;

        if (bodyHeigth > 0) {

            // Default shown when a height is set but the computed BMI fails the check below.
            dashboardBmiString = "0.0";

            float bh = (float) bodyHeigth;

            double weightKg = lastWeight;
            Logger.log("weightKg " + weightKg);
            Logger.log("weight readings " + series.size());

            float ww = (float) weightKg;
            Logger.log("dashboardStringList calculate BMI " + ww + " " + bh);
            // Weight in kg times 10000 over height squared, so height is taken in centimetres: 75
            // kg and 180 cm give 750000 / 32400, about 23.148, stored and shown as 23.15.
            float bmi = ww * 10000 / (bh * bh);
            Logger.log("dashboardStringList bmiFloat " + bmi);

            // A positive BMI and a height above 3 are required before the rounded result is stored
            // in AppData; otherwise AppData gets 0.
            if (bmi > 0 && bodyHeigth > 3) {
                bmi = roundFloat(bmi, 2);
                AppData.setBmiResult(bmi);
                dashboardBmiString = "" + Float.toString(bmi);
            } else {
                AppData.setBmiResult(0.0f);
            }
        }

        Logger.log("dashboardStringList.add " + dashboardStartingWeightString + "#" + dashboardCurrentWeightString + "#" + dashboardGoalWeightString + "#" +
                dashboardChangeString + "#" + dashboardMissingWeightString + "#" + dashboardBmiString + "#" + dashboardPercentageString + "#" +
                dashboardAvgWeightString);

        // Fields in order: start, current, goal, change, missing, BMI, percentage, average, joined
        // by '#'; the list holds only this one string.
        dashboardStrings.add(dashboardStartingWeightString + "#" + dashboardCurrentWeightString + "#" + dashboardGoalWeightString + "#" +
                dashboardChangeString + "#" + dashboardMissingWeightString + "#" + dashboardBmiString + "#" + dashboardPercentageString + "#" +
                dashboardAvgWeightString);

        EventBus.getDefault().post(new GetDashboardStringListCompleteEvent(dashboardStrings));
        // Marks this half done; the service stops here only if the range handler has already
        // finished.
        firstTaskDone = true;
        if (firstTaskDone && secondTaskDone) {
            stopSelf();
        }
    }

    /**
     * Computes the chart's y-axis bounds for the window ending at the event's date and reaching
     * back AppData's date span. The local bodyHeight holds the event's goalWeight value and is
     * used only to widen the range.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void onEventAsync(GetNumberRangeEvent event) {

        double bodyHeight = event.goalWeight;
        String unit = event.unit;

        try {
            MainActivity activity = (MainActivity) event.getActivity();

            int leftItem = 0; //default value
            int rightItem = 0;
            Date todayDate = event.getDate();
            Date pastDate = Helper.addDays(todayDate, - AppData.getDateSpan());

            // For a date other than today the dashboard task is counted as done, so the service
            // can stop after the range alone.
            if (!Helper.sameDay(todayDate, new Date())) {
                firstTaskDone = true;
            }

            // Starting sentinels, 999 for the minimum and 0 for the maximum, replaced by the first
            // weight read.
            Double weightMin = 999D;
            Double weightCurrent;
            Double weightMax = 0d;

            int pointsUnfiltered = activity.dataAdapter.size();

            //Unfiltered
            if (pointsUnfiltered == 1 && bodyHeight <= 0) {
                // Single entry: pad the range around it
                Double weight = activity.dataAdapter.get((activity.dataAdapter.size() - 1)).getY();
                // A single entry with no positive goal gets a fixed pad, 1.5 below and 1.25 above:
                // 70.0 becomes 68.5 to 71.25.
                double largeWeight = weight + 1.25D;
                double smallWeight = weight - 1.5D;
                NumberRange numberRange = new NumberRange(smallWeight, largeWeight);
                EventBus.getDefault().post(new GetNumberRangeCompleteEvent(numberRange));
                secondTaskDone = true;
                if (firstTaskDone && secondTaskDone) {
                    stopSelf();
                }

            } else {

                // Scanning from the newest entry back, leftItem becomes the first entry on the
                // cutoff day or, failing that, the last entry before the cutoff, so one point
                // older than the window is included; with no such entry it stays 0.
                if (AppData.getDateSpan() != 0) {
                    for (int i = pointsUnfiltered - 1; i >= 0; i--) {
                        Date currentDate = activity.dataAdapter.get(i).getX();
                        if (Helper.sameDay(pastDate, currentDate)) {
                            Logger.log("leftItem sameDay");
                            leftItem = i;
                            break;
                        } else if (currentDate.compareTo(pastDate) < 0) {
                            //!sameDay
                            Logger.log("leftItem !sameDay");
                            if (i != 0) leftItem = i;
                            break;
                        }
                    }
                }

                if (AppData.getDateSpan() != 0) {
                    // rightItem is the newest entry on the event's day, or else the entry just
                    // after the newest one before that day; that index can equal the size and is
                    // clamped below.
                    for (int i = pointsUnfiltered - 1; i >= 0; i--) {
                        Date currentDate = activity.dataAdapter.get(i).getX();
                        if (Helper.sameDay(todayDate, currentDate)) {
                            Logger.log("rightItem sameDay");
                            rightItem = i;
                            break;
                        } else if (currentDate.compareTo(todayDate) < 0) {
                            //!sameDay
                            Logger.log("rightItem !sameDay");
                            rightItem = i + 1;
                            if (i != 0) break;
                        }
                    }
                } else {
                    // A zero date span means the whole series, from index 0 to the last entry.
                    rightItem = pointsUnfiltered - 1;
                }

                if (leftItem >= pointsUnfiltered)
                    rightItem = pointsUnfiltered - 1;
                if (leftItem < 0) leftItem = 0;

                // Example: with 5 entries all before the event date, rightItem is 5 and becomes 4
                // here.
                if (rightItem >= pointsUnfiltered) rightItem = pointsUnfiltered - 1;
                if (rightItem < 0) rightItem = 0;

                Logger.log("leftItem =  " + leftItem);
                Logger.log("rightItem =  " + rightItem);

                //Calc min max
                while (leftItem <= rightItem) {
                    // Walks inclusively from leftItem to rightItem, consuming leftItem as it goes.
                    weightCurrent = activity.dataAdapter.get(leftItem).getY();
                    if (weightMin > weightCurrent) {
                        weightMin = weightCurrent;
                    }
                    if (weightMax < weightCurrent) {
                        weightMax = weightCurrent;
                    }
                    leftItem++;
                }

                // For a pound unit the goal is converted from kg to lb so it can be compared with
                // the series values.
                if (unit.equals("lb")) {
                    bodyHeight = Helper.convertKgToLb((float) bodyHeight);
                }

                // A positive goal stretches the range so the goal value falls inside it.
                if (bodyHeight > 0) {
                    if (bodyHeight > weightMax) {
                        weightMax = bodyHeight;
                    }

                    if (bodyHeight < weightMin) {
                        weightMin = bodyHeight;
                    }
                }

                NumberRange numberRange = null;

                // java.util.Objects needs API level 19, so older devices use Double.equals, which
                // gives the same result here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (Objects.equals(weightMin, weightMax)) {
                        double largeWeight = weightMin + 1.25D;
                        double smallWeight = weightMin - 1.5D;
                        numberRange = new NumberRange(smallWeight, largeWeight);

                    } else {
                        //Add 10 percent of the spread as padding
                        double percentWeight = 10D;
                        // Adds a tenth of the spread above and a tenth of (new max minus min)
                        // below: min 70 and max 80 give 68.9 to 81.0.
                        double oneWeight = (weightMax - weightMin) / percentWeight;
                        double largeWeight = weightMax + oneWeight;
                        double smallWeight = weightMin - ((largeWeight - weightMin) / 10D);
                        numberRange = new NumberRange(smallWeight, largeWeight);
                    }
                } else {
                    if (weightMin.equals(weightMax)) {
                        double largeWeight = weightMin + 1.25D;
                        double smallWeight = weightMin - 1.5D;
                        numberRange = new NumberRange(smallWeight, largeWeight);

                    } else {
                        //Add 10 percent of the spread as padding
                        double percentWeight = 10D;
                        double oneWeight = (weightMax - weightMin) / percentWeight;
                        double largeWeight = weightMax + oneWeight;
                        double smallWeight = weightMin - ((largeWeight - weightMin) / 10D);
                        numberRange = new NumberRange(smallWeight, largeWeight);
                    }
                }

                EventBus.getDefault().post(new GetNumberRangeCompleteEvent(numberRange));
                secondTaskDone = true;

                if (firstTaskDone && secondTaskDone) {
                    stopSelf();
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // Any IndexOutOfBoundsException is reported to Crashlytics and no range is posted, but
            // the flag is still set so the service can stop.
            Crashlytics.logException(e);
            secondTaskDone = true;
            if (firstTaskDone && secondTaskDone) {
                stopSelf();
            }
        }
    }

}
