/*
 * Three states a task can be in: in progress, succeeded or failed.
 */
package app.core;

public enum TaskState {
    IN_PROGRESS,
    SUCCESS,
    FAILURE;

    private TaskState() {

    }
}
