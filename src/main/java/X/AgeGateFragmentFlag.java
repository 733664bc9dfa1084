/*
 * Singleton read on every getValue call and never cached, so a changed setting applies from the
 * next call; it mirrors AgeGateEnabledFlag with a different key.
 */
package X;

import com.bytedance.ies.abmock.SettingsManager;

/**
 * Whether the V2 age gate is shown as its own fragment (1 = yes). Read from the pns_age_gate_v2_fragment setting; 0 while it is unset.
 */
public final class AgeGateFragmentFlag {
    public static final AgeGateFragmentFlag INSTANCE = new AgeGateFragmentFlag();

    private AgeGateFragmentFlag() {
    }

    public Integer getValue() {
        return SettingsManager.getInstance().getValue("pns_age_gate_v2_fragment", Integer.class, 0);
    }
}
