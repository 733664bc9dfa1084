/*
 * Frequency strategy that passes each isEnabled check at random, comparing a fresh SecureRandom
 * float in [0, 1) to probability; equality and hashing follow the probability's float bits.
 */
package app.core;

import java.security.SecureRandom;

public final class RandomProbabilityRule extends BaseStrategy {
    public final float probability;

    public RandomProbabilityRule(float probability) {
        super(3);
        this.probability = probability;
    }

    @Override
    public boolean isEnabled() {
        float random = new SecureRandom().nextFloat();
        // With probability 0.5, about half of the checks pass; a negative or NaN probability never
        // passes.
        return random <= probability;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(this.probability);
    }

    @Override
    public String toString() {
        return "Random(" + "probability=" + this.probability + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RandomProbabilityRule)) {
            return false;
        }
        RandomProbabilityRule rhs = (RandomProbabilityRule) other;
        return Float.compare(this.probability, rhs.probability) == 0;
    }
}
