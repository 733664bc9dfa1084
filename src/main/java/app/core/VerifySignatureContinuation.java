/*
 * Keeps the suspended state of ValidateGeckoPackageUseCase.verifySignatureWithKeyRotation;
 * invokeSuspend stores the delivered result, sets the top flag bit and re-enters that method with
 * two nulls and itself.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for [ValidateGeckoPackageUseCase.verifySignatureWithKeyRotation].
 */
public final class VerifySignatureContinuation extends ContinuationImpl {
    public int continuationFlags;
    public final ValidateGeckoPackageUseCase useCase;
    public Object savedA;
    public Object savedB;
    public Object savedC;
    public Object savedResult;

    public VerifySignatureContinuation(ValidateGeckoPackageUseCase validator, Continuation<? super VerifySignatureContinuation> continuation) {
        super(continuation);
        this.useCase = validator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // OR with Integer.MIN_VALUE touches only bit 31, so flags of 3 become -2147483645.
        this.continuationFlags |= Integer.MIN_VALUE;
        return this.useCase.verifySignatureWithKeyRotation(null, null, this);
    }
}
