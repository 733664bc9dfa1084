/*
 * Holds millisecond times for one timing record; the constructor starts every field at -1 rather
 * than Java's default of 0.
 */
package app.core;

public final class TimingInfo extends BaseTiming {
    public long startTimeMs;
    public long endTimeMs;
    public long bufferStartMs;
    public long bufferEndMs;
    public long firstFrameMs;
    public long seekTimeMs;
    public long prepareTimeMs;

    public TimingInfo() {
        this.startTimeMs = -1L;
        this.endTimeMs = -1L;
        this.bufferStartMs = -1L;
        this.bufferEndMs = -1L;
        this.firstFrameMs = -1L;
        this.seekTimeMs = -1L;
        this.prepareTimeMs = -1L;
    }
}
