/*
 * Paused state for GetExternalCodeConfigUseCase.fetch, with three object slots and one int slot.
 * invokeSuspend saves the resumed value, marks the resumption and calls fetch again with this
 * object, so the run carries on from what was saved.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ttp.orbu.sdk.app.domain.usecase.configuration.GetExternalOrbucodeConfigUseCase", f = "GetExternalOrbucodeConfigUseCase.kt", l = {56, 63, 64, 73, 81, 128}, m = "invoke")
public final class GetExternalOrbucodeConfigContinuation extends InterceptedContinuation {
    // Locals saved across suspension points.
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int I$0;
    public Object resultValue;
    public int stateBits;
    public final GetExternalCodeConfigUseCase useCase;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // OR-ing in the top bit marks this object as resuming and keeps the lower state bits.
        this.stateBits |= Integer.MIN_VALUE;
        return this.useCase.fetch(this);
    }

    public GetExternalOrbucodeConfigContinuation(GetExternalCodeConfigUseCase getExternalOrbucodeConfigUseCase, Continuation<? super GetExternalOrbucodeConfigContinuation> continuation) {
        super(continuation);
        this.useCase = getExternalOrbucodeConfigUseCase;
    }


}
