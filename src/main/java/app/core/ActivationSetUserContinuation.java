/*
 * Holds the suspended state of DeviceRegionSyncer.buildUserInfo: three saved slots for locals kept
 * across suspensions, the last delivered value and a resume flag.
 */
package app.core;

import kotlin.coroutines.Continuation;

@ContinuationMetadata(
        c = "ttp.orbu.sdk.app.domain.usecase.activation.ActivationUseCase",
        f = "ActivationUseCase.kt",
        l = {
                102,
                140,
                143
        },
        m = "setUser"
)
public final class ActivationSetUserContinuation extends InterceptedContinuation {
    public final DeviceRegionSyncer owner;

    public Object savedFirst;

    public Object savedSecond;

    public Object savedThird;

    public Object value;

    public int resumeState;

    public ActivationSetUserContinuation(DeviceRegionSyncer owner, Continuation<? super ActivationSetUserContinuation> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object v) {
        this.value = v;
        // The sign bit of resumeState marks a resumption; passing this frame back to buildUserInfo
        // lets it pick up where it suspended, using the value stored just above.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.buildUserInfo(null, null, this);
    }
}
