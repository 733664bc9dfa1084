/*
 * Saved-state object for the suspending recordEvent of GetExternalCodeConfigUseCase. L$0 and L$1
 * keep values between suspensions, and stateBits keeps its progress. On resume, invokeSuspend
 * stores the result, flags the resumption and calls recordEvent again, passing this object back as
 * its continuation.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * The annotation only supplies names and line data for coroutine stack traces and debuggers.
 */
@DebugMetadata(c = "ttp.orbu.sdk.app.domain.usecase.configuration.GetExternalOrbucodeConfigUseCase", f = "GetExternalOrbucodeConfigUseCase.kt", l = {162, 163}, m = "validateAndAddToEventsRepository")
public final class ValidateAndAddCodeEventsContinuation extends InterceptedContinuation {
    // Locals saved across suspension points.
    public Object L$0;
    public Object L$1;
    public Object resultValue;
    public int stateBits;
    public final GetExternalCodeConfigUseCase useCase;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        // The sign bit marks a resumption. recordEvent gets null as its data argument and this
        // continuation as its last.
        return GetExternalCodeConfigUseCase.recordEvent(this.useCase, null, this);
    }

    public ValidateAndAddCodeEventsContinuation(GetExternalCodeConfigUseCase getExternalOrbucodeConfigUseCase2, Continuation<? super ValidateAndAddCodeEventsContinuation> continuation) {
        super(continuation);
        this.useCase = getExternalOrbucodeConfigUseCase2;
    }


}
