package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyValueTouchTask extends ArityFunction2 implements Function0 {
    public LazyValueTouchTask() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Reading the lazy value forces its initializer to run; the value itself is dropped.
        LazyValueHolder.valueLazy.getValue();
        return Unit.INSTANCE;
    }
}
