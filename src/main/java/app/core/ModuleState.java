/*
 * ModuleRequest starts in IDLE and returns to it after a failure or a cancel.
 */
package app.core;

/**
 * Where a feature module stands in the install manager: idle, waiting in the queue, ready to
 * start, or installing.
 */
public enum ModuleState {
    IDLE,
    WAITING,
    READY,
    INSTALLING
}
