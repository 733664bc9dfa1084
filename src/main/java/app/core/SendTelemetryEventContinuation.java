/*
 * Keeps the suspended state of ValidateGeckoPackageUseCase.sendTelemetryEvent; invokeSuspend
 * stores the delivered result, sets the top flag bit and calls sendTelemetryEvent with two nulls
 * and itself.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for [ValidateGeckoPackageUseCase.sendTelemetryEvent].
 */
public final class SendTelemetryEventContinuation extends ContinuationImpl {
    public int continuationFlags;
    public final ValidateGeckoPackageUseCase useCase;
    public Object savedA;
    public Object savedB;
    public Object savedResult;

    public SendTelemetryEventContinuation(ValidateGeckoPackageUseCase validator, Continuation<? super SendTelemetryEventContinuation> continuation) {
        super(continuation);
        this.useCase = validator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // OR with Integer.MIN_VALUE keeps the low bits, so flags of 1 turn into -2147483647.
        this.continuationFlags |= Integer.MIN_VALUE;
        return this.useCase.sendTelemetryEvent(null, null, this);
    }
}
