/*
 * Every caller gets the same PnsHybridMonitorSampleModel instance, built with its no-argument
 * constructor.
 */
package X;

import com.bytedance.pumbaa.hybrid.monitor.api.PnsHybridMonitorSampleModel;

/**
 * Monitor sample rates used when neither the config nor the settings give any.
 */
public final class SampleDefaults {
    public static final PnsHybridMonitorSampleModel sample = new PnsHybridMonitorSampleModel();

    private SampleDefaults() {
    }
}
