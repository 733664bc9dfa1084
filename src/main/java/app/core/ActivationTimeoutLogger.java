/*
 * Callback that appends the activation-on-time failure message as an error on the held
 * RequestTrace and returns Unit. It differs from ActivationFailureLogger only in that message.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivationTimeoutLogger extends Lambda implements Function0 {

    public final RequestTrace logger;

    public ActivationTimeoutLogger(RequestTrace requestTrace) {
        super(0);
        this.logger = requestTrace;
    }

    @Override
    public final Object invoke() {
        this.logger.appendError("Fail to Activate OrbuSdk on time");
        return Unit.INSTANCE;
    }
}
