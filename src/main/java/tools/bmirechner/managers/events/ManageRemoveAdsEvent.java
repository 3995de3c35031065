/*
 * Marker event with no fields; subscribers react to its type alone.
 */
package tools.bmirechner.managers.events;

public class ManageRemoveAdsEvent {
}
