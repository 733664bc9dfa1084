/*
 * Yields the calling coroutine by re-dispatching its intercepted continuation through
 * dispatchYield. The result is COROUTINE_SUSPENDED when the continuation was handed off, and Unit
 * when the caller carries on directly.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class YieldExtensions
{
    public static Object yieldNow(ContinuationCallback<? super Unit> continuation) {
        CoroutineContext context = continuation.getContext();
        ContextValidator.validate(context);
        ContinuationCallback<?> cont = ContinuationUtils.intercepted(continuation);
        Object result;
        DispatchedContinuation cancelled;

        // A continuation that is not a DispatchedContinuation has no dispatcher to yield to, so
        // the call returns Unit at once.
        if (cont instanceof DispatchedContinuation
                && (cancelled = (DispatchedContinuation) cont) != null) {

            if (cancelled.dispatcher.isDispatchNeeded(context)) {

                cancelled.result = Unit.INSTANCE;
                cancelled.resumeMode = 1;
                cancelled.dispatcher.dispatchYield(context, cancelled);
                result = CoroutineSingletons.COROUTINE_SUSPENDED;
            } else {

                // The YieldFlag added to the context lets this code check, through
                // flag.dispatched, whether dispatchYield took the continuation even though no
                // dispatch was needed.
                YieldFlag flag = new YieldFlag();
                CoroutineContext yieldContext = context.plus(flag);

                cancelled.result = Unit.INSTANCE;
                cancelled.resumeMode = 1;
                cancelled.dispatcher.dispatchYield(yieldContext, cancelled);

                if (flag.dispatched) {
                    EventLoop eventLoop = ThreadLocalEventLoop.current();
                    // With nothing queued on the unconfined event loop, the caller simply
                    // continues with Unit.
                    if (!eventLoop.isUnconfinedQueueEmpty()) {
                        if (!eventLoop.isUnconfinedLoopActive()) {

                            // When no unconfined loop is running, this thread runs the
                            // continuation and drains the queued unconfined events itself. The use
                            // count is raised first and always lowered in finally, and any
                            // throwable goes to handleFatalException.
                            eventLoop.incrementUseCount(true);

                            try {
                                cancelled.run();
                                while (eventLoop.processUnconfinedEvent()) {}

                            } catch (Throwable e) {
                                cancelled.handleFatalException(e, null);
                            } finally {
                                eventLoop.decrementUseCount(true);
                            }

                            result = Unit.INSTANCE;
                        } else {

                            cancelled.result = Unit.INSTANCE;
                            cancelled.resumeMode = 1;
                            // With a loop already active, the continuation is queued on it and the
                            // caller suspends.
                            eventLoop.dispatchUnconfined(cancelled);
                            result = CoroutineSingletons.COROUTINE_SUSPENDED;
                        }
                    } else {
                        result = Unit.INSTANCE;
                    }
                } else {
                    result = CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            }
        } else {
            result = Unit.INSTANCE;
        }

        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
