package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitAction extends ArityFunction2 implements Function0 {
    /**
     * Stateless no-op. Reuse INSTANCE instead of allocating new ones.
     */
    public static final EmptyUnitAction INSTANCE = new EmptyUnitAction();

    public EmptyUnitAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
