/*
 * Event carrying a date and a boxed weight, both public and assignable after construction.
 */
package tools.bmirechner.managers.events.logbook;

import java.util.Date;

public class AddFirstWeightEvent {

    public Date date;
    public Double weight;

    public AddFirstWeightEvent(Date date, Double weight) {

        this.date = date;
        this.weight = weight;

    }
}
