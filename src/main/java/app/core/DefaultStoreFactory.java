/*
 * Each invoke wraps the current ConfigInitializer.store in a new ArrayStore. The store is read at
 * call time, not when the function is built.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DefaultStoreFactory extends Lambda implements Function0 {
    public DefaultStoreFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SettingsStore store = ConfigInitializer.store;
        return new ArrayStore(store);
    }
}
