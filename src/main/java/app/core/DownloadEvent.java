/*
 * A mutable carrier with public, unguarded fields; the no-argument constructor leaves everything
 * null or zero, and the other constructor sets only the state.
 */
package app.core;

/**
 * One update of a module download, published through ItemRegistry: the stage, the request info
 * of the task, the action a held or failed module was handed, and the bytes downloaded so far.
 */
public final class DownloadEvent {
    public DownloadState state;
    public TaskRetryInfo retryInfo;
    public BaseAction action;
    public long downloaded;
    public long total;

    public DownloadEvent() {
    }

    public DownloadEvent(DownloadState state) {
        this.state = state;
    }
}
