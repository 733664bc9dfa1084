package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpUnitSupplier extends ArityFunction2 implements Function0 {
    public static final NoOpUnitSupplier instance = new NoOpUnitSupplier();

    public NoOpUnitSupplier() { super(0); }

    @Override
    public final Object invoke() { return Unit.INSTANCE; }
}
