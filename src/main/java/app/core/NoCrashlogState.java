package app.core;

/**
 * FlowState case with no fields, shared through INSTANCE.
 */
public final class NoCrashlogState extends FlowState {
    public static final NoCrashlogState INSTANCE = new NoCrashlogState();
}
