/*
 * Keeps in-memory fields beside a Keva repo; the volatile fields are shared across threads, and a
 * null field marks a value not yet loaded.
 */
package X;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.compliance.api.model.ComplianceSetting;

/**
 * Age gate results kept for device registration: the register action and the time (seconds)
 * until which registration stays blocked. Null fields are read from Keva.
 */
public final class AgeGateState {
    public final Keva keva = Keva.getRepo("compliance_age_gate");
    public volatile Integer registerAgeGateAction;
    public volatile Long blockExpireTime;

    public ComplianceSetting getComplianceSetting() {
        // Delegates to the store in ComplianceManager rather than caching the setting here.
        return ComplianceManager.store.getComplianceSetting();
    }
}
