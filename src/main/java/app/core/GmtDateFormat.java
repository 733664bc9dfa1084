/*
 * Gives each thread its own strict, US-locale SimpleDateFormat in UTC for "EEE, dd MMM yyyy
 * HH:mm:ss 'GMT'" strings, since SimpleDateFormat instances must not be shared across threads.
 */
package app.core;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.internal.Util;

public final class GmtDateFormat extends ThreadLocal<DateFormat> {
    @Override
    public final DateFormat initialValue() {
        DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setLenient(false);
        format.setTimeZone(Util.UTC);
        return format;
    }
}
