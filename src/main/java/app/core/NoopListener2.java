package app.core;

/**
 * Marker2 implementation that adds no members of its own.
 */
public final class NoopListener2 implements Marker2 {
}
