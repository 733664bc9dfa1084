/*
 * Ignores its argument, calls release on the captured resource every time it is invoked, and
 * returns Unit as Function1 requires.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Releases the captured resource when invoked.
 */
public final class ReleaseLambda extends Lambda implements Function1 {
    public final Releasable resource;

    public ReleaseLambda(Releasable resource) {
        super(1);
        this.resource = resource;
    }

    @Override
    public final Object invoke(Object param) {
        resource.release();
        return Unit.INSTANCE;
    }
}
