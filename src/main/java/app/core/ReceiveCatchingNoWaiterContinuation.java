/*
 * Resumes receiveCatchingOnNoWaiterSuspend on this$0. The incoming value goes into result, the top
 * bit of label is set, and the call is re-entered with this object and null or zero for its other
 * arguments. A returned suspension marker is passed up unchanged, and any other result is wrapped
 * in a ChannelResult.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "kotlinx.coroutines.channels.BufferedChannel", f = "BufferedChannel.kt", l = {3056}, m = "receiveCatchingOnNoWaiterSuspend-GKJJFZk")
public final class ReceiveCatchingNoWaiterContinuation extends app.core.InterceptedContinuation {
    public java.lang.Object result;
    public int label;
    public final app.core.BufferedChannel this$0;
    
    public ReceiveCatchingNoWaiterContinuation(BufferedChannel $receiver, ContinuationCallback2 completion) {
        super(completion);
        this.this$0 = $receiver;
    }
    
    @java.lang.Override()
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= 0x80000000;
        Object received = this$0.receiveCatchingOnNoWaiterSuspend(null, 0, 0L, this);
        if (received == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return received;
        }
        return new ChannelResult<>(received);
    }
}
