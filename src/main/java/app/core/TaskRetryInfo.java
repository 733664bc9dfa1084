package app.core;

/**
 * What an install request carries along: where it came from, how it installs, how often it may be
 * retried and the status it ended in.
 */
public final class TaskRetryInfo {
    public String enterFrom;
    public InstallMode installMode = InstallMode.DIRECT;
    public int retryCount;
    public TaskStatus status = TaskStatus.PENDING;
}
