package app.core;

/**
 * Stateless FlowState case, shared through its INSTANCE field.
 */
public final class NoChallengeState extends FlowState {
    public static final NoChallengeState INSTANCE = new NoChallengeState();
}
