/*
 * Paused state for RegionDataLoader.fetch, with seven object slots. invokeSuspend saves the value
 * it is resumed with, marks the resumption and calls fetch again with this object, so fetch
 * carries on from the saved slots.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ttp.orbu.sdk.app.domain.usecase.activation.HeartbeatUseCase", f = "HeartbeatUseCase.kt", l = {45, 50, 76, 77, 106, 111}, m = "invoke")
public final class HeartbeatContinuation extends InterceptedContinuation {
    // Locals saved across suspension points.
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object resultValue;
    public int stateBits;
    public final RegionDataLoader useCase;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // The top bit marks this as a resumption, not a fresh call. The lower bits keep the resume
        // position.
        this.stateBits |= Integer.MIN_VALUE;
        return this.useCase.fetch(this);
    }

    public HeartbeatContinuation(RegionDataLoader heartbeatUseCase, Continuation<? super HeartbeatContinuation> continuation) {
        super(continuation);
        this.useCase = heartbeatUseCase;
    }


}
