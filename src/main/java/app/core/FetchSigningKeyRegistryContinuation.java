/*
 * Paused state for RegistryFetchUseCase.fetch, with five object slots and three int slots.
 * invokeSuspend saves the value it is resumed with, marks the resumption and calls fetch again
 * with this object. The use case is held by a final reference, so one continuation is tied to one
 * instance.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ttp.orbu.sdk.app.domain.usecase.security.FetchSigningKeyRegistryFromPKIUseCase", f = "FetchSigningKeyRegistryFromPKIUseCase.kt", l = {45, 49, 99, 99, 105, 105, 112, 112, 118, 118, 124, 124, 130, 130, 136, 136}, m = "invoke")
public final class FetchSigningKeyRegistryContinuation extends InterceptedContinuation {
    // Locals saved across suspension points.
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object resultValue;
    public int stateBits;
    public final RegistryFetchUseCase useCase;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // The top bit flags a resumption, as opposed to a fresh call. The lower bits are kept for
        // the resume position.
        this.stateBits |= Integer.MIN_VALUE;
        return this.useCase.fetch(this);
    }

    public FetchSigningKeyRegistryContinuation(RegistryFetchUseCase registryFetchUseCase, Continuation<? super FetchSigningKeyRegistryContinuation> completion) {
        super(completion);
        this.useCase = registryFetchUseCase;
    }

}
