// Stand-in for ByteDance's region SDK request callback: (code, message) of a region request, handed on to the caller's callback.
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CallbackWrapper implements Function2<Integer, String, Unit> {
    public final Function2<? super Integer, ? super String, Unit> delegate;

    public CallbackWrapper(Function2<? super Integer, ? super String, Unit> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Unit invoke(Integer code, String message) {
        if (delegate != null) {
            delegate.invoke(code, message);
        }
        return Unit.INSTANCE;
    }
}
