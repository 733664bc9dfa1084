/*
 * One static check that accepts null, so callers need no separate null test before isEmpty.
 */
package X;

import java.util.Collection;

public final class CollectionHelper {
    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
