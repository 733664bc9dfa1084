/*
 * Keeps the suspended state of SampleInstruction.createSampling in public fields; invokeSuspend
 * records the incoming result, flags the object and re-enters createSampling with itself.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for [SampleInstruction.createSampling].
 */
public final class CreateSamplingContinuation extends ContinuationImpl {
    public Object resultValue;
    public int continuationFlags;
    public final SampleInstruction useCase;
    public Object sampleResult;
    public Object sampleSource;
    public Object sampleState;
    public int sampleIndex;

    public CreateSamplingContinuation(SampleInstruction sampler, Continuation<? super CreateSamplingContinuation> continuation) {
        super(continuation);
        this.useCase = sampler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // OR with Integer.MIN_VALUE sets only bit 31, so flags of 2 become -2147483646 and the low
        // bits survive.
        this.continuationFlags |= Integer.MIN_VALUE;
        return this.useCase.createSampling(null, null, 0, this);
    }
}
