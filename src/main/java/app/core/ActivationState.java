package app.core;

/**
 * The SDK's activation state as its settings hold it; StatusMapper2 maps it to an ActivationStatus.
 */
public enum ActivationState {
    PRE_ACTIVE,
    ENABLE,
    DISABLE
}
