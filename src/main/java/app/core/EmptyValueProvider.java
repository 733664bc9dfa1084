/*
 * Shared, stateless Function0 that returns DispatchersHolder.EMPTY on every call. The single
 * INSTANCE serves all callers.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class EmptyValueProvider extends Lambda implements Function0 {
    public static final EmptyValueProvider INSTANCE = new EmptyValueProvider();

    public EmptyValueProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DispatchersHolder.EMPTY;
    }


}
