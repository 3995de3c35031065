package helpers;

/** The dial's needle. */
public class NeedleRenderer extends ChartRenderer {
}
