package com.rentavan.advancedcharting.windowing;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @exclude
 *         <p>Provides an interface from which to reference policies for how to extract data from
 *         Data series for windowing operations.</p>
 */
@Retention(value = RetentionPolicy.SOURCE)
public @interface DataExtractionPolicy {

   /**
     * A policy to return just the x value from a Data point.
     */
    int X_VALUE = 0;

   /**
     * A policy to return just the y value from a Data point.
     */
    int Y_VALUE = 1;


   /**
     * A policy to return the ordinate values of financial data.
     */
    int FINANCIAL_ORDINATE_VALUE = 2;

}
