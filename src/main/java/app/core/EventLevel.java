/*
 * Severity levels for AppEvent, each carrying an int value; the values skip 1.
 */
package app.core;

public enum EventLevel {
    INFO(0),

    WARN(2),
    ERROR(3);

    public final int value;

    EventLevel(int value) {
        this.value = value;
    }
}
