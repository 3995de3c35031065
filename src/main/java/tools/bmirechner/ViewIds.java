package tools.bmirechner;

/** Another name for R: the ids and styleables that the views look up through it. */
public final class ViewIds {
    public static final class Id {
        public static final int averageChangePerMonthTextView = R.id.averageChangePerMonthTextView;
        public static final int averageChangePerWeekTextView = R.id.averageChangePerWeekTextView;
        public static final int averageWeightMeasurementTextView = R.id.averageWeightMeasurementTextView;
        public static final int buttoTargetWeight = R.id.buttoTargetWeight;
        public static final int buttonHelpAndFeedback = R.id.buttonHelpAndFeedback;
        public static final int buttonMoreApps = R.id.buttonMoreApps;
        public static final int buttonProfile = R.id.buttonProfile;
        public static final int buttonRateApp = R.id.buttonRateApp;
        public static final int buttonReminderTime = R.id.buttonReminderTime;
        public static final int buttonShareApp = R.id.buttonShareApp;
        public static final int changeLastSevenDaysTextView = R.id.changeLastSevenDaysTextView;
        public static final int changeLastThirtyDaysTextView = R.id.changeLastThirtyDaysTextView;
        public static final int circleValueTextView1 = R.id.circleValueTextView1;
        public static final int circleValueTextView2 = R.id.circleValueTextView2;
        public static final int circleValueTextView3 = R.id.circleValueTextView3;
        public static final int circleValueTextView4 = R.id.circleValueTextView4;
        public static final int daysLeftTextView = R.id.daysLeftTextView;
        public static final int deleteAllRecordsButton = R.id.deleteAllRecordsButton;
        public static final int gaugeView = R.id.gaugeView;
        public static final int highestWeightMeasurementTextView = R.id.highestWeightMeasurementTextView;
        public static final int loginButton = R.id.loginButton;
        public static final int lowestWeightMeasurementTextView = R.id.lowestWeightMeasurementTextView;
        public static final int measurementsTextView = R.id.measurementsTextView;
        public static final int removeAdsButton = R.id.removeAdsButton;
        public static final int switchGoogleFit = R.id.switchGoogleFit;
        public static final int switchReminder = R.id.switchReminder;
        public static final int textViewBmiNormalRange = R.id.textViewBmiNormalRange;
        public static final int textViewBmiResult = R.id.textViewBmiResult;
        public static final int textViewResultDifference = R.id.textViewResultDifference;
        public static final int textViewResultLabel = R.id.textViewResultLabel;
        public static final int toolbar = R.id.toolbar;
        public static final int viewDivider1 = R.id.viewDivider1;
    }

    public static final class Styleable {
        public static final int[] CircleTextViewStyle = R.styleable.CircleTextViewStyle;
    }
}
