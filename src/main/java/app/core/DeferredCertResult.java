/*
 * Binds a result handler to a fixed ErrorResult so it can run later as a no-argument function.
 * Each invoke passes the same stored result and returns the handler's value.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeferredCertResult extends Lambda<Object> implements Function0<Object> {
    public final Function1<ErrorResult, Object> function;
    public final ErrorResult result;

    public DeferredCertResult(Function1<? super ErrorResult, ? extends Object> function1, ErrorResult errorResult) {
        super(0);
        this.function = (Function1<ErrorResult, Object>) function1;
        this.result = errorResult;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.function.invoke(this.result);
    }
}
