/*
 * Supplier that returns Boolean.TRUE on every call.
 */
package app.core;

public final class TrueSupplier implements DataSourceSupplier {
    @Override
    public final Object get() {
        return Boolean.TRUE;
    }
}
