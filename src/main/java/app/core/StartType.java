/*
 * Lists the kinds of start, each with a numeric code from -1 for NormalStart to 2 for WarmStart.
 */
package app.core;

public enum StartType {
    NormalStart(-1),
    ColdStart(0),
    HotStart(1),
    WarmStart(2);

    public final int code;

    StartType(int code) {
        this.code = code;
    }
}
