/*
 * Readiness values held by ReadyGate, which starts at NotReady.
 */
package app.core;

public enum ReadyState {
    NotReady,
    Ready,
    Broken;
}
