/*
 * A plain mutable touch record; its fields default to zero and the tool type to UNKNOWN.
 */
package X;

/**
 * One touch on the preview, as the effect engine takes it: the action, the position, pressure,
 * touch size and the kind of tool that touched.
 */
public class TouchEvent {
    /** In the order of MotionEvent's TOOL_TYPE_* values; the engine receives the ordinal. */
    public enum ToolType {
        /**
         * Reordering these constants would change the ordinal sent to the engine.
         */
        UNKNOWN, FINGER, STYLUS, MOUSE, ERASER
    }

    public int action;
    public float x;
    public float y;
    public float pressure;
    public float size;
    public ToolType toolType = ToolType.UNKNOWN;
}
