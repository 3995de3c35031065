/*
 * Event carrying a date and a boxed weight in public fields.
 */
package tools.bmirechner.managers.events.logbook;

import java.util.Date;

public class AddWeightEvent {

    public Date date;
    public Double weight;

    public AddWeightEvent(Date date, Double weight) {

        this.date = date;
        this.weight = weight;

    }
}
