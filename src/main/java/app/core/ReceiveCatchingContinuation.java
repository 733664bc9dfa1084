/*
 * Resumes a suspended receiveCatching on the channel held in this$0. invokeSuspend stores the
 * incoming value, sets the top bit of label and calls back into receiveCatchingSuspendImpl with
 * this object; any non-marker result is wrapped in a ChannelResult.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "kotlinx.coroutines.channels.BufferedChannel", f = "BufferedChannel.kt", l = {739}, m = "receiveCatching-JP2dKIU$suspendImpl")
public final class ReceiveCatchingContinuation<E> extends app.core.InterceptedContinuation {
    public java.lang.Object result;
    public int label;
    public final app.core.BufferedChannel<E> this$0;
    
    public ReceiveCatchingContinuation(BufferedChannel<E> $receiver, ContinuationCallback2<? super ReceiveCatchingContinuation> completion) {
        super((ContinuationCallback2) completion);
        this.this$0 = $receiver;
    }
    
    @java.lang.Override()
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= 0x80000000;
        Object received = BufferedChannel.receiveCatchingSuspendImpl(this$0, this);
        // The suspension marker is passed up unwrapped, or callers would take it for a received
        // value.
        if (received == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return received;
        }
        return new ChannelResult<>(received);
    }
}
