package app.core;

/**
 * Stateless FlowState case reached through the INSTANCE field.
 */
public final class NoNetworkState extends FlowState {
    public static final NoNetworkState INSTANCE = new NoNetworkState();
}
