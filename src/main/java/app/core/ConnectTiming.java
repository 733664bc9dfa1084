/*
 * Holds connection and call timestamps for one request; -1 means not yet recorded.
 */
package app.core;

public final class ConnectTiming {
    public long connectStart = -1;
    public long connectEnd = -1;
    public long callStart = -1;
}
