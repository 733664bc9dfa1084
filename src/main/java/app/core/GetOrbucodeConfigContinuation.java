/*
 * Carries the suspended state of GetOrbucodeConfigArtefactRepository.get; invokeSuspend saves the
 * delivered result, sets the top flag bit and re-enters get with itself as the sole argument.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for [GetOrbucodeConfigArtefactRepository.get].
 */
public final class GetOrbucodeConfigContinuation extends ContinuationImpl {
    public int continuationFlags;
    public final GetOrbucodeConfigArtefactRepository repository;
    public Object savedA;
    public Object savedResult;

    /**
     * The continuation given to the superclass is the caller's, resumed once get produces its
     * final result.
     */
    public GetOrbucodeConfigContinuation(GetOrbucodeConfigArtefactRepository fetcher, Continuation<? super GetOrbucodeConfigContinuation> continuation) {
        super(continuation);
        this.repository = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        this.continuationFlags |= Integer.MIN_VALUE;
        return this.repository.get(this);
    }
}
