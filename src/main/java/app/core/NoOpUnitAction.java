/*
 * One-argument function that ignores its argument and always returns Unit, for use wherever a
 * do-nothing callback is required.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpUnitAction
        extends Lambda
        implements Function1 {
    public NoOpUnitAction() {
        super(1);
    }

    @Override
    public final Object invoke(final Object o) {
        return Unit.INSTANCE;
    }
}
