/*
 * Seals a set's backing map and marks it read-only; an empty map yields PersistentKeySet.EMPTY
 * instead of the input set.
 */
package app.core;

public class ReadOnlyUtils {

    public static final PersistentKeySet asReadOnly(PersistentKeySet persistenthashset) {
        PersistentHashMap backingMap = persistenthashset.map;
        backingMap.seal();
        backingMap.readOnly = true;
        return persistenthashset.map.size <= 0 ? PersistentKeySet.EMPTY : persistenthashset;
    }
}
