/*
 * Single shared Supplier whose get delegates to a memoized supplier wrapping an
 * AddConditionalUserPropertyTask, so every caller of INSTANCE sees the same value.
 */
package app.core;

public final class SuppliedValue implements Supplier
{
    public static final SuppliedValue INSTANCE;
    public final Supplier delegate;
    
    static {
        INSTANCE = new SuppliedValue();
    }
    
    public SuppliedValue() {
        // The wrapped value is created once and then cached.
        this.delegate = Suppliers.memoize(new SupplierAdapter(new AddConditionalUserPropertyTask()));
    }
    
    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
