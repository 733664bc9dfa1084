/*
 * A RedirectStep extended with three millisecond timings, decision info and a key list, all public
 * and mutable.
 */
package app.core;

import java.util.List;

public final class TimedRedirectStep extends RedirectStep {
    public long waitTimeMs;
    public long readTimeMs;
    public long totalTimeMs;
    public DecisionInfo info;
    public List<String> keys;

    /**
     * The three times start at -1 to mark unset; info and keys stay null.
     */
    public TimedRedirectStep() {
        // -1 cannot be a real duration, so callers can tell an unmeasured time from a measured 0.
        this.waitTimeMs = -1L;
        this.readTimeMs = -1L;
        this.totalTimeMs = -1L;
    }
}
