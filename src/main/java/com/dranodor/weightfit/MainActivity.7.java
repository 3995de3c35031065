package com.dranodor.weightfit;
import com.dranodor.weightfit.events.logbook.AllWeightsAddedEvent;
import com.dranodor.weightfit.events.logbook.UpdateWeightChartAxisEvent;
import com.dranodor.weightfit.firebase.objects.User;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DatabaseReference;
import com.rentavan.charts.SimpleDataAdapter;
import java.util.Date;

import shared.HeightConverter;
import shared.DebugLog;
import shared.EventBus;
import shared.JodaDateFormats;
import shared.Subscribe;
import shared.ReflectionLoader;
import shared.ThreadMode;
import shared.ToolbarHost;
import shared.CalendarDate;
import shared.YearsSpan;
import shared.ParsedDateTime;
import shared.DataHelper;

/**
 * Activity that holds the weight chart's data adapter and the signed-in user's profile, and
 * forwards both to a class loaded by reflection.
 */
public class MainActivity extends ToolbarHost {

    public DataHelper dataHelper;

    public SimpleDataAdapter<Date, Double> dataAdapter = new SimpleDataAdapter<>();
    public DatabaseReference databaseReference;

    public User user = new User();

    /**
     * Step counters used to choose switch branches. Each update keeps the value in 0..127 with %
     * 128, and its parity picks the case. Where both cases do the same work, the parity has no
     * effect on the result.
     */
    public static int decodeKeyC; public static int stepCounter;
    public static final byte[] encodedBytes;
    private static final short[] charTable = {45, -38, 114, 75, -555, 554, -555, 576, -478, -492, -553, -439, -475, -490, -491,
            -483, -497, -555, -417, -508, -486, -492, -489, -478, -504, -487, -479, -560, -459, -470, -482, -485, -535,
            -456, -473, -501, -477, -503, -479, -485, -575, -421, -493};

