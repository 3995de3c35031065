/*
 * Event object carrying a fragment name string, stored as passed.
 */
package com.dranodor.weightfit.events.logbook;

public class ReplaceFragmentEvent {

 public String fragmentName;

 public ReplaceFragmentEvent(String fragmentName) {
  super();
  this.fragmentName = fragmentName;
 }

}
