/*
 * Three plain states; nothing here enforces which state may follow which.
 */
package app.core;

/**
 * The state a task's info records: waiting, running, or cancelled.
 */
public enum TaskStatus {
    PENDING,
    RUNNING,
    CANCEL
}
