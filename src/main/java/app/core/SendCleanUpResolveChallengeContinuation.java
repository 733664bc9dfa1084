/*
 * Suspension frame for CleanupUseCase.getChallengeParams. It holds the challenge and latest result
 * between suspension points. invokeSuspend stores the resumed value, sets the sign bit of label to
 * mark the resume and calls getChallengeParams again with this frame.
 */
package app.core;

@ContinuationInfo(c = "ttp.orbu.sdk.app.domain.usecase.cleanup.SendCleanUpEventUseCase", f = "SendCleanUpEventUseCase.kt", l = {121, 139}, m = "resolveChallenge")
public final class SendCleanUpResolveChallengeContinuation extends InterceptedContinuation {
    public Object challenge;
    public Object result;
    public int label;
    public final CleanupUseCase owner;

    public SendCleanUpResolveChallengeContinuation(CleanupUseCase cleanupUseCase, ContinuationCallback2<? super SendCleanUpResolveChallengeContinuation> continuationCallback2) {
        super((ContinuationCallback2) continuationCallback2);
        this.owner = cleanupUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getChallengeParams(null, this);
    }
}
