// Stand-in for an XCL-Charts helper singleton: the app reads one float from it, the share of one
// of three equal dial bands (its callers build three bands that must add up to the whole dial).
package org.xclcharts.common;

public class MathHelper {
    private static final MathHelper INSTANCE = new MathHelper();

    public static MathHelper getInstance() { return INSTANCE; }

    public float getOneThird() { return 1f / 3f; }
}
