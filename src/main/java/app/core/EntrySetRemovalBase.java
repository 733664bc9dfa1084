/*
 * A set of map entries whose contains and remove accept any Object. They pass only Map.Entry
 * values on to containsEntry and removeEntry and return false for anything else.
 */
package app.core;

import java.util.Map;

public abstract class EntrySetRemovalBase<E extends Map.Entry<? extends K, ? extends V>, K, V> extends AbstractSetBase<E> {
    public abstract boolean containsEntry(Map.Entry<? extends K, ? extends V> entry);

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Map.Entry)) {
            return false;
        }
        return containsEntry((Map.Entry) element);
    }

    /**
     * Subclasses override this hook instead of remove, which is final. The default falls back to
     * the superclass removal.
     */
    public boolean removeEntry(Map.Entry<?, ?> entry) {
        return super.remove(entry);
    }

    @Override
    public final boolean remove(Object element) {
        if (!(element instanceof Map.Entry)) {
            return false;
        }
        return removeEntry((Map.Entry) element);
    }
}
