package app.core;

/**
 * FlowState case with no data, shared through INSTANCE.
 */
public final class NoUpdateState extends FlowState {
    public static final NoUpdateState INSTANCE = new NoUpdateState();
}
