/*
 * Keeps the suspended state of SelectImplementation.doSelectSuspend; on each resume, invokeSuspend
 * saves the incoming result, flags the object and calls doSelectSuspend again, passing itself as
 * the only argument.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for [SelectImplementation.doSelectSuspend].
 */
public final class DoSelectSuspendContinuation extends ContinuationImpl {
    public int continuationFlags;
    public final SelectImplementation owner;
    public SelectImplementation select;
    public Object result;

    public DoSelectSuspendContinuation(SelectImplementation owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only bit 31 is set, so flags of 1 become -2147483647 and the lower bits keep their
        // value.
        this.continuationFlags |= Integer.MIN_VALUE;
        return this.owner.doSelectSuspend(this);
    }
}
