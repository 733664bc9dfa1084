/*
 * Gives each thread its own RFC 1123-style date formatter in UTC with US month and day names. A
 * thread-local copy is used because SimpleDateFormat keeps internal state and cannot be shared
 * between threads.
 */
package app.core;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class HttpDateFormatHolder extends ThreadLocal {
    @Override
    public final Object initialValue() {
        DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat;
    }
}
