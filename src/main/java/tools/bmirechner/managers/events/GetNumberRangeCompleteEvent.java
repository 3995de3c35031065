package tools.bmirechner.managers.events;

import com.rentavan.charts.NumberRange;

/**
 * Wraps a chart NumberRange so it can be posted as an event and read back by subscribers.
 */
public class GetNumberRangeCompleteEvent {

    private NumberRange range;

    public GetNumberRangeCompleteEvent(NumberRange range) {
        this.range = range;
    }

    public NumberRange getRange() {
        return range;
    }
}
