package app.core;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Each fold step stores one element at the next index.
 */
public final class ContextCollector implements Function2 {
    public final CoroutineContext[] result;
    public final IntBox index;

    public ContextCollector(CoroutineContext[] coroutineContextArr, IntBox intBox) {
        this.result = coroutineContextArr;
        this.index = intBox;
    }

    @Override
    public final Object invoke(Object o, Object element) {
        ((Object[]) this.result)[this.index.element++] = element;
        return Unit.INSTANCE;
    }
}
