/*
 * The three activation states, in declaration order PRE_ACTIVE, ENABLE, DISABLE.
 */
package app.core;

/**
 * The SDK's activation state as its settings hold it; ActivationStatusMapper maps it to an ActivationStatus.
 */
public enum ActivationState {
    PRE_ACTIVE,
    ENABLE,
    DISABLE
}
