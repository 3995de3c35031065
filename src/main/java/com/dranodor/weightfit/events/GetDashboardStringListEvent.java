package com.dranodor.weightfit.events;

import com.dranodor.weightfit.MainActivity;

/**
 * Event asking for dashboard strings, holding the requesting activity.
 */
public class GetDashboardStringListEvent {

 public MainActivity activity;
 // the user's height (cm), target weight (kg) and weight unit, for the dashboard's BMI and goal
 public double bodyHeight;
 public double goalWeight;
 public String unit;

 public GetDashboardStringListEvent(MainActivity activity) {
  super();
  this.activity = activity;
  this.bodyHeight = activity.user.getHeightCm();
  this.goalWeight = activity.user.getTargetWeightKg();
  this.unit = activity.user.getWeightUnit();
 }

 public MainActivity getActivity() {
  return activity;
 }

}
