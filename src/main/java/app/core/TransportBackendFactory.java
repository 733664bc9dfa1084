/*
 * Builds a new TransportBackend on every get() from a caller-supplied context supplier, plus name
 * and id suppliers fixed to holder singletons. All three suppliers are invoked on each call, in
 * context, name, id order.
 */
package app.core;

import android.content.Context;

public final class TransportBackendFactory implements Factory {
    public final Supplier<Context> contextSupplier;
    public final Supplier<String> nameSupplier;
    public final Supplier<Integer> idSupplier;

    public TransportBackendFactory(Supplier supplier) {
        Supplier packageSupplier = NullableSupplier.INSTANCE;
        Supplier constantIdSupplier = AbsentSupplier.INSTANCE;
        this.contextSupplier = supplier;
        this.nameSupplier = packageSupplier;
        this.idSupplier = constantIdSupplier;
    }

    @Override // app.core.Factory
    public final Object get() {
        Context context = (Context) this.contextSupplier.get();
        String str = (String) this.nameSupplier.get();
        // The id supplier must return a non-null Integer; unboxing null throws
        // NullPointerException.
        int intValue = ((Integer) this.idSupplier.get()).intValue();
        return new TransportBackend(context, intValue, str);
    }
}
