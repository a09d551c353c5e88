/*
 * An immutable bundle of ten ranking parameters, nine doubles and one long, each set once in the
 * constructor and read directly as public final fields.
 */
package app.payments;

public class RankParams {
    public final double typeOneWeight, typeThreeWeight, pinnedWeight, type6Weight, logScale,
            growthExponent, countExponent, repeatExponent;
    public final long minAge;
    public final double decayExponent;

    /**
     * The arguments follow the field declaration order; eight doubles come in a row, so swapping
     * two of them still compiles.
     */
    public RankParams(double typeOneWeight, double typeThreeWeight, double pinnedWeight, double type6Weight,
            double logScale, double growthExponent, double countExponent, double repeatExponent, long minAge,
            double decayExponent) {
        this.typeOneWeight = typeOneWeight;
        this.typeThreeWeight = typeThreeWeight;
        this.pinnedWeight = pinnedWeight;
        this.type6Weight = type6Weight;
        this.logScale = logScale;
        this.growthExponent = growthExponent;
        this.countExponent = countExponent;
        this.repeatExponent = repeatExponent;
        this.minAge = minAge;
        this.decayExponent = decayExponent;
    }
}
