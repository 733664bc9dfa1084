/*
 * Returns a property's value for the given owner in a delegate.
 */
package app.core;

import kotlin.reflect.KProperty;

public interface ValueDelegate<T, V> {
    V getValue(T thisRef, KProperty<?> property);
}
