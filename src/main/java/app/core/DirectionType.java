/*
 * Direction kinds, each carrying a distinct single-bit integer value that ThrottleRegistry maps
 * back to its constant.
 */
package app.core;

public enum DirectionType {
    DIRECTION_TYPE_UP(1),
    DIRECTION_TYPE_DOWN(2),
    DIRECTION_TYPE_PC_UP(1 << 2),
    DIRECTION_TYPE_PC_DOWN(1 << 3);
    public final int value;

    DirectionType(int value) {
        this.value = value;
    }
}
