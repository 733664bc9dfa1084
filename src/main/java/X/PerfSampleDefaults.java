/*
 * One shared default sample model, built with its no-argument constructor when the class loads.
 */
package X;

import com.bytedance.pumbaa.hybrid.entry.PnsHybridPerformanceSampleModel;

/**
 * Performance sample rates used when the settings give none.
 */
public final class PerfSampleDefaults {
    public static final PnsHybridPerformanceSampleModel defaultModel = new PnsHybridPerformanceSampleModel();

    private PerfSampleDefaults() {
    }
}
