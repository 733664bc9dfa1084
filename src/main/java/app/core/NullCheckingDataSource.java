/*
 * Data source that rejects a null failure with NullPointerException before delegating to the
 * superclass's setFailureChecked.
 */
package app.core;

import java.util.Objects;

public final class NullCheckingDataSource<T> extends DataSourceHandle<T> {
    @Override
    public final boolean setFailureChecked(Throwable t) {
        Objects.requireNonNull(t);
        return super.setFailureChecked(t);
    }
}
