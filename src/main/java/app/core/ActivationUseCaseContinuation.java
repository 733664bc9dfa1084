/*
 * Holds the suspended state of DeviceRegionSyncer.fetch, which suspends at several points and
 * keeps up to four locals in the saved slots between them.
 */
package app.core;

import kotlin.coroutines.Continuation;

@ContinuationMetadata(
        c = "ttp.orbu.sdk.app.domain.usecase.activation.ActivationUseCase",
        f = "ActivationUseCase.kt",
        l = {
                45,
                46,
                48,
                51,
                55,
                59,
                63,
                67
        },
        m = "invoke"
)
public final class ActivationUseCaseContinuation extends InterceptedContinuation {
    public final DeviceRegionSyncer owner;

    public Object savedFirst;

    public Object savedSecond;

    public Object savedThird;

    public Object savedFourth;

    public Object value;

    public int resumeState;

    public ActivationUseCaseContinuation(DeviceRegionSyncer owner, Continuation<? super ActivationUseCaseContinuation> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object v) {
        this.value = v;
        // The value is stored before the sign bit of resumeState is set, and fetch is then
        // re-entered with this same frame, so that fetch reads both when it continues from its
        // last suspension point.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
