/*
 * Suspension frame for ChallengeSolver.sendEvents. It keeps the error, log entry, state and latest
 * result while that call is suspended.
 */
package app.core;

@ContinuationInfo(c = "ttp.orbu.sdk.app.domain.usecase.crashlog.CrashLogProcessUseCase", f = "CrashLogProcessUseCase.kt", l = {316}, m = "processSendCrashLogError")
public final class CrashLogProcessErrorContinuation extends InterceptedContinuation {
    public Object error;
    public Object logEntry;
    public Object result;
    public Object state;
    public int label;
    public final ChallengeSolver owner;

    public CrashLogProcessErrorContinuation(ChallengeSolver challengeSolver, ContinuationCallback2<? super CrashLogProcessErrorContinuation> continuationCallback2) {
        super((ContinuationCallback2) continuationCallback2);
        this.owner = challengeSolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed before sendEvents is called again on the
        // owner with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendEvents(null, this);
    }
}
