/*
 * Places a square indicator along a horizontal scale for the BMI, waist-to-height and body-fat
 * results by returning RelativeLayout parameters whose left margin sets the position. Each method
 * splits the container into 8, 6 or 4 equal segments and starts from the segment given by the
 * model's getResultRange. It reads the result and the age through reflective calls on a class
 * named by decryptString, then interpolates inside the matching static Range of that model.
 * Afterwards the margin is overridden to hide the indicator when there is no result, or to pin it
 * to fixed spots beyond the outer ranges, with separate rules by age.
 */
package tools.bmirechner.utils;

import android.view.ViewGroup;
import android.widget.RelativeLayout;


public class UIHelper {

    /**
     * Each segment is one eighth of the container. start puts the indicator at the left edge of
     * segment resultRange, counting from 1, and the switch moves it right by the share of the
     * range the result covers. With an 800 px container, a 40 px indicator, range 3 and bounds
     * 18.5 to 25, a result of 21.75 gives 200 - 20 + 0.5 × 100 = 230.
     */
    public static ViewGroup.LayoutParams getBmiIndicatorLayoutParams
            (float bmiIndicatorContainerWidth, int bmiIndicatorWidth) throws Throwable {

        float result;
        // The segment index comes from the model. Values outside the switch cases leave the
        // start-based margin as it is.
        int resultRange = BmiCalculatorModel.getResultRange();


        float margin, start;
        start = resultRange * (bmiIndicatorContainerWidth / 8) - (bmiIndicatorContainerWidth / 8);
        try {
            result = (Float) Class.forName(decryptString((short) 0, (short) 0, (byte) 0)).getMethod("\u2071", null)
                    .invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        // Subtracting half the indicator width centres it on the segment edge instead of starting
        // it there.
        margin = start - bmiIndicatorWidth / 2f;
        float age;
        try {
            age = (Float) Class.forName(decryptString((short) 0, (short) 0, (byte) 0)).getMethod("\ufe73", null)
                    .invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        float marginEnd;
        // Above age 18, the eight ranges map one to one onto the eight segments.
        if (age > 18) {
            switch (resultRange) {
                case 0:
                    break;
                case 1:
                    // The first segment covers only the last 5 units below range1.max, so lower
                    // results stay at the segment's left edge. If max is 18.5, the segment spans
                    // 13.5 to 18.5.
                    marginEnd = BmiCalculatorModel.range1.max - 5;
                    if (result >= marginEnd) {
                        margin += (result - marginEnd) / (BmiCalculatorModel.range1.max - marginEnd) * (bmiIndicatorContainerWidth / 8);
                    }
                    break;
                case 2:
                    // Inner ranges map linearly: the result's share of max - min becomes the same
                    // share of one segment.
                    margin = margin + (result - BmiCalculatorModel.range2.min) / (BmiCalculatorModel.range2.max - BmiCalculatorModel.range2.min) * (bmiIndicatorContainerWidth / 8);
                    break;
                case 3:
                    margin = margin + (result - BmiCalculatorModel.range3.min) / (BmiCalculatorModel.range3.max - BmiCalculatorModel.range3.min) * (bmiIndicatorContainerWidth / 8);
                    break;
                case 4:
                    margin = margin + (result - BmiCalculatorModel.range4.min) / (BmiCalculatorModel.range4.max - BmiCalculatorModel.range4.min) * (bmiIndicatorContainerWidth / 8);
                    break;
                case 5:
                    margin = margin + (result - BmiCalculatorModel.range5.min) / (BmiCalculatorModel.range5.max - BmiCalculatorModel.range5.min) * (bmiIndicatorContainerWidth / 8);
                    break;
                case 6:
                    margin = margin + (result - BmiCalculatorModel.range6.min) / (BmiCalculatorModel.range6.max - BmiCalculatorModel.range6.min) * (bmiIndicatorContainerWidth / 8);
                    break;
                case 7:
                    margin = margin + (result - BmiCalculatorModel.range7.min) / (BmiCalculatorModel.range7.max - BmiCalculatorModel.range7.min) * (bmiIndicatorContainerWidth / 8);
                    break;
                case 8:
                    // The open top range is drawn as if it spanned 5 units above its minimum.
                    marginEnd = BmiCalculatorModel.range8.min + 5;
                    margin = margin + (result - BmiCalculatorModel.range8.min) / (marginEnd - BmiCalculatorModel.range8.min) * (bmiIndicatorContainerWidth / 8);
                    break;
            }
            // hide the indicator without a result, pin it to the scale ends outside the ranges
            if (result < 1) margin = -bmiIndicatorWidth;
            else if (!(result <= (BmiCalculatorModel.range1.max - 5))) {
                if (result >= (BmiCalculatorModel.range8.min + 5)) {
                    // Right-pinning keeps the whole indicator inside the container, for example at
                    // 800 - 40 = 760.
                    margin = bmiIndicatorContainerWidth - bmiIndicatorWidth;
                }
            } else margin = 0;
        } else {
            float childAge;
            try {
                childAge = (Float) Class.forName(decryptString((short) 0, (short) 0, (byte) 0)).getMethod("\ufe73", null)
                        .invoke(null, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // The age is read again for the child branch. Only ages above 6 get a position;
            // younger ones move the indicator off the left edge by its own width.
            if (childAge > 6) {
                // For children only ranges 3 to 6 are drawn, with range 3 as the open lower end
                // and range 6 as the open upper end. Any other value keeps the margin at its
                // segment's left edge minus half the width.
                switch (resultRange) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 3:
                        marginEnd = BmiCalculatorModel.range3.max - 5;
                        if (result >= marginEnd) {
                            margin += (result - marginEnd) / (BmiCalculatorModel.range3.max - marginEnd) * (bmiIndicatorContainerWidth / 8);
                        }
                        break;
                    case 4:
                        margin = margin + (result - BmiCalculatorModel.range4.min) / (BmiCalculatorModel.range4.max - BmiCalculatorModel.range4.min) * (bmiIndicatorContainerWidth / 8);
                        break;
                    case 5:
                        margin = margin + (result - BmiCalculatorModel.range5.min) / (BmiCalculatorModel.range5.max - BmiCalculatorModel.range5.min) * (bmiIndicatorContainerWidth / 8);
                        break;
                    case 6:
                        marginEnd = BmiCalculatorModel.range6.min + 5;
                        margin = margin + (result - BmiCalculatorModel.range6.min) / (marginEnd - BmiCalculatorModel.range6.min) * (bmiIndicatorContainerWidth / 8);
                        break;
                }

                // hide the indicator without a result, pin it to the scale ends outside the ranges
                if (result < 1) margin = -bmiIndicatorWidth;
                else if (!(result <= (BmiCalculatorModel.range3.max - 5))) {
                    if (result >= (BmiCalculatorModel.range6.min + 5)) {
                        margin = 6 * (bmiIndicatorContainerWidth / 8) - bmiIndicatorWidth / 2f;
                    }
                } else margin = 2 * (bmiIndicatorContainerWidth / 8) - bmiIndicatorWidth / 2f;
            } else {
                margin = -bmiIndicatorWidth;
            }
        }

        // The indicator is a square of bmiIndicatorWidth, and only the left margin is set. The
        // cast to int drops the fraction towards zero, so -20.7 becomes -20.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                bmiIndicatorWidth,
                bmiIndicatorWidth
        );
        layoutParams.setMargins((int) margin, 0, 0, 0);

        return layoutParams;
    }


    /**
     * Uses the same scheme over six segments, with the waist-to-height result read through its own
     * reflective call. The edge ranges stretch 0.1 instead of 5, and a result below 0.01 counts as
     * none. With a 600 px container and a 30 px indicator, range 2 gives start 100 and margin 85
     * before interpolation.
     */
    public static ViewGroup.LayoutParams getWhtrIndicatorLayoutParams
            (float whtrIndicatorContainerWidth, int whtrIndicatorWidth) throws Throwable {

        float result;

        int resultRange = WhtrCalculatorModel.getResultRange();

        float margin, start;

        start = resultRange * (whtrIndicatorContainerWidth / 6) - (whtrIndicatorContainerWidth / 6);

        try {
            result = (Float) Class.forName(decryptString((short) 0, (short) 0, (byte) 0)).getMethod("\ufe76", null)
                    .invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        margin = start - whtrIndicatorWidth / 2f;

        float age;
        try {
            age = (Float) Class.forName(decryptString((short) 0, (short) 0, (byte) 0)).getMethod("\ufe73", null)
                    .invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }

        float marginEnd;
        // Above age 15, the six ranges fill all six segments.
        if (age > 15) {
            switch (resultRange) {
                case 0:
                    break;
                case 1:
                    // Only the top 0.1 of range 1 is spread over the first segment; if max is 0.4,
                    // a result of 0.35 adds half a segment.
                    marginEnd = WhtrCalculatorModel.range1.max - 0.1f;
                    if (result >= marginEnd) {
                        margin += (result - marginEnd) / (WhtrCalculatorModel.range1.max - marginEnd) * (whtrIndicatorContainerWidth / 6);
                    }
                    break;
                case 2:
                    margin = margin + (result - WhtrCalculatorModel.range2.min) / (WhtrCalculatorModel.range2.max - WhtrCalculatorModel.range2.min) * (whtrIndicatorContainerWidth / 6);
                    break;
                case 3:
                    margin = margin + (result - WhtrCalculatorModel.range3.min) / (WhtrCalculatorModel.range3.max - WhtrCalculatorModel.range3.min) * (whtrIndicatorContainerWidth / 6);
                    break;
                case 4:
                    margin = margin + (result - WhtrCalculatorModel.range4.min) / (WhtrCalculatorModel.range4.max - WhtrCalculatorModel.range4.min) * (whtrIndicatorContainerWidth / 6);
                    break;
                case 5:
                    margin = margin + (result - WhtrCalculatorModel.range5.min) / (WhtrCalculatorModel.range5.max - WhtrCalculatorModel.range5.min) * (whtrIndicatorContainerWidth / 6);
                    break;
                case 6:
                    marginEnd = WhtrCalculatorModel.range6.min + 0.1f;
                    margin = margin + (result - WhtrCalculatorModel.range6.min) / (marginEnd - WhtrCalculatorModel.range6.min) * (whtrIndicatorContainerWidth / 6);
                    break;
            }
            // hide the indicator without a result, pin it to the scale ends outside the ranges
            if (result < 0.01f) margin = -whtrIndicatorWidth;
            else if (!(result <= (WhtrCalculatorModel.range1.max - 0.1f))) {
                if (result >= (WhtrCalculatorModel.range6.min + 0.1f)) {
                    margin = whtrIndicatorContainerWidth - whtrIndicatorWidth;
                }
            } else margin = 0;
        } else {
            // At 15 or below there is no lower age cutoff, and range 5 is the open top, stretched
            // 0.1 above its minimum.
            switch (resultRange) {
                case 1:
                    marginEnd = WhtrCalculatorModel.range1.max - 0.1f;
                    if (result >= marginEnd) {
                        margin += (result - marginEnd) / (WhtrCalculatorModel.range1.max - marginEnd) * (whtrIndicatorContainerWidth / 6);
                    }
                    break;
                case 2:
                    margin = margin + (result - WhtrCalculatorModel.range2.min) / (WhtrCalculatorModel.range2.max - WhtrCalculatorModel.range2.min) * (whtrIndicatorContainerWidth / 6);
                    break;
                case 3:
                    margin = margin + (result - WhtrCalculatorModel.range3.min) / (WhtrCalculatorModel.range3.max - WhtrCalculatorModel.range3.min) * (whtrIndicatorContainerWidth / 6);
                    break;
                case 4:
                    margin = margin + (result - WhtrCalculatorModel.range4.min) / (WhtrCalculatorModel.range4.max - WhtrCalculatorModel.range4.min) * (whtrIndicatorContainerWidth / 6);
                    break;
                case 5:
                    marginEnd = WhtrCalculatorModel.range5.min + 0.1f;
                    margin = margin + (result - WhtrCalculatorModel.range5.min) / (marginEnd - WhtrCalculatorModel.range5.min) * (whtrIndicatorContainerWidth / 6);
                    break;
            }
            // hide the indicator without a result, pin it to the scale ends outside the ranges
            if (result < 0.01f) margin = -whtrIndicatorWidth;
            else if (!(result <= (WhtrCalculatorModel.range1.max - 0.1f))) {
                if (result >= (WhtrCalculatorModel.range5.min + 0.1f)) {
                    margin = 5 * (whtrIndicatorContainerWidth / 6) - whtrIndicatorWidth / 2f;
                }
            } else margin = whtrIndicatorContainerWidth / 6 - whtrIndicatorWidth / 2f;
        }

        // As for BMI, the result is a square whose left margin is truncated to int.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                whtrIndicatorWidth,
                whtrIndicatorWidth
        );
        layoutParams.setMargins((int) margin, 0, 0, 0);

        return layoutParams;
    }


    /**
     * Uses four segments for the body-fat result. Unlike the other two methods, the margin is
     * shifted by half the indicator width only once the age check passes. At age 6 or below, the
     * indicator keeps its left edge at the segment start (100 for range 2 in a 400 px container)
     * and is neither interpolated nor hidden.
     */
    public static ViewGroup.LayoutParams getBfpIndicatorLayoutParams
            (float bfpIndicatorContainerWidth, int bfpIndicatorWidth) throws Throwable {

        float result;

        int resultRange = BfpCalculatorModel.getResultRange();
        float margin, start;

        start = resultRange * (bfpIndicatorContainerWidth / 4) - (bfpIndicatorContainerWidth / 4);

        try {
            result = (Float) Class.forName(decryptString((short) 0, (short) 0, (byte) 0)).getMethod("\ufe7a", null)
                    .invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        margin = start;

        float age;
        try {
            age = (Float) Class.forName(decryptString((short) 0, (short) 0, (byte) 0)).getMethod("\ufe73", null)
                    .invoke(null, null);
        } catch (Throwable e) {
            throw e.getCause();
        }

        float marginEnd;
        if (age > 6) {
            margin = start - bfpIndicatorWidth / 2f;
            switch (resultRange) {
                case 0:
                    break;
                case 1:
                    marginEnd = BfpCalculatorModel.range1.max - 5;
                    // Applies the same top-5-units rule as the BMI scale, written as a conditional
                    // expression.
                    margin = result >= marginEnd ? margin + ((result - marginEnd) / (BfpCalculatorModel.range1.max - marginEnd) *
                            (bfpIndicatorContainerWidth / 4)) : margin;
                    break;
                case 2:
                    margin = margin + (result - BfpCalculatorModel.range2.min) / (BfpCalculatorModel.range2.max - BfpCalculatorModel.range2.min) * (bfpIndicatorContainerWidth / 4);
                    break;
                case 3:
                    margin = margin + (result - BfpCalculatorModel.range3.min) / (BfpCalculatorModel.range3.max - BfpCalculatorModel.range3.min) * (bfpIndicatorContainerWidth / 4);
                    break;
                case 4:
                    // Range 4 is the open top, stretched 5 units above its minimum.
                    marginEnd = BfpCalculatorModel.range4.min + 5;
                    margin = margin + (result - BfpCalculatorModel.range4.min) / (marginEnd - BfpCalculatorModel.range4.min) * (bfpIndicatorContainerWidth / 4);
                    break;
            }
            // hide the indicator without a result, pin it to the scale ends outside the ranges
            if (result < 0.01f) margin = -bfpIndicatorWidth;
            else if (!(result <= (BfpCalculatorModel.range1.max - 5))) {
                if (result >= (BfpCalculatorModel.range4.min + 5)) {
                    margin = bfpIndicatorContainerWidth - bfpIndicatorWidth;
                }
            } else margin = 0;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                bfpIndicatorWidth,
                bfpIndicatorWidth
        );
        layoutParams.setMargins((int) margin, 0, 0, 0);

        return layoutParams;
    }


    /**
     * Table this class's decryptString walks. Every call passes zeros, so the walk always starts
     * from the same values.
     */
    private static final short[] encodedChars = {99, -111, 48, 73, -554, 555};
    private static int cipherSeed = 0x00000006;


    // decodes the class name used for the reflective lookups
    private static String decryptString(short start, short length, byte seed) {
        short[] data = encodedChars;
        int count = start * 2 + 3;
        int written = 0;
        int position = length * 3 + 4;
        int value = 111 - seed * 2;
        char[] chars = new char[count];
        if (data == null) {
            int previous = position;
            position++;
            value = previous + count + 489;
        }
        while (true) {
            chars[written++] = (char) value;
            if (written == count) {
                return new String(chars);
            }
            short next = data[position];
            position++;
            value = value + next + 489;
        }
    }
}
