package helpers;

/** Turns a span of the view (from, to) into the size the chart draws in. */
public final class DimensionScale {
    /**
     * A single shared instance; it holds no state.
     */
    private static final DimensionScale INSTANCE = new DimensionScale();

    public static DimensionScale getInstance() {
        return INSTANCE;
    }

    public float scale(float from, float to) {
        // Direction does not matter: from 10 to 4 gives 6.
        return Math.abs(to - from);
    }
}
