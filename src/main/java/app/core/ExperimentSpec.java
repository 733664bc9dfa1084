/*
 * Immutable description of a client experiment; the constructor sums the variant ratios to derive
 * the share left unallocated.
 */
package app.core;

/**
 * A client-side experiment: its name (the experiment class), the keys of the layer it shares with
 * the other client experiments, and its variants. The share that no variant takes comes first in
 * the buckets: with ratios 0.3 and 0.5 the base ratio is 0.2.
 */
public final class ExperimentSpec<T> {
    public final String name;
    public final String[] layer;
    public final ExperimentVariant<T>[] variants;
    public final double baseRatio;

    public ExperimentSpec(String name, String[] layer, ExperimentVariant<T>[] variants) {
        this.name = name;
        this.layer = layer;
        this.variants = variants;
        double taken = 0;
        for (ExperimentVariant<T> variant : variants) {
            // Null entries in the variants array are skipped and take no share.
            if (variant != null) {
                taken += variant.ratio;
            }
        }
        // Nothing clamps the result: ratios 0.6 and 0.5 give -0.1, and floating point can leave
        // small rounding in the difference.
        this.baseRatio = 1.0 - taken;
    }
}
