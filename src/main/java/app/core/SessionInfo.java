/*
 * Immutable snapshot of a session's version and three timestamps; the constructor takes start,
 * stop, end, then version.
 */
package app.core;

public final class SessionInfo {
    public final String version;
    public final long startTime;
    public final long stopTime;
    public final long endTime;

    public SessionInfo(long startTime, long stopTime, long endTime, String version) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.version = version;
        this.stopTime = stopTime;
    }
}
