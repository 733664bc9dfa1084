/*
 * Holds the state of one suspended call in GetExternalCodeConfigUseCase; on resumption
 * invokeSuspend records the result and calls back into the use case's static helper with this
 * object.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ttp.orbu.sdk.app.domain.usecase.configuration.GetExternalOrbucodeConfigUseCase", f = "GetExternalOrbucodeConfigUseCase.kt", l = 157, m = "sendConfigurationEvent")
public final class SendCodeConfigurationEventContinuation extends InterceptedContinuation {
    public Object resultValue;
    public int stateBits;
    public final GetExternalCodeConfigUseCase useCase;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Setting the sign bit of stateBits flags a resumption, following the usual Kotlin
        // coroutine convention, so the helper continues where it stopped rather than starting
        // over.
        this.stateBits |= Integer.MIN_VALUE;
        // Resumes through the static helper, passing null for both data arguments and this
        // continuation last.
        return GetExternalCodeConfigUseCase.handleFailure(this.useCase, null, null, this);
    }

    public SendCodeConfigurationEventContinuation(GetExternalCodeConfigUseCase getExternalOrbucodeConfigUseCase1, Continuation<? super SendCodeConfigurationEventContinuation> continuation) {
        super(continuation);
        this.useCase = getExternalOrbucodeConfigUseCase1;
    }


}
