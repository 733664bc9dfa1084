/*
 * A single static value, built through LazyFactory.lazyWithMode with LazyMode.NONE and a
 * MiniAppTagInitializer.
 */
package app.core;

public final class MiniAppTagHolder {
    /**
     * Read as a Number by LiteServiceGate, where non-zero enables the service.
     */
    public static final LazyValue5 miniAppTagValue = LazyFactory.lazyWithMode(LazyMode.NONE, new MiniAppTagInitializer());
}
