// Stand-in for XCL-Charts XEnum: only the pointer style and text locations the app uses.
package org.xclcharts.renderer;

public class XEnum {
    public enum PointerStyle { TRIANGLE }
    public enum Location { TOP, BOTTOM }
}
