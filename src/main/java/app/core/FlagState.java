/*
 * Holds the single tracking state a launch flag can have.
 */
package app.core;

/**
 * The state of a launch flag in FlagStore.flagStates: MONITORED once the launch was marked.
 */
public enum FlagState {
    MONITORED
}
