package com.dranodor.weightfit.events;

import com.dranodor.weightfit.MainActivity;

import java.util.Date;

/**
 * Event asking for a number range for the given date and activity.
 */
public class GetNumberRangeEvent {

 public MainActivity activity;
 public Date date;
 // the user's target weight (kg) and weight unit, for the range's target line
 public double goalWeight;
 public String unit;

 public GetNumberRangeEvent(MainActivity activity, Date date) {

  super();
  this.activity = activity;
  this.date = date;
  this.goalWeight = activity.user.getTargetWeightKg();
  this.unit = activity.user.getWeightUnit();
 }

 public MainActivity getActivity() {
  return activity;
 }

 public Date getDate() {
  return date;
 }

}
