package app.core;

public final class Defaults3 {

    public static final Defaults3 INSTANCE = new Defaults3();
    /**
     * LazyFactory.lazy runs once, when this class is first initialised.
     */
    public static final LazyValue defaultValue = LazyFactory.lazy(FeatureRegistry.INSTANCE);
}
