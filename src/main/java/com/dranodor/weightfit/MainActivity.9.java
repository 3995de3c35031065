package com.dranodor.weightfit;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.dranodor.weightfit.events.GetNumberRangeEvent;
import com.dranodor.weightfit.widgets.MyNumberPicker;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.common.internal.zzab;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.rentavan.charts.SimpleDataAdapter;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import common.CustomDialog;
import common.DataHelper;
import common.DebugLog;
import common.EventDispatcher;
import common.PickerUtils;
import common.ReflectionLoader;
import common.ToolbarHost;
import common.WeightCancelListener;
import common.WeightDismissListener;
import common.WeightNegativeCallback;
import common.WeightPositiveCallback;

public class MainActivity extends ToolbarHost {
    
    private static final short[] encodedShorts = {45, -38, 114, 75, -555, 554, -555, 576, -478, -492, -553, -439, -475, -490, -491, -483, -497, -555, -417, -508, -486, -492, -489, -478, -504, -487, -479, -560, -459, -470, -482, -485, -535, -456, -473, -501, -477, -503, -479, -485, -575, -421, -493};

    public static final byte[] encodedBytes;

    
    public static int activeSession;
    public static int stepCounter;
    public static int decodeKeyC;

    
    public SimpleDataAdapter<Date, Double> dataAdapter = new SimpleDataAdapter<> ();
    private Date selectedDate;
    private float currentWeight;
    private MyNumberPicker weightPicker, decimalPicker;
    private int accentColor;
    private CustomDialog chartDataHelper;
    private int year, month, dayOfMonth;
    public DatabaseReference databaseReference;
    public DataHelper dataHelper;


    /* Shows the weight entry dialog for the selected date. */
    private void showWeightDialog () {
        
        // A year of zero means no date has been picked yet, so the dialog falls back to today's
        // date.
        if (year == 0) {
            int step = stepCounter + 111;
            decodeKeyC = step % 128;
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        }
        
        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set, so the resulting Date keeps the current time of day
        // from getInstance.
        calendar.set(year, month, dayOfMonth);
        this.selectedDate = calendar.getTime();
        String date = DateFormat.getDateInstance (DateFormat.SHORT, Locale.getDefault ()).format (calendar.getTime ());
        
        this.chartDataHelper = new CustomDialog.Builder (this)
                .customView ()
                .positiveText (android.R.string.ok)
                .defaults ()
                .title (date)
                .negativeText (2131099797)
                .positiveColor (this.accentColor)
                .negativeColor (this.accentColor)
                .widgetColor (this.accentColor)
                .cancelable (true)
                .onPositive (new WeightPositiveCallback (this))
                .onNegative (new WeightNegativeCallback (this))
                .dismissListener (new WeightDismissListener (this))
                .cancelListener (new WeightCancelListener (this))
                .show ();

        View view = chartDataHelper.getCustomView ();
        this.weightPicker = (MyNumberPicker) view.findViewById (R.id.weight_picker);
        this.decimalPicker = (MyNumberPicker) view.findViewById (R.id.decimal_picker);
        
        TextView iconWeight = (TextView) view.findViewById (R.id.weight_icon_text_view);
        String units;
        try {
            // Reflection failures arrive wrapped, so the cause is rethrown rather than the
            // wrapper.
            units = (String) ReflectionLoader.loadClass (decodeChars ((byte)1, 2, (byte)0)).getMethod ("\u02cd", null).invoke (null, null);
        } catch (Throwable e) {
            throw sneakyThrow (e.getCause ());
        }
        if (units.equals (decodeString ((byte) encodedBytes[39], (byte) encodedBytes[772], (short)1236)))
            iconWeight.setText (decodeString ((byte) encodedBytes[39], (byte) encodedBytes[196], (short)1237));
        else
            iconWeight.setText (decodeString ((byte) encodedBytes[39], (byte) encodedBytes[17], (short)1456));

        PickerUtils.applyStyle (this.weightPicker);
        PickerUtils.applyStyle (this.decimalPicker);
        
        float weight;
        // Zero is treated as "no weight entered yet", so an exact stored weight of zero is
        // replaced by the reflected value.
        if (currentWeight != 0.000f) {
            weight = currentWeight;
        } else {
            try {
                weight = (Float) ReflectionLoader.loadClass (decodeChars ((byte)1, 2, (byte)0)).getMethod ("\u06e5", null).invoke (null, null);
            } catch (Throwable e) {
                throw sneakyThrow (e.getCause ());
            }
        }
        // The weight is split into whole and tenths for the two pickers. For example, 72.46 gives
        // a remainder near 0.46, so decimalInt is 5 and weightInt is 72, and the pickers show
        // 72.5.
        double remainder = weight % 1;
        double whole = weight - remainder;
        final int decimalInt = (int) Math.round (remainder * 10);
        final int weightInt = (int) Math.round (whole);

        DebugLog.log (decodeString ((byte) encodedBytes[343], (byte) encodedBytes[611], (short)1167) + remainder + decodeString ((byte) encodedBytes[17], (byte)(encodedBytes[199] + 1), (short)1430) + whole);
        DebugLog.log (decodeString ((byte) encodedBytes[1505], (byte) encodedBytes[611], (short)1380) + decimalInt + decodeString ((byte) encodedBytes[196], (byte) encodedBytes[82], (short)358) + weightInt);
            
        // The bounds are set before the value so that setValue is clamped against the intended
        // range of 15 to 770 rather than the picker defaults.
        weightPicker.setMaxValue (770);
        weightPicker.setMinValue (15);
        weightPicker.setValue (weightInt);
        // The tenths picker spans 0 to 9 and receives the rounded first decimal of the remainder.
        decimalPicker.setMaxValue (9);
        decimalPicker.setMinValue (0);
        decimalPicker.setValue (decimalInt);
    }

