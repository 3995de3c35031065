/*
 * Event object carrying a finished dashboard string list, stored as passed and not copied.
 */
package com.dranodor.weightfit.events;

import java.util.ArrayList;

public class GetDashboardStringListCompleteEvent {

 public ArrayList<String> strings;

 public GetDashboardStringListCompleteEvent(ArrayList<String> strings) {
  super();
  this.strings = strings;
 }

}
