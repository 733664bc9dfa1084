/*
 * Suspension frame for ChallengeSolver.solve. It holds the challenge and the latest result between
 * solve's suspension points. invokeSuspend stores the result, sets the sign bit of label as the
 * resume marker and calls solve again with this frame.
 */
package app.core;

@ContinuationInfo(c = "ttp.orbu.sdk.app.domain.usecase.crashlog.CrashLogProcessUseCase", f = "CrashLogProcessUseCase.kt", l = {265, 282}, m = "resolveChallenge")
public final class CrashLogResolveChallengeContinuation extends InterceptedContinuation {
    public Object challenge;
    public Object result;
    public int label;
    public final ChallengeSolver owner;

    public CrashLogResolveChallengeContinuation(ChallengeSolver challengeSolver, ContinuationCallback2<? super CrashLogResolveChallengeContinuation> continuationCallback2) {
        super((ContinuationCallback2) continuationCallback2);
        this.owner = challengeSolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.solve(null, this);
    }
}
