/*
 * Cache record whose key, size and timestamp are fixed at creation; accessCount and lastAccess
 * start at 0 and can be updated.
 */
package app.core;

public final class TimedEntry {
    public int accessCount;
    public long lastAccess;
    public final String key;
    public final int size;
    public final long timestamp;

    public TimedEntry(int size, long timestamp, String key) {
        this.key = key;
        this.size = size;
        this.timestamp = timestamp;
    }
}
