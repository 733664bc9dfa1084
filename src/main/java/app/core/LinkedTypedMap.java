/*
 * Mutable extras that start as a copy of another extras' entries and gain entries through set.
 */
package app.core;

public final class LinkedTypedMap extends CreationExtras {

    public LinkedTypedMap(CreationExtras initialExtras) {
        // putAll copies the mappings, so set on this map leaves initialExtras unchanged.
        this.extras.putAll(initialExtras.extras);
    }

    // The argument is not used; the map starts from the empty extras.
    public LinkedTypedMap(Object unused) {
        this(EmptyTypedMap.EMPTY);
    }

    @Override
    public final <T> T get(ExtrasKey<T> key) {
        return (T) extras.get(key);
    }

    public final <T> void set(ExtrasKey<T> key, T value) {
        extras.put(key, value);
    }
}
