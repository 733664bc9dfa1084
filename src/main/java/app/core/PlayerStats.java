/*
 * Lazily created, process-wide singleton of playback counters and timings, whose public fields
 * callers read and write directly.
 */
package app.core;

public final class PlayerStats {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile PlayerStats instance;

    /**
     * Starts enabled, with miscIntA at -1 and every counter at 0.
     */
    public boolean enabled = true;
    public long startTimeMs;
    public int miscIntA = -1;

    public long loadCount;
    public long loadTimeMs;
    public long seekCount;
    public long seekTimeMs;
    public long seekDistance;
    public long stallCount;
    public long stallTimeMs;
    public long bufferCount;
    public long bufferTimeMs;
    public long errorCount;
    public long firstFrameMs;

    public long width;
    public long height;
    public long bitrate;
    public long frameCount;
    public long droppedFrames;

    public long decodeTimeMs;
    public long renderTimeMs;
    public long networkTimeMs;
    public long diskTimeMs;
    public long extraMetric;

    public long cacheHits;
    public long cacheMisses;
    public long bytesRead;
    public long bytesWritten;
    public long prefetchCount;

    public long miscLongA;
    public long miscLongB;
    public long miscLongC;

    public static PlayerStats getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the class
        // lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (PlayerStats.class) {
                if (instance == null) {
                    instance = new PlayerStats();
                }
            }
        }
        return instance;
    }
}
