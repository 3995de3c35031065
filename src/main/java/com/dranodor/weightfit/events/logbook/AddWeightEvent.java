/*
 * Event object pairing a date with a boxed weight, which may be null.
 */
package com.dranodor.weightfit.events.logbook;

import java.util.Date;

public class AddWeightEvent {

 public Date date;
 public Double weight;

 public AddWeightEvent(Date date, Double weight) {

  super();
  this.date = date;
  this.weight = weight;

 }

}
