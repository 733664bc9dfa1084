/*
 * Builds one log line of the form "yyyy-MM-dd HH:mm:ss : tag.levelName@threadHex".
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LogFormatter {
    public TimedEntry entry;
    public long time;
    public int threadId;

    public static String formatLog(int threadId, int lvl, long time, String tag) {
        StringBuilder sb = new StringBuilder();
        // The formatter is created on first use with the default locale and then stored in
        // DateFormats for later calls.
        if (DateFormats.shortDateFormat == null) {
            Locale locale = Locale.getDefault();
            DateFormats.shortDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        }
        String timeStr = DateFormats.shortDateFormat.format(new Date(time));
        sb.append(timeStr);
        sb.append(" : ");
        sb.append(tag);
        sb.append('.');
        // lvl indexes the event name table, so it must be within that array's bounds.
        String lvlStr = ActivityTracker3.eventNames[lvl];
        sb.append(lvlStr);
        sb.append('@');
        // The int is widened to long before conversion, so 255 becomes "ff" and -1 becomes
        // "ffffffffffffffff".
        String hex = Long.toHexString(threadId);
        sb.append(hex);
        return sb.toString();
    }
}
