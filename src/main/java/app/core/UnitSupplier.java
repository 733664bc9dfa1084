/*
 * Single shared no-argument function, created in the static initializer, whose invocation does
 * nothing and returns Unit.INSTANCE.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitSupplier extends Lambda implements Function0 {

    public static final UnitSupplier instance;

    static {

        UnitSupplier unitSupplier = new UnitSupplier();
        instance = unitSupplier;
    }

    public UnitSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
