/*
 * Suspension frame for SampleSender.handle. It keeps the request and the latest result across the
 * suspension. invokeSuspend records the result, sets the sign bit of label and re-enters handle
 * with this frame.
 */
package app.core;

@ContinuationInfo(c = "ttp.orbu.sdk.app.data.repository.sample.RetrofitSampleRepository", f = "RetrofitSampleRepository.kt", l = {57}, m = "put")
public final class RetrofitSamplePutContinuation extends InterceptedContinuation {
    public Object request;
    public Object result;
    public int label;
    public final SampleSender owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, this);
    }

    public RetrofitSamplePutContinuation(SampleSender sampleSender, ContinuationCallback2<? super RetrofitSamplePutContinuation> continuationCallback2) {
        super((ContinuationCallback2) continuationCallback2);
        this.owner = sampleSender;
    }
}
