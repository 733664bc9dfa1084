/*
 * Two parameter locations, each carrying a fixed integer code, 1 or 2.
 */
package app.core;

public enum ParamLocation {
    URL_QUERY(1),
    HEADER_COOKIE(2);

    public static final SentinelHolder companion = new SentinelHolder();
    public final int code;

    ParamLocation(int code) {
        this.code = code;
    }
}
