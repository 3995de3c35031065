/*
 * Event object carrying a LineSeries for a chart, stored as passed.
 */
package com.dranodor.weightfit.events.logbook;

import com.rentavan.charts.LineSeries;

public class WeightChartFragmentEvent {

 public LineSeries series;

 public WeightChartFragmentEvent(LineSeries series) {
  super();
  this.series = series;
 }

}
