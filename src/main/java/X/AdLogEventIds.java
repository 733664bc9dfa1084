/*
 * Each call returns a new lambda that accepts any result and returns Unit.INSTANCE without using
 * it, whatever id is passed.
 */
package X;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks by number: LanguageMemoryFetcher.fetchSync passes noopCallback(44) where "a no-op callback is enough"
 * (its own comment); the callback does nothing with the result.
 */
public final class AdLogEventIds {
    private AdLogEventIds() {
    }

    public static <T> Function1<T, Unit> noopCallback(int id) {
        return result -> Unit.INSTANCE;
    }
}
