// Stand-in for XCL-Charts PlotAttrInfo: the texts a dial shows above or below its centre, each at
// a distance given as a fraction of the dial radius; the stand-in DialChart draws them.
package org.xclcharts.renderer.plot;

import android.graphics.Paint;
import java.util.ArrayList;
import java.util.List;
import org.xclcharts.renderer.XEnum;

public class PlotAttrInfo {
    public static class Item {
        public final XEnum.Location location;
        public final String text;
        public final float radius;
        public final Paint paint;

        Item(XEnum.Location location, String text, float radius, Paint paint) {
            this.location = location;
            this.text = text;
            this.radius = radius;
            this.paint = paint;
        }
    }

    private final List<Item> items = new ArrayList<>();

    public void addAttributeInfo(XEnum.Location location, String text, float radius, Paint paint) {
        items.add(new Item(location, text, radius, paint));
    }

    public List<Item> getItems() { return items; }

    public void clear() { items.clear(); }
}
