/*
 * Session modes; the int passed to each constant is discarded.
 */
package app.core;

public enum SessionMode {
    NONE(-1),
    SESSION(0),
    BROKEN(1);

    SessionMode(int value) {
    }
}
