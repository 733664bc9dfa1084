/*
 * Suspension frame for ChallengeFetcher.process. It keeps the body, identifier, response and
 * latest result while the call is suspended. invokeSuspend stores the resumed result, sets the
 * sign bit of label and re-enters process with this frame.
 */
package app.core;

@ContinuationInfo(c = "ttp.orbu.sdk.app.data.repository.challenge.GetExternalChallengeRepository", f = "GetExternalChallengeRepository.kt", l = 40, m = "get")
public final class ExternalChallengeGetContinuation extends InterceptedContinuation {
    public Object body;
    public Object id;
    public Object response;
    public Object result;
    public int label;
    public final ChallengeFetcher owner;

    public ExternalChallengeGetContinuation(ChallengeFetcher challengeFetcher, ContinuationCallback2<? super ExternalChallengeGetContinuation> continuationCallback2) {
        super((ContinuationCallback2) continuationCallback2);
        this.owner = challengeFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
