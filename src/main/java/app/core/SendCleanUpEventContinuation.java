/*
 * Suspension frame for CleanupUseCase.invoke. It holds the challenge, context, pending item and
 * latest result across suspension points. invokeSuspend records the result, sets the sign bit of
 * label as the resume marker and re-enters invoke with this frame.
 */
package app.core;

@ContinuationInfo(c = "ttp.orbu.sdk.app.domain.usecase.cleanup.SendCleanUpEventUseCase", f = "SendCleanUpEventUseCase.kt", l = {49, 65}, m = "invoke")
public final class SendCleanUpEventContinuation extends InterceptedContinuation {
    public Object challenge;
    public Object context;
    public Object pending;
    public Object result;
    public int label;
    public final CleanupUseCase owner;

    public SendCleanUpEventContinuation(CleanupUseCase cleanupUseCase, ContinuationCallback2<? super SendCleanUpEventContinuation> continuationCallback2) {
        super((ContinuationCallback2) continuationCallback2);
        this.owner = cleanupUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
