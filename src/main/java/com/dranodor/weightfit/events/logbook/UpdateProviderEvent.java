/*
 * Marker event with no payload; its type alone carries the signal.
 */
package com.dranodor.weightfit.events.logbook;

public class UpdateProviderEvent {


 public UpdateProviderEvent() {

  super();

 }

}
