/*
 * Shared singleton no-op signal whose invoke only returns Unit, giving callers a ready default
 * Function0 with no effect.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyUnitSignal extends Lambda implements Function0 {
    public static final EmptyUnitSignal INSTANCE = new EmptyUnitSignal();

    public EmptyUnitSignal() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
