/*
 * Constant supplier: every get returns the same Boolean.FALSE and never null.
 */
package shared;

import app.core.DataSourceSupplier;

/**
 * Supplies Boolean.FALSE: the feature it gates stays off.
 */
public final class BooleanSupplier implements DataSourceSupplier<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.FALSE;
    }
}
