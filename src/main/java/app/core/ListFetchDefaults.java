/*
 * Forwards a list call to the store and rejects any non-null marker with
 * UnsupportedOperationException.
 */
package app.core;

public final class ListFetchDefaults {
    public static Object fetchWithDefaults(ItemStore store, int max, Continuation continuation, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("");
        }

        // Mask 1 lifts max to Integer.MAX_VALUE, while mask 0 keeps the caller's max.
        if ((mask & 1) != 0) {
            max = Integer.MAX_VALUE;
        }

        return store.list(max, continuation);

    }
}
