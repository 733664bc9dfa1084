/*
 * Callback that, when invoked, adds a fixed activation-timeout error message to the RequestTrace
 * it was given and returns Unit. The trace is its only state.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivationTimeoutReporter extends Lambda implements Function0 {
    public final RequestTrace logger;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RequestTrace requestTrace = this.logger;
        requestTrace.appendError("Fail to Activate OrbuSdk on time");
        return Unit.INSTANCE;
    }

    public ActivationTimeoutReporter(RequestTrace requestTrace) {
        super(0);
        this.logger = requestTrace;
    }
}
