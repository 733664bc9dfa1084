/*
 * The four states one snapshot can be in; SnapshotStore's initial snapshot uses IDLE.
 */
package app.core;

/**
 * Where the plugin-config request of this start stands.
 */
public enum SnapshotState {
    IDLE,
    IN_FLIGHT,
    SUCCESS,
    FAILED
}
