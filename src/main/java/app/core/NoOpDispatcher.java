/*
 * Shared singleton marker that adds no behavior of its own to BaseMarker.
 */
package app.core;

public final class NoOpDispatcher extends BaseMarker {

    public static final NoOpDispatcher INSTANCE = new NoOpDispatcher();
}
