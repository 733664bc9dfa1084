/*
 * An enabled check, an AgeGateHelper factory and a fragment getter, with no declared order among
 * them.
 */
package com.ss.android.ugc.aweme.compliance.api;

import X.AgeGateHelper;

import androidx.fragment.app.Fragment;

public interface IPNSAgeGateManagerV2 {
    boolean isAgeGateEnabled();

    AgeGateHelper createAgeGateHelper();

    /**
     * The V2 age gate fragment, or null when it is not shown as a fragment.
     */
    Fragment getAgeGateFragment();
}
