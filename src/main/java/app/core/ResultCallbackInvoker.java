/*
 * Deferred action that registers its captured Boolean result callback with ConsentManager whenever
 * invoked, returning Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultCallbackInvoker extends Lambda implements Function0 {

    public final Function1<Boolean, Unit> callback;

    public ResultCallbackInvoker(Function1<? super Boolean, Unit> callback) {
        super(0);
        // The wildcard-typed argument is narrowed by an unchecked cast to the exact Function1 type
        // of the field.
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke() {
        ConsentManager.register(this.callback);
        return Unit.INSTANCE;
    }
}
