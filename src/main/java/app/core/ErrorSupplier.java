/*
 * Each get() returns DataSourceFactory.failed built from the stored error.
 */
package app.core;

public final class ErrorSupplier implements DataSourceSupplier {
    public final Throwable error;

    @Override
    public final Object get() {
        return DataSourceFactory.failed(this.error);
    }

    public ErrorSupplier(Throwable th) {
        this.error = th;
    }
}
