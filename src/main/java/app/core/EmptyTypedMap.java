/*
 * Shared empty extras whose get returns null for every key.
 */
package app.core;

// Extras without any entries.
public final class EmptyTypedMap extends CreationExtras {

    public static final EmptyTypedMap EMPTY = new EmptyTypedMap();

    @Override
    public final <T> T get(ExtrasKey<T> key) {
        return null;
    }
}
