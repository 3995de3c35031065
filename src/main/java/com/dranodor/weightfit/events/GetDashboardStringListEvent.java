package com.dranodor.weightfit.events;

import com.dranodor.weightfit.MainActivity;

/**
 * Event asking for dashboard strings, holding the requesting activity.
 */
public class GetDashboardStringListEvent {

 public MainActivity activity;

 public GetDashboardStringListEvent(MainActivity activity) {
  super();
  this.activity = activity;

 }

}
