package app.core;

/**
 * Shared singleton: every caller gets the same cached result, produced by the first get call.
 */
public final class SuppliedValueAlt implements Supplier
{
    public static final SuppliedValueAlt INSTANCE;
    public final Supplier delegate;
    
    static {
        INSTANCE = new SuppliedValueAlt();
    }
    
    public SuppliedValueAlt() {
        // The wrapped value is created once and then cached.
        this.delegate = Suppliers.memoize(new SupplierAdapter(new AppMeasurementUpdater()));
    }
    
    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
