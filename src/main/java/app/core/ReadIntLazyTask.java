/*
 * Reads LazyIntHolder.intLazy once and discards the unboxed int, so any initialization behind it
 * runs on this call; returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReadIntLazyTask extends Lambda implements Function0 {
    public ReadIntLazyTask() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((Number) LazyIntHolder.intLazy.getValue()).intValue();
        return Unit.INSTANCE;
    }
}
