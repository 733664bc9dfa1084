/*
 * Holds a shared LazyValue built from FeatureRegistry.INSTANCE; touching INSTANCE or defaultValue
 * first triggers that setup.
 */
package app.core;

public final class DefaultEventParsers {

    public static final DefaultEventParsers INSTANCE = new DefaultEventParsers();
    /**
     * LazyFactory.lazy runs once, when this class is first initialised.
     */
    public static final LazyValue defaultValue = LazyFactory.lazy(FeatureRegistry.INSTANCE);
}
