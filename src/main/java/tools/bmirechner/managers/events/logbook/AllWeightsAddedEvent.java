/*
 * Marker event with no data; only its type matters to subscribers.
 */
package tools.bmirechner.managers.events.logbook;

public class AllWeightsAddedEvent {

    public AllWeightsAddedEvent() {
    }
}
