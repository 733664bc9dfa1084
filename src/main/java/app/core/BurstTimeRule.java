/*
 * Time-limited frequency strategy that stays enabled until durationMillis past its construction;
 * for example, 60000 keeps it enabled for one minute after it is created.
 */
package app.core;

public final class BurstTimeRule extends BaseStrategy {
    public long durationMillis;
    public final long expiresAt;

    public BurstTimeRule(long durationMillis) {
        super(6);
        this.durationMillis = durationMillis;
        // The deadline is fixed here, so changing durationMillis later does not move it.
        this.expiresAt = SystemTimestampSource.INSTANCE.getTimestamp() + this.durationMillis;
    }

    @Override
    public boolean isEnabled() {
        return System.currentTimeMillis() <= this.expiresAt;
    }

    @Override
    public int hashCode() {
        return (int) (this.durationMillis ^ (this.durationMillis >>> 32));
    }

    @Override
    public String toString() {
        return "BurstTime(" + "durationMillis=" + this.durationMillis + ")";
    }

    /**
     * Only the duration is compared, so rules created at different times with the same duration
     * are equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BurstTimeRule)) {
            return false;
        }
        BurstTimeRule rhs = (BurstTimeRule) other;
        return this.durationMillis == rhs.durationMillis;
    }
}
