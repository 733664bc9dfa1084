package app.core;

public final class FlagHolder2 {
    /**
     * Read as a Number by LiteServiceGate, where non-zero enables the service.
     */
    public static final LazyValue5 miniAppTagValue = LazyFactory.lazyWithMode(LazyMode.NONE, new MiniAppTagInitializer());
}
