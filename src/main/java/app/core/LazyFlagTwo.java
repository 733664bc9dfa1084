package app.core;

/**
 * Lazily-evaluated feature flag backed by {@link FlagProviderTwo}.
 */
public final class LazyFlagTwo {
    public static final LazyValue enabled = LazyValues.lazy(new FlagProviderTwo());

    public static boolean isEnabled() {
        // The lazy value is unboxed here, so it must be a non-null Boolean.
        return (boolean) enabled.getValue();
    }
}
