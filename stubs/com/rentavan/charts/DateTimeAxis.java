// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

import java.text.DateFormat;
import java.util.Date;

public class DateTimeAxis extends Axis {
    DateFrequency paddingLow;
    DateFrequency paddingHigh;

    public void setRangePaddingHigh(DateFrequency padding) { paddingHigh = padding; }

    public void setRangePaddingLow(DateFrequency padding) { paddingLow = padding; }

    /**
     * animate and bounceAtLimits are ignored here; ShinobiCharts honours them.
     */
    public boolean requestCurrentDisplayedRange(Date minimum, Date maximum, boolean animate, boolean bounceAtLimits) {
        return showRange(minimum.getTime(), maximum.getTime());
    }

    @Override String label(double value) {
        return DateFormat.getDateInstance(DateFormat.SHORT).format(new Date((long) value));
    }
}
