/*
 * Wraps a list of dashboard strings for posting as an event; the constructor stores the given list
 * itself, not a copy.
 */
package tools.bmirechner.managers.events;

import java.util.ArrayList;

public class GetDashboardStringListCompleteEvent {

    private ArrayList<String> dashboardStrings;

    public GetDashboardStringListCompleteEvent(ArrayList<String> dashboardStrings) {
        this.dashboardStrings = dashboardStrings;
    }

    public ArrayList<String> getDashboardStrings() {
        return dashboardStrings;
    }
}
