package app.core;

public final class NormalPriorityTask extends PreloadParams {
    /**
     * Shared preload parameters for the Normal cache directory. Use INSTANCE.
     */
    public static final NormalPriorityTask INSTANCE = new NormalPriorityTask();

    public NormalPriorityTask() {
        super(CacheDirType.Normal);
    }
}
