/*
 * Marker event with no payload; its type alone carries the signal.
 */
package com.dranodor.weightfit.events;

public class ManageRemoveAdsEvent {


 public ManageRemoveAdsEvent() {

  super();

 }

}
