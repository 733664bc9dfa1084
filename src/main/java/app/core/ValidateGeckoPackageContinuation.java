/*
 * Keeps the suspended state of ValidateGeckoPackageUseCase.invoke in several Object fields; on
 * resume invokeSuspend saves the delivered result, sets bit 31 of the flags and re-enters invoke
 * with itself.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for [ValidateGeckoPackageUseCase.invoke].
 */
public final class ValidateGeckoPackageContinuation extends ContinuationImpl {
    public int continuationFlags;
    public final ValidateGeckoPackageUseCase useCase;
    public Object savedA;
    public Object savedB;
    public Object savedC;
    public Object savedD;
    public Object savedE;
    public Object savedResult;

    public ValidateGeckoPackageContinuation(ValidateGeckoPackageUseCase validator, Continuation<? super ValidateGeckoPackageContinuation> continuation) {
        super(continuation);
        this.useCase = validator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        this.continuationFlags |= Integer.MIN_VALUE;
        // The first argument is null; only this continuation carries the call's state back into
        // invoke.
        return this.useCase.invoke(null, this);
    }
}
