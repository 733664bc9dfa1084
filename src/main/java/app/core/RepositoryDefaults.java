/*
 * Calls listItems after substituting defaults for the arguments flagged in a bitmask.
 */
package app.core;

import java.util.List;

import kotlin.collections.EmptyList;

public final class RepositoryDefaults {

    public static List listWithDefaults(ItemRepository repository, int limit, List keys,
                                        int mask, Object marker) {
        // A non-null marker throws UnsupportedOperationException, so callers pass null.
        if (marker != null) {
            throw new UnsupportedOperationException("");
        } else {
            // Bit 0 replaces limit and bit 1 replaces keys. Mask 3 gives
            // listItems(Integer.MAX_VALUE, empty list) whatever was passed in.
            if ((mask & (1 << 0)) != 0) {
                limit = Integer.MAX_VALUE;
            }

            if ((mask & (1 << 1)) != 0) {
                keys = EmptyList.INSTANCE;
            }

            return repository.listItems(limit, keys);
        }
    }
}
