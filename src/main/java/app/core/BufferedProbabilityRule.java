/*
 * Frequency strategy that passes each isEnabled check at random, comparing a fresh SecureRandom
 * float in [0, 1) to probability; RequestSampler sends every buffered request for buckets using
 * it.
 */
package app.core;

import java.security.SecureRandom;

public final class BufferedProbabilityRule extends BaseStrategy {
    public final float probability;

    public BufferedProbabilityRule(float probability) {
        super(7);
        this.probability = probability;
    }

    @Override
    public boolean isEnabled() {
        float random = new SecureRandom().nextFloat();
        // For example, 0.25 passes about a quarter of checks, and 1 or more always passes.
        return random <= probability;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(this.probability);
    }

    @Override
    public String toString() {
        return "Buffered(probability=" + this.probability + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BufferedProbabilityRule)) {
            return false;
        }
        BufferedProbabilityRule rhs = (BufferedProbabilityRule) other;
        return Float.compare(this.probability, rhs.probability) == 0;
    }
}
