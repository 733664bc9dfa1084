/*
 * Creates kotlinx MutexImpl instances that start unlocked, and holds a shared NO_OWNER marker
 * symbol.
 */
package app.core;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.sync.MutexImpl;

public final class MutexFactory {
    public static final Symbol NO_OWNER = new Symbol("NO_OWNER");

    public static MutexImpl createMutex() {
        return new MutexImpl(false);
    }
}
