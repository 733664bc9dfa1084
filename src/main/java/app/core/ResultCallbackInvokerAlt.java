/*
 * Zero-argument function object wrapping a Boolean result callback, which it passes to
 * ConsentManager.register on each invocation before returning Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultCallbackInvokerAlt extends Lambda implements Function0 {

    public final Function1<Boolean, Unit> callback;

    public ResultCallbackInvokerAlt(Function1<? super Boolean, Unit> callback) {
        super(0);
        // Unchecked cast from the wildcard parameter type to the field's exact Function1 type.
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke() {
        ConsentManager.register(this.callback);
        return Unit.INSTANCE;
    }
}
