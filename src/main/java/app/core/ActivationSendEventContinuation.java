/*
 * Holds the suspended state of DeviceRegionSyncer.recordEvent between resumptions: two saved slots
 * for locals, the last value delivered to it and a resume flag field.
 */
package app.core;

import kotlin.coroutines.Continuation;

@ContinuationMetadata(
        c = "ttp.orbu.sdk.app.domain.usecase.activation.ActivationUseCase",
        f = "ActivationUseCase.kt",
        l = {
                158,
                159
        },
        m = "sendEvent"
)
public final class ActivationSendEventContinuation extends InterceptedContinuation {
    public final DeviceRegionSyncer owner;

    public Object savedFirst;

    public Object savedSecond;

    public Object value;

    public int resumeState;

    public ActivationSendEventContinuation(DeviceRegionSyncer owner,
                                           Continuation<? super ActivationSendEventContinuation> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object v) {
        this.value = v;
        // Setting the sign bit of resumeState marks this frame as a resumption, and recordEvent is
        // then re-entered with this frame so it continues from the saved state instead of starting
        // over.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.recordEvent(null, null, this);
    }
}
