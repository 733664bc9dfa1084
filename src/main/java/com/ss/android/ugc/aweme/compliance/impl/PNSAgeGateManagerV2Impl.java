/*
 * Answers age-gate questions from two numeric flags: the gate counts as enabled, and the fragment
 * is created, only when the matching flag equals 1.
 */
package com.ss.android.ugc.aweme.compliance.impl;

import X.AgeGateEnabledFlag;
import X.AgeGateFragmentFlag;
import X.AgeGateHelper;

import com.ss.android.ugc.aweme.account.login.v2.ui.v2.NewAgeGateFragmentV2;
import com.ss.android.ugc.aweme.compliance.api.IPNSAgeGateManagerV2;

public final class PNSAgeGateManagerV2Impl implements IPNSAgeGateManagerV2 {

    @Override
    public final boolean isAgeGateEnabled() {
        return ((Number) AgeGateEnabledFlag.INSTANCE.getValue()).intValue() == 1;
    }

    @Override
    public final AgeGateHelper createAgeGateHelper() {
        return new AgeGateHelper();
    }

    @Override
    public final NewAgeGateFragmentV2 getAgeGateFragment() {
        // Each call builds a new fragment; any flag value other than 1 yields null, so callers
        // must check the result.
        if (((Number) AgeGateFragmentFlag.INSTANCE.getValue()).intValue() == 1) {
            return new NewAgeGateFragmentV2();
        }
        return null;
    }
}
