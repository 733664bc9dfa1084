/*
 * Three separate static lookups of a region code, each giving "" rather than null when its source
 * is missing: RegionDetector's region, the mobile network's country from TelephonyManager, and the
 * region picked in the local-test service found through ServiceRegistry. None of them falls back
 * to another, so callers decide the order.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import X.ServiceRegistry;

import com.ss.android.ugc.aweme.minilite.localtest.api.LocalTestService;

import java.util.Locale;

/**
 * The regions the sandbox falls back on: the device's primary region (SIM, else locale), the mobile network's
 * country, and the region picked in the local-test tool. Each is an upper-case ISO code or "".
 */
public final class RegionUtils {
    public static String getPrimaryRegion() {
        return RegionDetector.getRegion();
    }

    /** The country of the mobile network the device is on, or "". */
    public static String getFallbackRegion() {
        Application app = AppContextManager.application;
        if (app == null) {
            return "";
        }
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony == null ? null : telephony.getNetworkCountryIso();
        return country == null ? "" : country.toUpperCase(Locale.ROOT);
    }

    /** The region chosen in the local-test tool, or "" when the tool is absent or nothing is chosen. */
    public static String getOverrideRegion() {
        LocalTestService localTest = ServiceRegistry.getService(LocalTestService.class, false);
        // A null service or a null selection gives "". Any other value is returned as given,
        // without upper-casing.
        String region = localTest == null ? null : localTest.getSelectedRegion(AppContextManager.application);
        return region == null ? "" : region;
    }
}
