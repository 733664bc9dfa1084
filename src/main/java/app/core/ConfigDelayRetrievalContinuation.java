/*
 * Suspension frame for FetchDelayCalculator.computeDelay. It holds the delay in milliseconds and
 * the latest resumed result between suspension points, and keeps a reference to the owning
 * calculator.
 */
package app.core;

@ContinuationInfo(c = "ttp.orbu.sdk.app.domain.usecase.configuration.ConfigDelayRetrievalUseCase", f = "ConfigDelayRetrievalUseCase.kt", l = {43, 49}, m = "invoke")
public final class ConfigDelayRetrievalContinuation extends InterceptedContinuation {
    public long delayMillis;
    public Object result;
    public int label;
    public final FetchDelayCalculator owner;

    public ConfigDelayRetrievalContinuation(FetchDelayCalculator fetchDelayCalculator, ContinuationCallback2<? super ConfigDelayRetrievalContinuation> continuationCallback2) {
        super((ContinuationCallback2) continuationCallback2);
        this.owner = fetchDelayCalculator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resumption before control goes back into computeDelay with
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.computeDelay(null, this);
    }
}
