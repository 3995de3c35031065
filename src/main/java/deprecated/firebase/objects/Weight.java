/*
 * Holds one weight in kilograms with the text timestamp it was taken at; values come from the
 * two-argument constructor and have getters but no setters.
 */
package deprecated.firebase.objects;

public class Weight {
    private double weightedKg;
    private String weightedAt;

    private Weight() {

    }

    public Weight(double weightedKg, String weightedAt) {
        this.weightedKg = weightedKg;
        this.weightedAt = weightedAt;
    }

    public double getWeightedKg() {
        return weightedKg;
    }

    public String getWeightedAt() {
        return weightedAt;
    }
}
