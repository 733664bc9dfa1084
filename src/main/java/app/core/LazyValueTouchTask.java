/*
 * Calls getValue() on LazyValueHolder.valueLazy and discards the result, so any initialization
 * behind it runs on this call; returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyValueTouchTask extends Lambda implements Function0 {
    public LazyValueTouchTask() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LazyValueHolder.valueLazy.getValue();
        return Unit.INSTANCE;
    }
}
