/*
 * Event object carrying a computed NumberRange, stored exactly as passed.
 */
package com.dranodor.weightfit.events;

import com.rentavan.charts.NumberRange;

public class GetNumberRangeCompleteEvent {

 public NumberRange range;

 public GetNumberRangeCompleteEvent(NumberRange range) {
  super();
  this.range = range;
 }

}
