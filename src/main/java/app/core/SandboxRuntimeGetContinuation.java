/*
 * Paused state for SandboxInfoCollector.invoke, with eleven object slots, L$0 to L$10, the most of
 * any continuation here. invokeSuspend saves the value it is resumed with, marks the resumption
 * and calls invoke again with this object.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ttp.orbu.sdk.app.data.repository.runtime.SandboxRuntimeRepositoryImpl", f = "SandboxRuntimeRepositoryImpl.kt", l = {33, 38, 47}, m = "get")
public final class SandboxRuntimeGetContinuation extends InterceptedContinuation {
    // Locals saved across suspension points.
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Object L$8;
    public Object L$9;
    public Object L$10;
    public Object resultValue;
    public int stateBits;
    public final SandboxInfoCollector repository;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // OR-ing in the top bit marks this object as resuming. The lower bits keep the position to
        // carry on from.
        this.stateBits |= Integer.MIN_VALUE;
        return this.repository.invoke(this);
    }

    public SandboxRuntimeGetContinuation(SandboxInfoCollector sandboxRuntimeInfoCollector, Continuation<? super SandboxRuntimeGetContinuation> continuation) {
        super(continuation);
        this.repository = sandboxRuntimeInfoCollector;
    }


}
