/*
 * Wraps one call to PerfTimingReporter.scheduleReport in a two-argument suspend lambda that
 * completes with Unit. label records whether the call has been started, so a resume after
 * suspension finishes without calling it again.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ttp.orbu.sdk.utils.ProfilingPerfUtils$prepare$1", f = "ProfilingPerfUtils.kt", l = 74, m = "invokeSuspend")
public final class PrepareProfilingContinuation extends BaseContinuationImpl implements Function2 {

    public int label;

    /**
     * The same reporter is passed to every copy made by create. The lambda's first argument is
     * dropped.
     */
    public final PerfTimingReporter perfReporter;

    public PrepareProfilingContinuation(PerfTimingReporter perfReporter, Continuation<? super PrepareProfilingContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.perfReporter = perfReporter;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PrepareProfilingContinuation(this.perfReporter, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object completion) {
        return ((PrepareProfilingContinuation) (Object) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i != 1) {
                // Labels other than 0 and 1 mean the state machine was resumed out of order.
                throw new IllegalStateException("");
            }
            ResultUtils.throwOnFailure(obj);
            return Unit.INSTANCE;
        }
        ResultUtils.throwOnFailure(obj);
        PerfTimingReporter task = this.perfReporter;
        // The label is set before the call, so a resume enters the label-1 branch. That branch
        // only rethrows a failure and returns Unit.
        this.label = 1;
        // The call's own return value is ignored. Only COROUTINE_SUSPENDED matters, and it is
        // passed up so the caller suspends too.
        if (task.scheduleReport(this) == coroutineSingletons) {
            return coroutineSingletons;
        }
        return Unit.INSTANCE;
    }
}
