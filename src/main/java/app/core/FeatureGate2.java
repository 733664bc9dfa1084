package app.core;

public final class FeatureGate2 {
    public static final ActivityResumeListener settings = ActivityResumeListener.INSTANCE;
    public static final LazyValue5 storage = LazyFactory.create(LazyMode.NONE, new KevaFactory2());

    /**
     * Returns true only while TipOverlay.tipShown is set, reading it on every call.
     */
    public static final boolean isRuntimeEnabled() {
        if (TipOverlay.tipShown) {
            return true;
        }
        return false;
    }
}
