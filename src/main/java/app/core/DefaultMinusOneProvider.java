/*
 * Returns the boxed Integer -1 on every invocation, acting as a constant default supplied through
 * a no-argument function.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultMinusOneProvider extends Lambda implements Function0 {
    public DefaultMinusOneProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return -1;
    }
}
