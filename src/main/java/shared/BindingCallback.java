/*
 * Generic binder contract over a cell type C and an item type T.
 */
package shared;

import java.util.List;

/** The binder of a power list cell: binds the cell's item (with the payloads of a partial bind); unbound when its binding is replaced. */
public interface BindingCallback<C, T> {
    void bind(C cell, T item, List<?> payloads);

    /**
     * The default does nothing, so implementations need only supply bind.
     */
    default void unbind(boolean replaced) {
    }
}