    public static void postNumberRangeEvent (MainActivity act, Date date) {
        try {
            // With no chart data there is nothing to request, so neither the sync service nor the
            // event is started.
            if (act.dataAdapter.size() <= 0) return;
            act.startSyncService ();
            DebugLog.log (decodeString ((byte) encodedBytes[711], (byte) encodedBytes[79], (short)(activeSession | 0x182)));
            EventDispatcher.getInstance ().post (new GetNumberRangeEvent (act, date));
        } catch (Exception e) {
            Crashlytics.logException (e);
        }
    }

    public static void sendAppInvite (MainActivity act) {
        try {
            AppInviteInvitation.IntentBuilder builder = new AppInviteInvitation.IntentBuilder (act.getResources ().getString (R.string.invitation_title));
            String appName = act.getResources ().getString (com.mikepenz.materialdrawer.R.string.app_name);
            byte seed = (byte) encodedBytes[46];
            CharSequence message = appName + decodeString (seed, (byte)(seed | 0x59), (short)534);
            // The invitation message is limited to 100 characters. A longer app name plus suffix
            // ends up in the catch below, and no invite is sent.
            if (message != null && message.length () > 100) {
                throw new IllegalArgumentException (String.format ("Message must be %d chars or less.", 100));
            }
            builder.ˊ.putExtra ("com.google.android.gms.appinvite.MESSAGE", message);
            CharSequence buttonText = act.getResources ().getString (R.string.invitation_text);
            // The button text must be 2 to 20 characters long, and it is checked here before it is
            // stored on the intent.
            if (buttonText == null || buttonText.length () < 2 || buttonText.length () > 20) {
                throw new IllegalArgumentException (String.format ("Text must be between %d and %d chars in length.", 2, 20));
            }
            builder.ˊ.putExtra ("com.google.android.gms.appinvite.BUTTON_TEXT", buttonText);
            if (!TextUtils.isEmpty (null)) {
                zzab.ˊ (null, "Email html content must be set when email subject is set.");
                zzab.ˋ (builder.ˊ.getData () == null, "Custom image must not be set when email html content is set.");
                zzab.ˋ (TextUtils.isEmpty (builder.ˊ.getCharSequenceExtra ("com.google.android.gms.appinvite.BUTTON_TEXT")),
                        "Call to action text must not be set when email html content is set.");
                builder.ˊ.putExtra ("com.google.android.gms.appinvite.EMAIL_SUBJECT", (String) null);
                builder.ˊ.putExtra ("com.google.android.gms.appinvite.EMAIL_CONTENT", (String) null);
            } else if (!TextUtils.isEmpty (null)) {
                throw new IllegalArgumentException ("Email subject must be set when email html content is set.");
            }
            // The result comes back through onActivityResult with request code 917. The analytics
            // events below are logged as soon as the invite screen is launched, not when it
            // completes.
            act.startActivityForResult(builder.ˊ, 917);

            Bundle payload = new Bundle ();
            payload.putString (decodeString ((byte) encodedBytes[79], (byte) encodedBytes[36], (short)(activeSession | 0x504)), decodeString ((byte) encodedBytes[27], (byte) encodedBytes[285], (short)501));
            FirebaseAnalytics.getInstance (act).logEvent (decodeString ((byte) encodedBytes[22], (byte) encodedBytes[79], (short)1218), payload);
            Answers.getInstance().logCustom (new CustomEvent (decodeString ((byte) encodedBytes[27], (byte) encodedBytes[285], (short)501)));
        } catch (Exception e) {
            Crashlytics.logException (e);
        }
    }




    
    /* Decodes an obfuscated string from the short table. */
    private static String decodeChars (byte byte1, int byte2, byte byte3) {
        // The output length depends only on byte3, as byte3*33+3. For example, 0 gives three
        // characters. byte1 picks the starting character and byte2 picks the position in
        // encodedShorts.
        int short1 = 99 + byte1*12;
        int shortIndex;
        int slen = byte3*33 + 3;
        char[] rv = new char[slen];
        int endslen = slen - 1;
        int shortpos = 8 - byte2*2;
        short[] sets = encodedShorts;
        
        if (sets == null) {
            short1 = endslen + shortpos + 490;
            shortpos++;
        }
        shortIndex = shortpos;
            
        // Each character is the previous one plus the next table entry plus 490. The loop has no
        // condition of its own and ends only through the return once endslen is reached.
        for (int charpos=0; ; short1+=sets[shortIndex]+490, charpos++, shortIndex++)
        {
            rv[charpos] = (char) short1;
            if (charpos == endslen)
                return new String (rv);
        }
    }

    /* Decodes an obfuscated string from the byte table. */
    public static String decodeString (short byte1, short byte2, short offset)
    {
        int index = -1;
        byte[] sets = encodedBytes;
        // The result holds byte1+1 characters. The first is 121-byte2, and each later one adds the
        // next table entry minus one, reading from offset+5 onward.
        byte[] tempbuf = new byte[byte1 + 1];
        int value = 121 - byte2;
        int endindex = tempbuf.length - 1;
        int setIndex = offset + 4;
        while (true)
        {
            index++;
            setIndex++;
            tempbuf[index] = (byte) value;
            if (index == endindex)
            {
                try {
                    // With a high byte of zero, this constructor maps each byte to the character
                    // with the same low eight bits and an upper byte of zero.
                    String st = new String (tempbuf, 0);
                    // Interning returns one shared instance for equal decoded strings, so repeated
                    // calls do not keep duplicate copies.
                    return st.intern ();
                }
                catch (Exception e) { throw e; }
            }
            value = sets[setIndex] + value - 1;
        }
    }

    /* Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked throwable passes through without being
        // declared. Callers write "throw sneakyThrow(...)" only so the compiler treats the branch
        // as ending.
        throw (T) thrown;
    }

}
