// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

import java.util.Date;

public class DateRange {
    private final Date minimum;
    private final Date maximum;

    public DateRange(Date minimum, Date maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public Date getMinimum() { return minimum; }

    public Date getMaximum() { return maximum; }
}
