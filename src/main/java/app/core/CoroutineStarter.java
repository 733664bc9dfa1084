/*
 * Starts a block as a child coroutine in the caller's continuation context, running it
 * undispatched on the current thread.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class CoroutineStarter {
    public static final Object startCoroutine(ContinuationCallback2 continuation, Function0 function0, Callback3 callback3, EventSink3 eventSink3, CrashLogsFlow[] flows) {
        CoroutineStartBlock coroutineStartBlock = new CoroutineStartBlock(null, function0, callback3, eventSink3, flows);
        CoroutineContext context = continuation.getContext();
        ChildExceptionCoroutine coroutine = new ChildExceptionCoroutine(continuation, context);
        Object result = UndispatchedStarter.startUndispatchedOrReturn(coroutine, coroutine, coroutineStartBlock);
        // The suspension marker is propagated so the caller suspends; any completed result is
        // replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
