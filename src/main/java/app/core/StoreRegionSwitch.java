/*
 * Reads one boolean setting from SettingsManager on every call, with no caching.
 */
package app.core;

import com.bytedance.ies.abmock.SettingsManager;

/**
 * Whether the TTNet store region (kept in the "ttnet_store_region" preferences) is used, the setting
 * "use_store_region_cookie" (off unless set).
 */
public final class StoreRegionSwitch {
    public static boolean isEnabled() {
        Boolean enabled = SettingsManager.getInstance().getValue("use_store_region_cookie", Boolean.class, false);
        // Guards against a null from getValue and treats it like false.
        return enabled != null && enabled;
    }
}
