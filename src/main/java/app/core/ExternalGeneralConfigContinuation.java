/*
 * Holds the suspended state of ConfigSyncUseCase.fetch, which suspends at several points and keeps
 * up to four locals in the saved slots. On resumption invokeSuspend records the delivered value,
 * sets the sign bit of resumeState to flag the resumption, and re-enters fetch with this frame.
 */
package app.core;

@ContinuationMetadata(
        c = "ttp.orbu.sdk.app.domain.usecase.configuration.GetExternalGeneralConfigUseCase",
        f = "GetExternalGeneralConfigUseCase.kt",
        l = {
                50,
                57,
                58,
                67,
                75,
                122
        },
        m = "invoke"
)
public final class ExternalGeneralConfigContinuation extends InterceptedContinuation {
    public final ConfigSyncUseCase owner;

    public Object savedFirst;

    public Object savedSecond;

    public Object savedThird;

    public Object savedFourth;

    public Object value;

    public int resumeState;

    public ExternalGeneralConfigContinuation(ConfigSyncUseCase owner, Continuation<? super ExternalGeneralConfigContinuation> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object v) {
        this.value = v;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
