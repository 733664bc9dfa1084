package app.core;

/**
 * Fieldless FlowState case exposed as a shared INSTANCE.
 */
public final class NoValidationState extends FlowState {
    public static final NoValidationState INSTANCE = new NoValidationState();
}
