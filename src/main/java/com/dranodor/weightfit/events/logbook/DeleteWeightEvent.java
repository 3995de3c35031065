/*
 * Event object carrying only the date of the weight entry it targets.
 */
package com.dranodor.weightfit.events.logbook;

import java.util.Date;

public class DeleteWeightEvent {


 public Date date;


 public DeleteWeightEvent(Date date) {

  super();

  this.date  =  date;

 }

}
