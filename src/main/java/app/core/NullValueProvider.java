/*
 * Shared, stateless Function0 that returns DispatchersHolder.NULL_VALUE on every call, through the
 * single INSTANCE.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class NullValueProvider extends Lambda implements Function0 {
    public static final NullValueProvider INSTANCE = new NullValueProvider();

    public NullValueProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DispatchersHolder.NULL_VALUE;
    }


}
