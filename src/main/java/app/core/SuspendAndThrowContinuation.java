/*
 * Continuation for the suspendAndThrow call. It stores the resume result and the state label
 * between suspensions.
 */
package app.core;

@CoroutineDebugInfo(
        c = "com.bytedance.retrofit2.KotlinExtensions",
        f = "KotlinExtensions.kt",
        l = 285,
        m = "suspendAndThrow")
public final class SuspendAndThrowContinuation extends InterceptedContinuation {
    public Object savedValue;
    public Object result;
    public int label;

    public SuspendAndThrowContinuation(CoroutineStep<? super SuspendAndThrowContinuation> continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This sets only the sign bit, so the state number in the lower bits survives; for
        // example, a label of 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return SuspendCallSupport.suspendAndThrow(null, this);
    }
}
