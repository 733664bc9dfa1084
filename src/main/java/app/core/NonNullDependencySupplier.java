/*
 * Returns the shared EventStoreConfig from the holder's static field, and throws
 * NullPointerException while that field is null.
 */
package app.core;

public final class NonNullDependencySupplier implements Factory {
    @Override // app.core.Factory
    public final Object get() {
        EventStoreConfig config = EventStoreConfigHolder.config;
        if (config == null) {
            throw new NullPointerException("");
        }
        return config;
    }
}
