// Stand-in for XCL-Charts XEnum: only the pointer style the app uses.
package org.xclcharts.renderer;

public class XEnum {
    public enum PointerStyle { TRIANGLE }
}
