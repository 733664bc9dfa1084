/*
 * Supplies TransportBackend.defaultId, boxed as an Integer, on every call.
 */
package app.core;

public final class ConstantIdSupplier implements Factory {
    @Override // app.core.Factory
    public final Object get() {
        return Integer.valueOf(TransportBackend.defaultId);
    }
}
