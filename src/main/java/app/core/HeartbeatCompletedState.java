/*
 * A stateless singleton marker, so holders can compare it to INSTANCE by identity.
 */
package app.core;

/**
 * The sole shared instance. The class adds nothing to AbstractMarker.
 */
public final class HeartbeatCompletedState extends AbstractMarker {
    public static final HeartbeatCompletedState INSTANCE = new HeartbeatCompletedState();
}
