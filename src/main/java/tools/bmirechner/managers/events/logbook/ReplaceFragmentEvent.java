/*
 * Event with one public string field, fragment, assigned after creation.
 */
package tools.bmirechner.managers.events.logbook;

public class ReplaceFragmentEvent {

    public String fragment;
}
