/*
 * Event object whose connect flag is set to true by its only constructor.
 */
package com.dranodor.weightfit.events.logbook;

public class ConnectFirebaseEvent {

 public boolean connect;

 public ConnectFirebaseEvent() {

  super();

  connect = true;

 }

}
