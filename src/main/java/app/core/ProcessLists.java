/*
 * Static region state: a volatile current region, the primary list taken from CountryCodes and an
 * always empty secondary list. detectRegion returns RegionHelper's region on each call without
 * writing it into region.
 */
package app.core;

import java.util.Collections;
import java.util.List;

/**
 * The region the mini app runs in and the region lists its login-mode texts use.
 */
public final class ProcessLists {
    /**
     * Last region worked out by detectRegion, or pinned by the caller; "" until then.
     */
    public static volatile String region = "";
    /**
     * The same list object as CountryCodes.countryCodes, not a copy.
     */
    public static final List<String> primaryRegions = CountryCodes.countryCodes;
    /**
     * No second list is known in this build, so only primaryRegions (and an unknown region) count.
     */
    public static final List<String> secondaryRegions = Collections.emptyList();

    public static String detectRegion() {
        return RegionHelper.getRegion();
    }
}
