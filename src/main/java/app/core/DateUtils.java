package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

/** Provides date parsing and formatting utilities. */
public final class DateUtils {
    /** Regex applied with "$1$2" when the first parse attempt fails. */
    public static final LazyValue colonRemovalRegex = LazyFactory.lazy(MinuteTimeRegexProvider.INSTANCE);
    /** Regex applied with "$1:$2" to formatted dates. */
    public static final LazyValue colonInsertRegex = LazyFactory.lazy(HourMinuteRegexProvider.INSTANCE);
    /** Object used to synchronize date parsing. */
    public static final Object lock = new Object();

    public static final ThreadLocal<SimpleDateFormat> dateFormatCache = new ThreadLocal<>();

    /** Formats a date. Supports default parameter values via bitmask. */
    public static final String formatDate(Date date, TimeZone timeZone, Locale locale, int mask, Object obj) {
        // Bit 1 drops the zone, so the default time zone is used; bit 2 forces Locale.US.
        // formatMillis passes 3, so both apply.
        if ((mask & 1) != 0)
            timeZone = null;
        if ((mask & 2) != 0)
            locale = Locale.US;
        // ZZZZZ makes SimpleDateFormat emit an RFC 822 offset such as -0800.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", locale);
        if (timeZone != null) {
            simpleDateFormat.setTimeZone(timeZone);
        }
        return ((Regex) colonInsertRegex.getValue()).replace(simpleDateFormat.format(date), "$1:$2");
    }

    /** Formats a millisecond timestamp as a date string. */
    public static final String formatMillis(long millis) {
        return formatDate(new Date(millis), null, null, 3, null);
    }

    /** Parses a compact date string into a [java.util.Date]. */
    public static final Date parseCompactDate(String text, Locale locale) throws ParseException {
        // The length comes from StringsKt.trim((CharSequence) text), but text itself is what gets parsed. Length 8 uses
        // yyyyMMdd, 14 uses yyyyMMddHHmmss, and any other length throws.
        int length = StringsKt.trim((CharSequence) text).toString().length();
        String pattern = length != 8 ? length != 14 ? null : "yyyyMMddHHmmss" : "yyyyMMdd";
        if (pattern != null) {
            return new SimpleDateFormat(pattern, locale).parse(text);
        }
        throw new IllegalArgumentException("");
    }

    /** Parses a date-time string into a [java.util.Date]. */
    public static final Date parseDate(String text, Locale locale) throws ParseException {
        Date date;
        // One shared lock makes concurrent callers wait for each other, even though each builds
        // its own formatter.
        synchronized (lock) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", locale);
            try {
                date = simpleDateFormat.parse(text);
            } catch (Throwable unused) {
                // Any failure, not only ParseException, triggers one retry on the rewritten
                // string; a second failure propagates.
                date = simpleDateFormat.parse(((Regex) colonRemovalRegex.getValue()).replace(text, "$1$2"));
            }
        }
        return date;
    }
}
