/*
 * The constants carry no data, so a reason is only its identity, and ordinal follows declaration
 * order.
 */
package app.core;

/**
 * Why a module install request was answered with an action instead of a task.
 */
public enum NoOpReason {
    OTHER_DIRECT_TASK_INSTALLING,
    NO_NETWORK,
    APP_IN_BACKGROUND
}
