/*
 * Reads ColdStartFlagHolder.flagLazy once and discards the unboxed int, so any initialization
 * behind that holder runs on this call; returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ColdStartReadFlagTask extends Lambda implements Function0 {
    public ColdStartReadFlagTask() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((Number) ColdStartFlagHolder.flagLazy.getValue()).intValue();
        return Unit.INSTANCE;
    }
}
