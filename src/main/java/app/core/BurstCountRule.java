/*
 * Count-limited frequency strategy: enabled while sampleCountSize is above zero, and
 * RequestSampler lowers it once per recorded sample, so a rule built with 2 allows two recordings
 * before switching off.
 */
package app.core;

public final class BurstCountRule extends BaseStrategy {
    /**
     * Lowered in place by RequestSampler; equals and hashCode read its current value.
     */
    public int sampleCountSize;

    public BurstCountRule(int sampleCountSize) {
        super(5);
        this.sampleCountSize = sampleCountSize;
    }

    @Override
    public boolean isEnabled() {
        return sampleCountSize > 0;
    }

    public int hashCode() {
        return this.sampleCountSize;
    }

    public String toString() {
        return "BurstCount(" + "sampleCountSize=" + this.sampleCountSize + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BurstCountRule)) {
            return false;
        }
        BurstCountRule rhs = (BurstCountRule) other;
        return this.sampleCountSize == rhs.sampleCountSize;
    }
}
