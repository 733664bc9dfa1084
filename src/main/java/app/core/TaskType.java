/*
 * Executor categories; TaskExecutor keeps one cached executor per constant.
 */
package app.core;

public enum TaskType {
    NETWORK,
    HTTPDNS_IO,
    HTTPDNS_EXECUTE,
    HTTPDNS_TIMER,
    FILE;

    TaskType() {
    }
}
