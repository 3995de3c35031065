/*
 * Event with one public date field and no constructor, filled in after creation.
 */
package tools.bmirechner.managers.events.logbook;

import java.util.Date;

public class DeleteWeightEvent {

    public Date date;
}
