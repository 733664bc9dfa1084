/*
 * Holds one shared GmtDateFormat; callers use get() for their thread's formatter.
 */
package app.core;

public final class GmtDateFormatHolder {
    public static final GmtDateFormat gmtFormat = new GmtDateFormat();
}
