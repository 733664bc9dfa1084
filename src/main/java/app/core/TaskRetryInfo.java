/*
 * A mutable holder with public fields. A new one starts as a direct install in the PENDING state
 * with no retries counted.
 */
package app.core;

/**
 * What an install request carries along: where it came from, how it installs, how often it may be
 * retried and the status it ended in.
 */
public final class TaskRetryInfo {
    /** Why the install was asked for ("manual_install", "manual_retry", ...). */
    public String name;
    /** The entry point the request came from (the reason's detail). */
    public String tag;
    public String enterFrom;
    public String enterMethod;
    public InstallMode installMode = InstallMode.DIRECT;
    /**
     * Starts at 0 and changes only when a caller assigns it.
     */
    public int retryCount;
    public TaskStatus status = TaskStatus.PENDING;
}
