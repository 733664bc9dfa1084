/*
 * Adapts a Kotlin Function0 to LazyValue: create ignores its args and invokes the initializer on
 * every call, returning whatever it gives.
 */
package app.core;

import kotlin.jvm.functions.Function0;

/**
 * Builds a LazyValue that computes its value with the initializer on first use.
 */
public final class LazyFactory {
    public static <T> LazyValue<T> lazy(final Function0<? extends T> initializer) {
        return new LazyValue<T>() {
            @Override
            public T create(Object... args) {
                return initializer.invoke();
            }
        };
    }
}
