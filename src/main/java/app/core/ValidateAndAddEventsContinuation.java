/*
 * Holds the suspended state of ConfigSyncUseCase.process, with two saved slots for locals. When
 * resumed it records the value, sets the sign bit of resumeState to mark a resumption, and calls
 * process again with this frame.
 */
package app.core;

@ContinuationMetadata(
        c = "ttp.orbu.sdk.app.domain.usecase.configuration.GetExternalGeneralConfigUseCase",
        f = "GetExternalGeneralConfigUseCase.kt",
        l = {
                156,
                157
        },
        m = "validateAndAddToEventsRepository"
)
public final class ValidateAndAddEventsContinuation extends InterceptedContinuation {
    public final ConfigSyncUseCase owner;

    public Object savedFirst;

    public Object savedSecond;

    public Object value;

    public int resumeState;

    public ValidateAndAddEventsContinuation(ConfigSyncUseCase owner, Continuation<? super ValidateAndAddEventsContinuation> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object v) {
        this.value = v;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
