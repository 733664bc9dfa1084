/*
 * A mutable holder of one timestamp; it reads 0 until a press is recorded.
 */
package app.core;

/**
 * When back was last pressed without leaving the app, in wall-clock milliseconds.
 */
public final class BackPressTimer {
    public long lastPressTime;
}
