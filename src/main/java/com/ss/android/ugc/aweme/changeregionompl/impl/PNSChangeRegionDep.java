/*
 * Both notification hooks have empty bodies, so init and notifyRegionChanged can be called any
 * number of times, in any order, with no effect.
 */
package com.ss.android.ugc.aweme.changeregionompl.impl;

import com.ss.android.ugc.aweme.changeregionapi.api.IPNSChangeRegionDep;

/**
 * The host app's side of region changes. The app reads the region from the change-region service
 * when it needs it, so it has no setup, never vetoes the change, and holds nothing to refresh.
 */
public final class PNSChangeRegionDep implements IPNSChangeRegionDep {
    @Override
    public void init() {
    }

    @Override
    public boolean isAvailable() {
        // A constant true; no state is read.
        return true;
    }

    @Override
    public void notifyRegionChanged() {
    }
}
