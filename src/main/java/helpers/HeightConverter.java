package helpers;

/** Heights between centimetres and feet plus inches. */
public final class HeightConverter {
    private HeightConverter() {}

    /** 180 cm gives {"5", "10.9"}: whole feet and the inches left, to one decimal. */
    public static String[] cmToFeetInches(double cm) {
        double totalInches = cm / 2.54;
        int feet = (int) (totalInches / 12);
        double inches = Math.round((totalInches - feet * 12) * 10) / 10.0;
        return new String[] {String.valueOf(feet), String.valueOf(inches)};
    }
}