    // Pushes the latest weight and the user's profile values to a reflectively loaded class.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(AllWeightsAddedEvent event) {
        try {
            DebugLog.log(decodeString((byte) encodedBytes[1492], (byte) encodedBytes[6], (short) -encodedBytes[1002]));
            Exception e;
            failure: {
                Exception rethrown;
                weightDone: {
                    float f;
                    applyWeight: {
                        checkWeight: {
                            firstCheck: {
                                try {
                                    // The axis update is posted before the empty check, so it
                                    // fires even when there are no weights.
                                    EventBus.getDefault().post(new UpdateWeightChartAxisEvent());
                                    int size = dataAdapter.size();
                                    // Zero stays as the weight when the adapter is empty. Because
                                    // of that, the later "greater than 20" test never forwards a
                                    // weight for an empty chart.
                                    f = 0.0F;
                                    switch (size <= 0 ? 7 : 95) {
                                        case 7:
                                            break firstCheck;
                                        default:
                                            {
                                                // The last point's Y value is taken as the latest
                                                // weight. This assumes points are stored in time
                                                // order and that Y is a Double.
                                                float lastWeight = f = (float) ((Double) dataAdapter.get(size - 1).getY()).doubleValue();
                                                try {
                                                    Object[] args = {lastWeight};
                                                    // Reflective calls wrap errors in
                                                    // InvocationTargetException. Each catch rethrows
                                                    // getCause() so the outer handler sees the real
                                                    // exception.
                                                    ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02cc", float.class)
                                                            .invoke(null, args);
                                                    break;
                                                } catch (Throwable caught) {
                                                    throw caught.getCause();
                                                }
                                            }
                                    }
                                } catch (Exception caught) {
                                    e = caught;
                                    break failure;
                                }
                                // Example: a stepCounter of 10 gives 97, so decodeKeyC becomes 97
                                // and the odd result runs the boolean check below.
                                int i = MainActivity.stepCounter + 87;
                                decodeKeyC = i % 128;
                                switch (i % 2 == 0 ? 1 : 0) {
                                    case 1:
                                        break;
                                    default:
                                        {
                                            int j;
                                            try {
                                                // When the reflective flag is false, the handler
                                                // returns at once and skips all weight and profile
                                                // forwarding.
                                                j = !((Boolean) ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0))
                                                        .getMethod("\u141d", null).invoke(null, null)).booleanValue()
                                                        ? 79 : 48;
                                            } catch (Throwable caught) {
                                                try {
                                                    throw caught.getCause();
                                                } catch (Exception cause) {
                                                    e = cause;
                                                    break failure;
                                                }
                                            }
                                            switch (j) {
                                                case 79:
                                                    return;
                                                default:
                                                    break checkWeight;
                                            }
                                        }
                                }
                            }
                            // Reached when the chart is empty or the step parity was even. The
                            // same flag must be true to continue, otherwise the handler returns.
                            try {
                                int i;
                                try {
                                    i = !((Boolean) ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u141d", null)
                                            .invoke(null, null)).booleanValue() ? 70 : 25;
                                } catch (Throwable caught) {
                                    throw caught.getCause();
                                }
                                switch (i) {
                                    case 70:
                                        return;
                                    default:
                                        break;
                                }
                            } catch (Exception caught) {
                                e = caught;
                                break failure;
                            }
                            int counter;
                            try {
                                counter = MainActivity.stepCounter;
                            } catch (Exception caught) {
                                throw caught;
                            }
                            // Example: a stepCounter of 4 gives 55, so decodeKeyC becomes 55. The
                            // odd result takes the branch that checks the weight right here.
                            int i = counter + 51;
                            int j = i % 128;
                            int k;
                            try {
                                decodeKeyC = j;
                                k = i % 2 == 0 ? 24 : 84;
                            } catch (Exception caught) {
                                rethrown = caught;
                                throw rethrown;
                            }
                            try {
                                switch (k) {
                                    case 24:
                                        break;
                                    default:
                                        DebugLog.log(decodeString((byte) encodedBytes[17], (byte) encodedBytes[8], (short) 927));
                                        // A weight is forwarded only if it is strictly above 20. A
                                        // weight of 20 or less, or NaN, skips forwarding but still
                                        // goes on to the profile.
                                        switch (!(f > 20.0F) ? 81 : 11) {
                                            case 81:
                                                break weightDone;
                                            default:
                                                break applyWeight;
                                        }
                                }
                            } catch (Exception caught) {
                                e = caught;
                                break failure;
                            }
                        }
                        // The even-parity path applies the same above-20 test as the branch before
                        // it.
                        try {
                            DebugLog.log(decodeString((byte) encodedBytes[17], (byte) encodedBytes[8], (short) 927));
                            switch (!(f > 20.0F) ? 51 : 69) {
                                case 69:
                                    break;
                                default:
                                    break weightDone;
                            }
                        } catch (Exception caught) {
                            e = caught;
                            break failure;
                        }
                    }
                    try {
                        try {
                            // The float is boxed into the argument array so Method.invoke can
                            // match the primitive float parameter.
                            Object[] args = {f};
                            ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u141d", float.class).invoke(null, args);
                        } catch (Throwable caught) {
                            throw caught.getCause();
                        }
                    } catch (Exception caught) {
                        e = caught;
                        break failure;
                    }
                }
                afterAge: {
                    ageKnown: {
                        unitAlt: {
                            unitMatched: {
                                try {
                                    // getWeightUnit() must not be null, or equals throws
                                    // NullPointerException, which is logged and ends the handler.
                                    boolean equals = user.getWeightUnit()
                                            .equals(decodeString((byte) encodedBytes[39], (byte) encodedBytes[196], (short) 1237));
                                    unitOther: {
                                        // A matching unit jumps past the unitMatched block to the
                                        // code after it. A different unit falls through to the
                                        // call just below.
                                        if (equals) {
                                            switch (31) {
                                                case 31:
                                                    break unitMatched;
                                                case 69:
                                                    break unitOther;
                                                default:
                                                    break;
                                            }
                                        }
                                        while (true) {
                                            switch (69) {
                                                case 31:
                                                    break unitMatched;
                                                case 69:
                                                    break;
                                                default:
                                                    continue;
                                            }
                                            break;
                                        }
                                    }
                                    // Only a weight unit that did not match reaches this call. It
                                    // then continues into the parity step that follows.
                                    String s = decodeString((byte) encodedBytes[39], (byte) encodedBytes[271], (short) 1443);
                                    try {
                                        Object[] args = {s};
                                        ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u141d", String.class)
                                                .invoke(null, args);
                                    } catch (Throwable caught) {
                                        throw caught.getCause();
                                    }
                                } catch (Exception caught) {
                                    e = caught;
                                    break failure;
                                }
                                // Odd parity goes straight to the birthday check after unitAlt.
                                // Even parity checks the birthday here. Both paths lead to the age
                                // section only when a birthday is set.
                                int i = decodeKeyC + 87;
                                MainActivity.stepCounter = i % 128;
                                int j = i % 2 != 0 ? 0 : 1;
                                while (true) {
                                    switch (j) {
                                        case 0:
                                            break unitAlt;
                                        case 1:
                                            try {
                                                int k = user.getBirthday() == null ? 14 : 7;
                                                while (true) {
                                                    switch (k) {
                                                        case 7:
                                                            break ageKnown;
                                                        case 14:
                                                            break afterAge;
                                                        default:
                                                            k = 7;
                                                            continue;
                                                    }
                                                }
                                            } catch (Exception caught) {
                                                e = caught;
                                                break failure;
                                            }
                                        default:
                                            j = 1;
                                            continue;
                                    }
                                }
                            }
                            // Only a matching weight unit reaches this call, which passes a
                            // different string than the non-matching path.
                            int i;
                            try {
                                i = decodeKeyC;
                            } catch (Exception caught) {
                                rethrown = caught;
                                throw rethrown;
                            }
                            int j = i + 81;
                            int k = j % 128;
                            try {
                                MainActivity.stepCounter = k;
                            } catch (Exception caught) {
                                rethrown = caught;
                                throw rethrown;
                            }
                            int m = j % 2;
                            try {
                                String s = decodeString((byte) encodedBytes[39], (byte) encodedBytes[772], (short) 1236);
                                try {
                                    Object[] args = {s};
                                    ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u141d", String.class)
                                            .invoke(null, args);
                                } catch (Throwable caught) {
                                    throw caught.getCause();
                                }
                            } catch (Exception caught) {
                                e = caught;
                                break failure;
                            }
                        }
                        try {
                            // With no birthday the age section is skipped entirely.
                            if (user.getBirthday() != null) {
                                switch (91) {
                                    case 14:
                                        break afterAge;
                                    case 91:
                                        break ageKnown;
                                    default:
                                        break;
                                }
                            }
                            while (true) {
                                switch (14) {
                                    case 14:
                                        break afterAge;
                                    case 91:
                                        break;
                                    default:
                                        continue;
                                }
                                break;
                            }
                        } catch (Exception caught) {
                            e = caught;
                            break failure;
                        }
                    }
                    YearsSpan age;
                    int i;
                    try {
                        // The birthday string gets a fixed suffix before parsing. A birthday the
                        // formatter cannot parse throws, is logged, and stops all later profile
                        // forwarding.
                        String s = user.getBirthday() + decodeString((byte) encodedBytes[162], (byte) encodedBytes[900], (short) 241);
                        ParsedDateTime birthDateTime = JodaDateFormats.DateTimeFormatterHolder.getFormatter().parse(s).toDateTime();
                        Date date = new Date(birthDateTime.getMillis());
                        // Age is counted in whole years from the birth date to today.
                        age = YearsSpan.between(new CalendarDate(date), new CalendarDate());
                        // Zero or negative ages, such as a birthday in the future or less than a
                        // year ago, are not forwarded.
                        i = age.getYears() <= 0 ? 47 : 0;
                    } catch (Exception caught) {
                        e = caught;
                        break failure;
                    }
                    ageLoop: while (true) {
                        switch (i) {
                            case 0:
                                {
                                    int j = MainActivity.stepCounter + 111;
                                    decodeKeyC = j % 128;
                                    int k = j % 2 == 0 ? 40 : 97;
                                    while (true) {
                                        // Both parity cases forward the same age, so only the
                                        // counter update differs between them.
                                        switch (k) {
                                            case 40:
                                                try {
                                                    float f = age.getYears();
                                                    try {
                                                        Object[] args = {f};
                                                        ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0))
                                                                .getMethod("\u02ca", float.class).invoke(null, args);
                                                        break;
                                                    } catch (Throwable caught) {
                                                        throw caught.getCause();
                                                    }
                                                } catch (Exception caught) {
                                                    e = caught;
                                                    break failure;
                                                }
                                            case 97:
                                                try {
                                                    float f = age.getYears();
                                                    try {
                                                        Object[] args = {f};
                                                        ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0))
                                                                .getMethod("\u02ca", float.class).invoke(null, args);
                                                        break;
                                                    } catch (Throwable caught) {
                                                        throw caught.getCause();
                                                    }
                                                } catch (Exception caught) {
                                                    e = caught;
                                                    break failure;
                                                }
                                            default:
                                                k = 97;
                                                continue;
                                        }
                                        break ageLoop;
                                    }
                                }
                            case 47:
                                break;
                            default:
                                i = 0;
                                continue;
                        }
                        break;
                    }
                }
                int i;
                try {
                    // Writes the whole profile to the debug log, using the same separator between
                    // each field. A null field appears as "null", which string concatenation
                    // allows.
                    String s = decodeString((byte) encodedBytes[196], (byte) encodedBytes[8], (short) 1222);
                    String birthday = user.getBirthday();
                    byte key1 = (byte) encodedBytes[46];
                    String sep1 = decodeString(key1, (byte) (key1 | 0x59), (short) 534);
                    String gender = user.getGender();
                    byte key2 = (byte) encodedBytes[46];
                    String sep2 = decodeString(key2, (byte) (key2 | 0x59), (short) 534);
                    double heightCm = user.getHeightCm();
                    byte key3 = (byte) encodedBytes[46];
                    String sep3 = decodeString(key3, (byte) (key3 | 0x59), (short) 534);
                    String heightUnit = user.getHeightUnit();
                    byte key4 = (byte) encodedBytes[46];
                    DebugLog.log(s + birthday + sep1 + gender + sep2 + heightCm + sep3 + heightUnit
                            + decodeString(key4, (byte) (key4 | 0x59), (short) 534) + user.getWeightUnit());
                    // With no gender set, the gender forwarding is skipped and the code goes
                    // straight to height.
                    i = user.getGender() == null ? 62 : 45;
                } catch (Exception caught) {
                    e = caught;
                    break failure;
                }
                profileLoop: while (true) {
                    genderSwitch: switch (i) {
                        case 45:
                            {
                                int j = decodeKeyC + 67;
                                MainActivity.stepCounter = j % 128;
                                int k = j % 2 != 0 ? 0 : 1;
                                genderOther: while (true) {
                                    genderMatched: switch (k) {
                                        case 0:
                                            try {
                                                // Both parity cases make the same comparison. A
                                                // match goes to the call after the switch, and any
                                                // other value goes to the call after the loop.
                                                if (user.getGender()
                                                        .equals(decodeString((byte) encodedBytes[14], (byte) encodedBytes[201], (short) 372))) {
                                                    switch (1) {
                                                        case 0:
                                                            break genderOther;
                                                        case 1:
                                                            break genderMatched;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                while (true) {
                                                    switch (0) {
                                                        case 0:
                                                            break genderOther;
                                                        case 1:
                                                            break genderMatched;
                                                        default:
                                                            continue;
                                                    }
                                                }
                                            } catch (Exception caught) {
                                                e = caught;
                                                break profileLoop;
                                            }
                                        case 1:
                                            try {
                                                if (user.getGender()
                                                        .equals(decodeString((byte) encodedBytes[14], (byte) encodedBytes[201], (short) 372))) {
                                                    switch (87) {
                                                        case 4:
                                                            break genderOther;
                                                        case 87:
                                                            break genderMatched;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                while (true) {
                                                    switch (4) {
                                                        case 4:
                                                            break genderOther;
                                                        case 87:
                                                            break genderMatched;
                                                        default:
                                                            continue;
                                                    }
                                                }
                                            } catch (Exception caught) {
                                                e = caught;
                                                break profileLoop;
                                            }
                                        default:
                                            k = 1;
                                            continue;
                                    }
                                    try {
                                        // The matched gender passes the string it was compared
                                        // against, not the value stored on the user.
                                        DebugLog.log(decodeString((byte) encodedBytes[189], (byte) encodedBytes[8], (short) 1009));
                                        String s = decodeString((byte) encodedBytes[14], (byte) encodedBytes[201], (short) 372);
                                        try {
                                            Object[] args = {s};
                                            ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u037a", String.class)
                                                    .invoke(null, args);
                                        } catch (Throwable caught) {
                                            throw caught.getCause();
                                        }
                                    } catch (Exception caught) {
                                        e = caught;
                                        break profileLoop;
                                    }
                                    // Only the counter is updated here. The parity result in n is
                                    // not used.
                                    int m = decodeKeyC + 103;
                                    MainActivity.stepCounter = m % 128;
                                    int n = m % 2;
                                    break genderSwitch;
                                }
                                try {
                                    // Any gender that did not match, including an empty one, is
                                    // sent as a single fixed alternative.
                                    DebugLog.log(decodeString((byte) encodedBytes[162], (byte) encodedBytes[8], (short) 838));
                                    String s = decodeString((byte) encodedBytes[31], (byte) encodedBytes[21], (short) 898);
                                    try {
                                        Object[] args = {s};
                                        ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u037a", String.class)
                                                .invoke(null, args);
                                        // This unlabeled break leaves the genderSwitch switch, so
                                        // the code continues with height.
                                        break;
                                    } catch (Throwable caught) {
                                        throw caught.getCause();
                                    }
                                } catch (Exception caught) {
                                    e = caught;
                                    break profileLoop;
                                }
                            }
                        case 62:
                            break;
                        default:
                            i = 45;
                            continue;
                    }
                    double heightCm;
                    try {
                        heightCm = user.getHeightCm();
                        // With no height unit the handler returns, so nothing about height is
                        // forwarded.
                        heightSwitch: switch (user.getHeightUnit() == null ? 45 : 11) {
                            case 11:
                                // The unit must equal the compared string to send centimetres. Any
                                // other unit sends feet and inches.
                                switch (!user.getHeightUnit().equals(decodeString((byte) encodedBytes[39], (byte) encodedBytes[499], (short) 1372)) ? 57
                                        : 65) {
                                    case 65:
                                        {
                                            String s = decodeString((byte) encodedBytes[39], (byte) encodedBytes[479], (short) 1373);
                                            int j;
                                            try {
                                                Object[] args = {s};
                                                ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02cf", String.class)
                                                        .invoke(null, args);
                                                // Centimetres are forwarded only when the height is
                                                // above 20. Otherwise the handler returns after
                                                // passing the unit string.
                                                j = !(heightCm > 20.0) ? 49 : 71;
                                            } catch (Throwable caught) {
                                                throw caught.getCause();
                                            }
                                            switch (j) {
                                                case 71:
                                                    break heightSwitch;
                                                default:
                                                    return;
                                            }
                                        }
                                    default:
                                        {
                                            String s = decodeString((byte) encodedBytes[79], (byte) encodedBytes[483], (short) 1374);
                                            try {
                                                Object[] args = {s};
                                                ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02cf", String.class)
                                                        .invoke(null, args);
                                            } catch (Throwable caught) {
                                                throw caught.getCause();
                                            }
                                            // The converter returns feet and inches as strings
                                            // that Float.valueOf parses. A value it cannot parse
                                            // throws NumberFormatException, which is logged.
                                            String[] parts = HeightConverter.toFeetAndInches(heightCm);
                                            Float feet = Float.valueOf(parts[0]);
                                            Float inches = Float.valueOf(parts[1]);
                                            // Feet and inches are sent only for a height above 20,
                                            // using the same threshold as the centimetre path.
                                            switch (!(heightCm > 20.0) ? 8 : 96) {
                                                case 96:
                                                    {
                                                        float feetValue = feet;
                                                        try {
                                                            Object[] args = {feetValue};
                                                            ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0))
                                                                    .getMethod("\u02ce", float.class).invoke(null, args);
                                                        } catch (Throwable caught) {
                                                            throw caught.getCause();
                                                        }
                                                        float inchesValue = inches;
                                                        try {
                                                            Object[] args = {inchesValue};
                                                            ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0))
                                                                    .getMethod("\u02cf", float.class).invoke(null, args);
                                                            return;
                                                        } catch (Throwable caught) {
                                                            throw caught.getCause();
                                                        }
                                                    }
                                                default:
                                                    return;
                                            }
                                        }
                                }
                            default:
                                return;
                        }
                    } catch (Exception caught) {
                        e = caught;
                        break;
                    }
                    // Reached only on the centimetre path with a height above 20. Both parity
                    // cases send the same value.
                    int j = MainActivity.stepCounter + 101;
                    decodeKeyC = j % 128;
                    switch (j % 2 == 0 ? 62 : 35) {
                        case 35:
                            {
                                float f = (float) heightCm;
                                try {
                                    Object[] args = {f};
                                    ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02cb", float.class).invoke(null, args);
                                    return;
                                } catch (Throwable caught) {
                                    try {
                                        throw caught.getCause();
                                    } catch (Exception cause) {
                                        e = cause;
                                        break;
                                    }
                                }
                            }
                        default:
                            {
                                float f = (float) heightCm;
                                try {
                                    Object[] args = {f};
                                    ReflectionLoader.loadClass(decodeChars((byte) 1, 2, (byte) 0)).getMethod("\u02cb", float.class).invoke(null, args);
                                    return;
                                } catch (Throwable caught) {
                                    try {
                                        throw caught.getCause();
                                    } catch (Exception cause) {
                                        e = cause;
                                        break;
                                    }
                                }
                            }
                    }
                    break;
                }
            }
            // Only failures that break to the labels reach this line. Normal paths return before
            // it, so a run that succeeds logs nothing.
            Crashlytics.logException(e);
        } catch (Throwable undeclared) {
            // Throwables rethrown from getCause() are not declared by this method, so they are
            // thrown again without being wrapped.
            throw sneakyThrow(undeclared);
        }
    }

}
