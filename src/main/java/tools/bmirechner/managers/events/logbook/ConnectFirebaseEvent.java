/*
 * Event carrying a single public boolean, connect, set at construction.
 */
package tools.bmirechner.managers.events.logbook;

public class ConnectFirebaseEvent {

    public boolean connect;

    public ConnectFirebaseEvent(boolean connect) {

        this.connect = connect;
    }
}
