/*
 * Keeps the state of one suspended awaitClose call between suspension and resumption: its
 * $receiver, block, latest result and label. On resume, invokeSuspend records the value, sets the
 * top bit of label and calls back into awaitClose with this object and null arguments.
 */
package app.core;

import kotlin.jvm.functions.Function0;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "kotlinx.coroutines.channels.ProduceKt", f = "Produce.kt", l = {153}, m = "awaitClose")
public final class AwaitCloseContinuation extends app.core.InterceptedContinuation {
    public app.core.ProducerScope $receiver;
    public Function0 block;
    public java.lang.Object result;
    public int label;
    
    public AwaitCloseContinuation(ContinuationCallback2<? super AwaitCloseContinuation> completion) {
        super((ContinuationCallback2) completion);
    }
    
    @java.lang.Override()
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= 0x80000000;
        return Produce.awaitClose(null, null, this);
    }
}
