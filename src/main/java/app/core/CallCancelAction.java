/*
 * Kotlin function object that cancels the wrapped Call when invoked, ignoring its argument and
 * returning Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallCancelAction implements Function1 {
    public final Call target;

    public CallCancelAction(Call call) {
        this.target = call;
    }

    @Override
    public final Object invoke(Object unused) {
        this.target.cancel();
        return Unit.INSTANCE;
    }
}
