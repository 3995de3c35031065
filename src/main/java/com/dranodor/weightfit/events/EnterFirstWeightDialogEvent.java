/*
 * Event object carrying one flag, enabled, fixed by its constructor.
 */
package com.dranodor.weightfit.events;

public class EnterFirstWeightDialogEvent {

 public boolean enabled;

 public EnterFirstWeightDialogEvent(boolean enabled) {

  super();
  this.enabled =  enabled;

 }

}
