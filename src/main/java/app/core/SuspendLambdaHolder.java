/*
 * Exposes the select lambda singleton as a three-argument callback; its arity is checked once in
 * the static initializer before the unchecked cast.
 */
package app.core;

import kotlin.Unit;

public final class SuspendLambdaHolder {
    public static final Callback3<EventSink3<Object>, Object, ContinuationCallback2<? super Unit>, Object> selectFunction;

    static {
        SelectLambda selectLambda = SelectLambda.INSTANCE;
        TypeCastsKt.checkFunctionArity(3, selectLambda);
        selectFunction = (Callback3<EventSink3<Object>, Object, ContinuationCallback2<? super Unit>, Object>) (Callback3) selectLambda;
    }
}
