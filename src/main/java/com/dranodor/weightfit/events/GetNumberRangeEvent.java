package com.dranodor.weightfit.events;

import com.dranodor.weightfit.MainActivity;

import java.util.Date;

/**
 * Event asking for a number range for the given date and activity.
 */
public class GetNumberRangeEvent {

 public MainActivity activity;
 public Date date;

 public GetNumberRangeEvent(MainActivity activity, Date date) {

  super();
  this.activity = activity;
  this.date = date;
 }

}
