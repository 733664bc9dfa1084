/*
 * Works out the device's country code from two sources: the SIM country, read through
 * TelephonyManager, and the default locale's country. getRegion prefers the SIM and falls back to
 * the locale, and isLocaleConsistent compares the two. Both are upper-cased with Locale.ROOT, so
 * the result does not depend on the device language.
 */
package app.core;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Where the device is: the SIM's country, else the system locale's country (upper-case ISO codes).
 */
public final class RegionHelper {
    public static String getSystemRegion() {
        return Locale.getDefault().getCountry().toUpperCase(Locale.ROOT);
    }

    /** The SIM card's country, or "" without a SIM or context. */
    public static String getSimCountry() {
        Context context = AppContextManager.application;
        if (context == null) {
            return "";
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony == null ? null : telephony.getSimCountryIso();
        return country == null ? "" : country.toUpperCase(Locale.ROOT);
    }

    public static String getRegion() {
        String sim = getSimCountry();
        // Example: SIM "us" gives "US". With no SIM the locale country is used, and that is itself
        // "" for a locale without a country.
        return TextUtils.isEmpty(sim) ? getSystemRegion() : sim;
    }

    /** True when the SIM's country is the system locale's country. */
    public static boolean isLocaleConsistent() {
        String sim = getSimCountry();
        return !TextUtils.isEmpty(sim) && sim.equals(getSystemRegion());
    }
}
