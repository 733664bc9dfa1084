/*
 * Shared no-argument function whose invocation has no effect and returns Unit.INSTANCE.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpUnitSupplier extends Lambda implements Function0 {
    public static final NoOpUnitSupplier instance = new NoOpUnitSupplier();

    public NoOpUnitSupplier() { super(0); }

    @Override
    public final Object invoke() { return Unit.INSTANCE; }
}
