/*
 * Event object with one double, value, which stays 0.0 until assigned.
 */
package com.dranodor.weightfit.events.logbook;

public class UpdateWeightChartEvent {

 public double value;

}
