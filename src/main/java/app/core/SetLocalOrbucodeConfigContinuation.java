/*
 * Paused state for EventSubmitUseCase.fetch, with two object slots. invokeSuspend saves the value
 * it is resumed with, marks the resumption and calls fetch again, passing this object so the call
 * carries on.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ttp.orbu.sdk.app.domain.usecase.configuration.SetLocalOrbucodeConfigUseCase", f = "SetLocalOrbucodeConfigUseCase.kt", l = 42, m = "invoke")
public final class SetLocalOrbucodeConfigContinuation extends InterceptedContinuation {
    // Locals saved across suspension points.
    public Object L$0;
    public Object L$1;
    public Object resultValue;
    public int stateBits;
    public final EventSubmitUseCase useCase;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // The top bit tells a resumption from a fresh call. The lower state bits are kept.
        this.stateBits |= Integer.MIN_VALUE;
        return this.useCase.fetch(this);
    }

    public SetLocalOrbucodeConfigContinuation(EventSubmitUseCase setLocalOrbucodeConfigUseCase, Continuation<? super SetLocalOrbucodeConfigContinuation> continuation) {
        super(continuation);
        this.useCase = setLocalOrbucodeConfigUseCase;
    }


}
