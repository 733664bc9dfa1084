/*
 * Immutable flags read by SlaManager and SamplingReport: SLA enabled, whether fetched configs are
 * stored to Keva, and pre-sampling.
 */
package app.core;

public final class SamplingSwitches {

    public final boolean slaEnabled;
    public final boolean storeConfig;
    public final boolean preSampling;

    public SamplingSwitches(boolean slaEnabled, boolean storeConfig, boolean preSampling) {
        this.slaEnabled = slaEnabled;
        this.storeConfig = storeConfig;
        this.preSampling = preSampling;
    }
}
