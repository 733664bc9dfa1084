/*
 * Gathers static locale lookups: the JVM default, the locale of the app's resources and the system
 * locale. It adds null-tolerant helpers that pull a region or language out of a Locale, and the
 * instance form exposes the default locale as a Function0.
 */
package app.core;

import kotlin.jvm.functions.Function0;

import android.content.res.Resources;

import java.util.Locale;

/**
 * The locale the app runs in and the regions it implies.
 */
public final class LocaleProvider implements Function0<Locale> {
    /** The region SDK reads the locale through this (a () -> Locale). */
    @Override
    public Locale invoke() {
        return getLocale();
    }

    /**
     * Gives the same value as getDefaultLocale, since both return Locale.getDefault(), which can
     * change at runtime.
     */
    public static Locale getLocale() {
        return Locale.getDefault();
    }

    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    /** The language tag of the locale the app's own resources use. */
    public static String getAppLocale() {
        // Takes the first entry of the app configuration's locale list. Configuration.getLocales
        // needs API 24, and AppContextManager.application must already be set.
        return AppContextManager.application.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
    }

    /** The device's locale, whatever the app uses. */
    public static Locale getSystemLocale() {
        // Resources.getSystem() ignores the app's own configuration, so this can differ from
        // getAppLocale after an in-app language change.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** The app's region (see RegionHelper.getRegion). */
    public static String getRegion() {
        return RegionHelper.getRegion();
    }

    public static String getRegion(Locale locale) {
        return getRegionFromLocale(locale);
    }

    public static String getRegionFromLocale(Locale locale) {
        // Null gives "" rather than throwing; for example Locale("pt", "BR") gives "BR".
        return locale == null ? "" : locale.getCountry();
    }

    public static String getLanguage(Locale locale) {
        // Null likewise gives ""; for example Locale("pt", "BR") gives "pt".
        return locale == null ? "" : locale.getLanguage();
    }
}
