/*
 * Holds no state; the constructor ignores its argument and assigns nothing.
 */
package app.core;

/**
 * Companion of SerializedRegex; the argument is the unused default-constructor marker.
 */
public final class SerializedRegexCompanion {
    public SerializedRegexCompanion(Object marker) {
    }
}
