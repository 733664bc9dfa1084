/*
 * Used as a fold operation: each element it receives is stored into `result` at the slot held by
 * the shared `index` box, and the box then advances; the first argument is ignored and `Unit` is
 * returned.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class ContextCollector implements Function2 {
    public final CoroutineContext[] result;
    public final Ref.IntRef index;

    public ContextCollector(CoroutineContext[] coroutineContextArr, Ref.IntRef intBox) {
        this.result = coroutineContextArr;
        this.index = intBox;
    }

    @Override
    public final Object invoke(Object o, Object element) {
        ((Object[]) this.result)[this.index.element++] = element;
        return Unit.INSTANCE;
    }
}
