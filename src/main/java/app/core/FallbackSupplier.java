/*
 * Supplier whose get() builds a ChainedDataSource and hands it this object, which holds the list
 * of suppliers. The list is checked to be non-empty on construction. equals and hashCode depend
 * only on the list, so two instances over equal lists match as keys.
 */
package app.core;

import java.util.List;

public final class FallbackSupplier<T> implements DataSourceSupplier {
    public final List<DataSourceSupplier<ListenableResult<T>>> suppliers;

    @Override
    public final Object get() {
        return new ChainedDataSource(this);
    }

    @Override
    public final int hashCode() {
        return this.suppliers.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FallbackSupplier)) {
            return false;
        }
        FallbackSupplier fallbackSupplier = (FallbackSupplier) obj;
        if (!Objects2.equal(this.suppliers, fallbackSupplier.suppliers)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        ToStringBuilder builder = Objects2.toStringHelper(this);
        builder.add(this.suppliers, "list");
        return builder.toString();
    }

    public FallbackSupplier(List<DataSourceSupplier<ListenableResult<T>>> list) {
        boolean z;
        // An empty list is passed to checkArgument as false with the message shown, so get() is
        // not meant to see zero suppliers.
        if (!list.isEmpty()) {
            z = true;
        } else {
            z = false;
        }
        Preconditions.checkArgument("List of suppliers is empty!", z);
        this.suppliers = list;
    }
}
