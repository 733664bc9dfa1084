/*
 * Mutable buffering settings with defaults of 200, 1000, 5000 and 200 for the Ms fields, a speed
 * factor of 9, and a queue of recent Long timestamps.
 */
package app.core;

import java.util.LinkedList;
import java.util.Queue;

public final class PlayerBufferConfig {
    public int minBufferMs = 200;
    public int maxBufferMs = 1000;
    public int bufferTimeoutMs = 5000;
    public int bufferSampleCount;
    public float speedFactor = 9.0f;
    public int startBufferMs = 200;
    public final Queue<Long> recentTimestamps = new LinkedList();
}
