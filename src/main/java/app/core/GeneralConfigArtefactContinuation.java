/*
 * Holds the suspended state of CloudConfigFetcher.await, with two saved slots for locals. When
 * resumed it records the value, sets the sign bit of resumeState to mark a resumption, and calls
 * await again with this frame.
 */
package app.core;

@ContinuationMetadata(
        c = "ttp.orbu.sdk.app.data.repository.artefact.GetGeneralConfigArtefactRepository",
        f = "GetGeneralConfigArtefactRepository.kt",
        l = 32,
        m = "get"
)
public final class GeneralConfigArtefactContinuation extends InterceptedContinuation {
    public final CloudConfigFetcher repository;

    public Object savedFirst;

    public Object savedSecond;

    public Object value;

    public int resumeState;

    public GeneralConfigArtefactContinuation(CloudConfigFetcher repository, Continuation<? super GeneralConfigArtefactContinuation> completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object v) {
        this.value = v;
        this.resumeState |= Integer.MIN_VALUE;
        return this.repository.await(this);
    }
}
