/*
 * Works out a device's country code from the SIM card and the locale, and keeps fixed lists of
 * country codes grouped by area. getSimCountry reads the SIM country through TelephonyManager and
 * caches the first non-empty answer in a shared volatile field. getRegion builds on it and falls
 * back to LocaleCountryHook when the SIM gives nothing. getLocaleCountry asks for a Locale's
 * country through the Helios hook, which may supply its own value, and isLocaleConsistent compares
 * that answer with both the SIM country and the region.
 */
package app.core;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class RegionDetector {
    /**
     * Holds fifteen codes in a fixed-size list, so a contains check scans the entries in order.
     */
    public static final List<String> asiaPacificCountryCodes =
        Arrays.asList("JP", "HK", "ID", "MO", "TW", "KR",
                      "VN", "TH", "PH", "MY", "SG", "KH", "LA", "MM", "CN");

    /**
     * Shared cache for getSimCountry. It stays null until a non-empty SIM country is read, and it
     * is volatile so that other threads see the write.
     */
    public static volatile String cachedSimCountry = null;
    /**
     * Copied into a HashSet, so a membership check is a hash lookup and the set can be changed,
     * unlike the lists built with Arrays.asList.
     */
    public static final Set<String> europeCountryCodes =
        new HashSet<>(Arrays.asList("AL", "AD", "AT", "BE", "BG", "HR", "CZ", "DK", "EE", "FO",
                                   "FI", "FR", "DE", "GI", "GR", "GG", "VA", "HU", "IS", "IE",
                                   "IM", "IT", "JE", "LV", "LI", "LT", "LU", "MT", "MC", "NL",
                                   "MK", "NO", "PL", "PT", "RO", "SM", "RS", "SK", "SI", "ES",
                                   "SJ", "SE", "CH", "GB", "AX"));
    public static final List<String> africaCountryCodes =
        Arrays.asList("NG", "ZA", "KE", "SN", "GH", "ML", "UG", "TZ", "ET", "CI");
    /**
     * Holds the same codes as the first eight entries of africaCountryCodes, leaving out ET and
     * CI.
     */
    public static final List<String> westAfricaCountryCodes =
        Arrays.asList("NG", "ZA", "KE", "SN", "GH", "ML", "UG", "TZ");

    // Locale.getCountry() routed through the Helios API hook, which may intercept the call
    public static String getLocaleCountry(Locale locale) {
        // Each call makes a fresh hook and an empty argument array, since Locale.getCountry takes
        // no arguments.
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = new Object[0];
        ExtraInfo info = new ExtraInfo(false, "()Ljava/lang/String;",
                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcp+h4p3MSPdoOKGw88XoqM+2LD+1zw==");
        Result result = hook.preInvoke(2885, "java/util/Locale", "getCountry", locale, args, "java.lang.String", info);
        // When the hook intercepts, the real getCountry is never called: postInvoke gets a null
        // result and false, and the hook's own value is returned.
        if (result.intercept) {
            hook.postInvoke(null, 2885, "java/util/Locale", "getCountry", locale, args, info, false);
            return (String) result.returnValue;
        }
        String country = locale.getCountry();
        // When there is no interception, the real country goes to postInvoke with true and is
        // returned unchanged, so its case is whatever the Locale holds.
        hook.postInvoke(country, 2885, "java/util/Locale", "getCountry", locale, args, info, true);
        return country;
    }

    public static final String getSimCountry() {
        // A cache hit skips TelephonyManager. Only non-empty values are cached, so a SIM that
        // reports nothing is queried again on every call.
        if (cachedSimCountry != null) {
            return cachedSimCountry;
        }
        String simCountry = "";
        try {
            // If the service lookup or the read throws, the catch turns the failure into an empty
            // string. This includes the NullPointerException that follows when getSystemService
            // returns null.
            TelephonyManager telephonyManager =
                (TelephonyManager) AppHolder.application.getSystemService("phone");
            simCountry = telephonyManager.getSimCountryIso();
        } catch (Exception e) {
            e.printStackTrace();
            simCountry = "";
        }
        if (!TextUtils.isEmpty(simCountry)) {
            // The SIM ISO code is upper-cased with the default locale, for example "de" becomes
            // "DE".
            simCountry = simCountry.toUpperCase();
        }
        if (!TextUtils.isEmpty(simCountry)) {
            // Threads racing here may each query the SIM before one of them stores its result.
            cachedSimCountry = simCountry;
        }
        return simCountry;
    }

    public static final String getRegion() {
        String simCountry = getSimCountry();

        // Falls back to LocaleCountryHook only when the SIM gives null or an empty string.
        if (TextUtils.isEmpty(simCountry)) {
            simCountry = LocaleCountryHook.getCountryCode();
            if (TextUtils.isEmpty(simCountry)) {
                simCountry = LocaleCountryHook.getCountryCode();
            }
        }
        // Turns a null left over from both sources into "" so that toUpperCase cannot throw. With
        // no SIM country and no hook country, the method returns "".
        if (TextUtils.isEmpty(simCountry)) {
            simCountry = "";
        }
        return simCountry.toUpperCase();
    }

    public static String getSystemRegion() {
        // Reads the default Locale directly, without the hook, and upper-cases with Locale.ROOT so
        // the result does not depend on the device's language rules.
        String region = Locale.getDefault().getCountry();
        return region == null ? "" : region.toUpperCase(Locale.ROOT);
    }

    static {
        HashSet<String> asiaPacificSet = new HashSet<>();
        HashSet<String> worldRegionSet = new HashSet<>();
        HashSet<String> othersSet = new HashSet<>();

        asiaPacificSet.add("TW");
        asiaPacificSet.add("JP");
        asiaPacificSet.add("KR");
        asiaPacificSet.add("ID");
        asiaPacificSet.add("VN");
        asiaPacificSet.add("PH");
        asiaPacificSet.add("MY");
        asiaPacificSet.add("LA");
        asiaPacificSet.add("MM");
        asiaPacificSet.add("KH");
        asiaPacificSet.add("MO");
        asiaPacificSet.add("SG");
        asiaPacificSet.add("HK");
        asiaPacificSet.add("TH");
        asiaPacificSet.add("AU");
        asiaPacificSet.add("NZ");
        asiaPacificSet.add("SA");
        asiaPacificSet.add("AE");
        asiaPacificSet.add("KW");
        asiaPacificSet.add("BH");
        asiaPacificSet.add("QA");
        asiaPacificSet.add("OM");
        asiaPacificSet.add("MA");
        asiaPacificSet.add("DZ");
        asiaPacificSet.add("TN");
        asiaPacificSet.add("EG");
        asiaPacificSet.add("LB");
        asiaPacificSet.add("IQ");
        asiaPacificSet.add("JO");
        asiaPacificSet.add("SD");
        asiaPacificSet.add("DJ");
        asiaPacificSet.add("LY");
        asiaPacificSet.add("PS");
        asiaPacificSet.add("SY");
        asiaPacificSet.add("YE");
        asiaPacificSet.add("SO");
        asiaPacificSet.add("MR");
        asiaPacificSet.add("KM");
        asiaPacificSet.add("CZ");
        asiaPacificSet.add("RO");
        asiaPacificSet.add("HU");
        asiaPacificSet.add("SK");
        asiaPacificSet.add("SI");
        asiaPacificSet.add("HR");
        asiaPacificSet.add("BG");
        asiaPacificSet.add("ZA");
        asiaPacificSet.add("NG");
        asiaPacificSet.add("KE");
        asiaPacificSet.add("ET");
        asiaPacificSet.add("TZ");
        asiaPacificSet.add("UG");
        asiaPacificSet.add("GH");
        asiaPacificSet.add("SN");
        asiaPacificSet.add("CL");
        asiaPacificSet.add("PE");
        worldRegionSet.add("BR");
        worldRegionSet.add("US");
        worldRegionSet.add("IN");
        worldRegionSet.add("RU");
        worldRegionSet.add("GB");
        worldRegionSet.add("PT");
        worldRegionSet.add("ES");
        worldRegionSet.add("AU");
        worldRegionSet.add("IT");
        worldRegionSet.add("MX");
        worldRegionSet.add("TR");
        worldRegionSet.add("CA");
        worldRegionSet.add("DE");
        worldRegionSet.add("AR");
        worldRegionSet.add("MN");
        worldRegionSet.add("SA");
        worldRegionSet.add("CO");
        worldRegionSet.add("PL");
        worldRegionSet.add("SE");
        worldRegionSet.add("NO");
        worldRegionSet.add("DK");
        worldRegionSet.add("RO");
        worldRegionSet.add("CZ");
        worldRegionSet.add("FR");
        worldRegionSet.add("NL");
        worldRegionSet.add("BE");
        worldRegionSet.add("IE");
        worldRegionSet.add("LK");
        worldRegionSet.add("PK");
        worldRegionSet.add("BD");
        worldRegionSet.add("TR");
        worldRegionSet.add("EG");
        worldRegionSet.add("AE");
        worldRegionSet.add("KW");
        worldRegionSet.add("MA");
        worldRegionSet.add("DZ");
        worldRegionSet.add("ZA");
        worldRegionSet.add("CL");
        worldRegionSet.add("PE");
        // addAll merges in every Asia-Pacific code. Codes already present, such as AU or SA, are
        // kept only once because a HashSet ignores duplicates.
        worldRegionSet.addAll(asiaPacificSet);
        othersSet.add("EG");
        othersSet.add("SD");
        othersSet.add("DZ");
        othersSet.add("MA");
        othersSet.add("IQ");
        othersSet.add("SA");
        othersSet.add("YE");
        othersSet.add("SY");
        othersSet.add("TD");
        othersSet.add("TN");
        othersSet.add("SO");
        othersSet.add("LY");
        othersSet.add("JO");
        othersSet.add("ER");
        othersSet.add("AE");
        othersSet.add("LB");
        othersSet.add("MR");
        othersSet.add("KW");
        othersSet.add("OM");
        othersSet.add("QA");
        othersSet.add("DJ");
        othersSet.add("BH");
        othersSet.add("KM");
    }

    public static boolean isLocaleConsistent() {
        Locale us = Locale.US;
        // Each getLocaleCountry call goes through the hook again, so an intercepting hook decides
        // every value compared here. The method returns true when that country matches either the
        // SIM country or getRegion, ignoring case; for example "us" matches a SIM country of "US".
        if (getLocaleCountry(us) != null) {
            return getLocaleCountry(us).equalsIgnoreCase(getSimCountry())
                || getLocaleCountry(us).equalsIgnoreCase(getRegion());
        }
        return false;
    }
}
