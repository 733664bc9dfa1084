/*
 * Immutable value pair sent as an event; its fields match FileDeltaUpdateException, so only the
 * class tells them apart.
 */
package app.core;

/**
 * Event holding a text and a boolean flag, both final once set.
 */
public final class FileDeltaReadException extends EmptyNamedEvent {
    public final String text;
    public final boolean flag;

    public FileDeltaReadException(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }
}
