package app.core;

/**
 * Implementation of {@link TimeSource} backed by {@link System#currentTimeMillis()}.
 */
public final class WallClock implements TimeSource {

    /**
     * Milliseconds since the epoch; can jump when the device time is changed.
     */
    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
