/*
 * Deferred failure note: each invoke appends one fixed activation-failure line to the RequestTrace
 * and returns Unit, so invoking it twice appends the line twice.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LogActivationFailureTask extends Lambda implements Function0 {
    public final RequestTrace logger;

    public LogActivationFailureTask(RequestTrace trace) {
        super(0);
        this.logger = trace;
    }

    @Override
    public Object invoke() {
        logger.appendLine("Fail to Activate OrbuSdk");
        return Unit.INSTANCE;
    }
}
