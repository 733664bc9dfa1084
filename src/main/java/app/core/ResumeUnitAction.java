/*
 * Ignores its argument and resumes the captured cancellable continuation with Unit, then returns
 * that same Unit instance. The field is used as a ContinuationCallback2 to reach resumeWith, and
 * the continuation is resumed again on each invocation.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResumeUnitAction extends kotlin.jvm.internal.Lambda implements Function1 {
    public final app.core.CancellableContinuation<kotlin.Unit> $this_suspendAtomicCancellableCoroutine;
    
    public ResumeUnitAction(CancellableContinuationImpl $this_suspendAtomicCancellableCoroutine) {
        super(1);
        this.$this_suspendAtomicCancellableCoroutine = $this_suspendAtomicCancellableCoroutine;
    }
    
    @java.lang.Override()
    public final Object invoke(Object o) {
        ContinuationCallback2 continuation = $this_suspendAtomicCancellableCoroutine;
        Unit unit = Unit.INSTANCE;
        continuation.resumeWith(unit);
        return unit;
    }
}
