/*
 * Holds the suspended state of ConfigSyncUseCase.reportFailure, which needs no saved locals. On
 * resumption it keeps the delivered value, sets the sign bit of resumeState, and re-enters
 * reportFailure with this frame.
 */
package app.core;

@ContinuationMetadata(
        c = "ttp.orbu.sdk.app.domain.usecase.configuration.GetExternalGeneralConfigUseCase",
        f = "GetExternalGeneralConfigUseCase.kt",
        l = 151,
        m = "sendConfigurationEvent"
)
public final class SendConfigurationEventContinuation extends InterceptedContinuation {
    public final ConfigSyncUseCase owner;

    public Object value;

    public int resumeState;

    public SendConfigurationEventContinuation(ConfigSyncUseCase owner, Continuation<? super SendConfigurationEventContinuation> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object v) {
        this.value = v;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.reportFailure(null, null, this);
    }
}
