package app.core;

/**
 * Lazily-evaluated feature flag backed by {@link FlagProviderOne}.
 */
public final class LazyFlagOne {
    public static final LazyValue enabled = LazyValues.lazy(new FlagProviderOne());

    public static boolean isEnabled() {
        // The lazy value is unboxed here, so it must be a non-null Boolean.
        return (boolean) enabled.getValue();
    }
}
