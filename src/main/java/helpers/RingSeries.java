package helpers;

import java.util.ArrayList;
import java.util.List;

/** A ring of sectors: each value is its share of the half circle, each colour its fill. */
public class RingSeries extends RingLayer {
    ChartConstants.Kind kind = ChartConstants.Kind.SECTOR;
    List<Float> values = new ArrayList<>();
    List<Integer> colors = new ArrayList<>();
    /**
     * Starts null: no texts on the ring until labels are set.
     */
    List<String> labels;

    public void setStyle(ChartConstants.Kind kind) {
        this.kind = kind;
    }

    public void setValues(ArrayList<Float> values) {
        // The list passed in is kept, not copied; later changes to it show on the ring.
        this.values = values;
    }

    public void setColors(ArrayList<Integer> colors) {
        this.colors = colors;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    /** No texts on the ring. */
    public void setDefaultLabels() {
        labels = null;
    }
}
