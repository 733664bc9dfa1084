/*
 * Named event that records its creation time from the monotonic nanosecond clock.
 */
package app.core;

public final class NetworkEvent {
    public long lastNanos;
    public final String name;
    public final long startNanos;

    public NetworkEvent(String name) {
        this.name = name;
        this.startNanos = System.nanoTime();
    }
}
