/*
 * Invokes a two-argument suspend block with the coroutine context's thread-local state installed
 * for the duration of the call.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextualCoroutineInvoker {
    public static final <T, V> Object runWithContext(CoroutineContext coroutineContext, V receiver, Object countOrElement,
            Function2<? super V, ? super ContinuationCallback2<? super T>, ? extends Object> block,
            ContinuationCallback2<? super T> continuation) {
        Object object;
        // The returned token must be handed back to restoreThreadContext; the finally block does
        // this even when the block throws.
        Object updateThreadContext = ThreadContextUtils.updateThreadContext(countOrElement, coroutineContext);
        try {
            ScopedContinuation scopedContinuation = new ScopedContinuation(continuation, coroutineContext);
            TypeCastsKt.checkFunctionArity(2, block);
            // The block may return a suspension marker instead of a result; it is passed back
            // unchanged.
            object = ((Function2) block).invoke(receiver, scopedContinuation);
            return object;
        } finally {
            ThreadContextUtils.restoreThreadContext(updateThreadContext, coroutineContext);
        }
    }
}
