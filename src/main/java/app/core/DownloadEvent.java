package app.core;

/**
 * One update of a module download, published through ItemRegistry.
 */
public final class DownloadEvent {
    public final DownloadState state;

    public DownloadEvent(DownloadState state) {
        this.state = state;
    }
}
