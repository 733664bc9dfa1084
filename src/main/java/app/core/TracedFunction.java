/*
 * Wraps a one-argument function so that each call on an ErrorResult is bracketed by begin and end
 * notices to CompositeSceneListener for the given request.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TracedFunction extends Lambda implements Function1 {

    public final Function1<ErrorResult, Object> function;
    public final CertRequest tracer;

    public TracedFunction(CertRequest tracer, Function1 function) {
        super(1);
        this.function = function;
        this.tracer = tracer;
    }

    @Override
    public final Object invoke(Object o) {
        ErrorResult result = (ErrorResult) o;

        // A failure in begin is caught, so it never stops the wrapped function from running.
        try {
            CompositeSceneListener.INSTANCE.begin(tracer, result);
        } catch (Throwable t) {
            new CoroutineFailure(t);
        }

        try {
            Object res = function.invoke(result);

            try {
                CompositeSceneListener.INSTANCE.end(tracer, result);
            } catch (Throwable t) {
                new CoroutineFailure(t);
            }

            return res;
        } catch (Throwable th) {
            // end runs on the normal path and on the throwing path alike. Any error from end is
            // caught here, so the exception rethrown is the wrapped function's own.
            try {
                CompositeSceneListener.INSTANCE.end(tracer, result);
            } catch (Throwable t) {
                new CoroutineFailure(t);
            }
            throw th;
        }
    }
}
