/*
 * Shares one lazily computed value from an AppMeasurementUpdater, adapted to a Supplier, through a
 * static instance.
 */
package app.core;

/**
 * Shared singleton: every caller gets the same cached result, produced by the first get call.
 */
public final class AppMeasurementUpdaterSupplier implements Supplier
{
    public static final AppMeasurementUpdaterSupplier INSTANCE;
    public final Supplier delegate;
    
    static {
        // Built during class initialization, which also constructs the updater in the constructor
        // below; only the adapter's get result waits for the first call.
        INSTANCE = new AppMeasurementUpdaterSupplier();
    }
    
    public AppMeasurementUpdaterSupplier() {
        // The wrapped value is created once and then cached.
        this.delegate = Suppliers.memoize(new SupplierAdapter(new AppMeasurementUpdater()));
    }
    
    @Override
    public final Object get() {
        // The first call runs the adapter; later calls return the cached result without calling it
        // again.
        return this.delegate.get();
    }
}
