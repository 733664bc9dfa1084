/*
 * Reads the setting afresh on every getValue call rather than caching it, so an update shows up on
 * the next call.
 */
package X;

import com.bytedance.ies.abmock.SettingsManager;

/**
 * Whether the V2 age gate is on (1 = on). Read from the pns_agegate_sdk_v2_enabled setting; 0 while it is unset.
 */
public final class AgeGateEnabledFlag {
    public static final AgeGateEnabledFlag INSTANCE = new AgeGateEnabledFlag();

    private AgeGateEnabledFlag() {
    }

    public Integer getValue() {
        return SettingsManager.getInstance().getValue("pns_agegate_sdk_v2_enabled", Integer.class, 0);
    }
}
