/*
 * Supplier whose get() builds a ParallelDataSource from this object's list of suppliers. The list
 * is checked to be non-empty on construction. This constructor always sets preferred to false.
 * preferred plays no part in equals or hashCode, which both depend only on the list.
 */
package app.core;

import java.util.List;

public final class IndexedFallbackSupplier<T> implements DataSourceSupplier {
    public final List<DataSourceSupplier<ListenableResult<T>>> suppliers;
    public final boolean preferred;

    @Override
    public final int hashCode() {
        return this.suppliers.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IndexedFallbackSupplier)) {
            return false;
        }
        IndexedFallbackSupplier indexedFallbackSupplier = (IndexedFallbackSupplier) obj;
        if (!Objects2.equal(this.suppliers, indexedFallbackSupplier.suppliers)) {
            return false;
        }
        return true;
    }

    @Override
    public final Object get() {
        return new ParallelDataSource(this);
    }

    @Override
    public final String toString() {
        ToStringBuilder builder = Objects2.toStringHelper(this);
        builder.add(this.suppliers, "list");
        return builder.toString();
    }

    /**
     * The raw List parameter means element types are not checked here; only emptiness is, through
     * checkArgument.
     */
    public IndexedFallbackSupplier(List list) {
        boolean z;
        if (!list.isEmpty()) {
            z = true;
        } else {
            z = false;
        }
        // Emptiness is checked before any field is set.
        Preconditions.checkArgument("List of suppliers is empty!", z);
        this.preferred = false;
        this.suppliers = list;
    }
}
