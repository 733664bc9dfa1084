/*
 * Holds a Boolean result callback and, when invoked with no arguments, registers it through
 * ConsentManager.register and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultCallbackInvokerB extends Lambda implements Function0 {

    public final Function1<Boolean, Unit> callback;

    public ResultCallbackInvokerB(Function1<? super Boolean, Unit> callback) {
        super(0);
        // The cast is unchecked; it only narrows the declared wildcard type to match the field.
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke() {
        ConsentManager.register(this.callback);
        return Unit.INSTANCE;
    }
}
