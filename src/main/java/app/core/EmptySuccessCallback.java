/*
 * A zero-arity Kotlin lambda that can be used wherever a Function0 callback is required; one
 * shared instance is exposed.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A shared no-op callback. Invoking it has no effect and returns Unit.
 */
public final class EmptySuccessCallback extends Lambda implements Function0 {
    public static final EmptySuccessCallback INSTANCE = new EmptySuccessCallback();

    public EmptySuccessCallback() {
        // Passes arity 0 to Lambda, matching Function0.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }


}
