/*
 * A second stateless singleton marker, told apart from HeartbeatCompletedState only by its class.
 */
package app.core;

/**
 * The sole shared instance. The class adds nothing to AbstractMarker.
 */
public final class HeartbeatSkippedState extends AbstractMarker {
    public static final HeartbeatSkippedState INSTANCE = new HeartbeatSkippedState();
}
