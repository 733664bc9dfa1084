/*
 * Both fields are final and set once by the constructor, so an event never changes.
 */
package X;

/**
 * A touch point posted at a wall-clock time.
 */
public final class TouchPointEvent {
    public final long time;
    public final TouchPoint touchPoint;

    public TouchPointEvent(long time, TouchPoint touchPoint) {
        this.time = time;
        this.touchPoint = touchPoint;
    }
}
