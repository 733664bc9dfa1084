/*
 * Keeps the suspended state of ValidateGeckoPackageUseCase.sendEvent; invokeSuspend stores the
 * delivered result, sets the top flag bit and calls sendEvent with two nulls and itself.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for [ValidateGeckoPackageUseCase.sendEvent].
 */
public final class SendEventContinuation extends ContinuationImpl {
    public int continuationFlags;
    public final ValidateGeckoPackageUseCase useCase;
    public Object savedA;
    public Object savedB;
    public Object savedResult;

    public SendEventContinuation(ValidateGeckoPackageUseCase validator, Continuation<? super SendEventContinuation> continuation) {
        super(continuation);
        this.useCase = validator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // Only bit 31 is set, so flags of 2 become -2147483646.
        this.continuationFlags |= Integer.MIN_VALUE;
        return this.useCase.sendEvent(null, null, this);
    }
}
