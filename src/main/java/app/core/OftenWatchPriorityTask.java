package app.core;

public final class OftenWatchPriorityTask extends PreloadParams {
    /**
     * Shared preload parameters for the OftenWatch cache directory. Use INSTANCE.
     */
    public static final OftenWatchPriorityTask INSTANCE = new OftenWatchPriorityTask();

    public OftenWatchPriorityTask() {
        super(CacheDirType.OftenWatch);
    }
}
