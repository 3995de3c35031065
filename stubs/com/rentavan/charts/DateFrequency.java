// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

/** A span of time: so many days (or other units). */
public class DateFrequency {
    public enum Denomination { DAYS }

    private final int count;
    private final Denomination denomination;

    public DateFrequency(int count, Denomination denomination) {
        this.count = count;
        this.denomination = denomination;
    }

    long millis() {
        return count * 24L * 60 * 60 * 1000;
    }
}
