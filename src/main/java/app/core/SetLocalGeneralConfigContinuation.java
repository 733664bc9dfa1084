/*
 * Keeps the suspended state of SetLocalGeneralConfigUseCase.invoke; invokeSuspend saves the
 * delivered result, sets the top flag bit and calls invoke again with itself as the only argument.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for [SetLocalGeneralConfigUseCase.invoke].
 */
public final class SetLocalGeneralConfigContinuation extends ContinuationImpl {
    public int continuationFlags;
    public final SetLocalGeneralConfigUseCase useCase;
    public Object savedA;
    public Object savedB;
    public Object savedResult;

    /**
     * The continuation given to the superclass is the caller's, resumed once invoke produces its
     * final result.
     */
    public SetLocalGeneralConfigContinuation(SetLocalGeneralConfigUseCase sender, Continuation<? super SetLocalGeneralConfigContinuation> continuation) {
        super(continuation);
        this.useCase = sender;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        this.continuationFlags |= Integer.MIN_VALUE;
        return this.useCase.invoke(this);
    }
}
