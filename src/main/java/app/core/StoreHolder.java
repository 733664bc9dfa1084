/*
 * Holds one shared KeyedListenerRegistry, created when the class first loads.
 */
package app.core;

public final class StoreHolder {
    public final static KeyedListenerRegistry store = new KeyedListenerRegistry();
}
