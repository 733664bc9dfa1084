package app.core;

/**
 * Holds one static LazyValue built by LazyFactory.lazy from a new ProviderSupplier.
 */
public final class DeferredProviderHolderA {

    public static final LazyValue provider = LazyFactory.lazy(new ProviderSupplier());
}
