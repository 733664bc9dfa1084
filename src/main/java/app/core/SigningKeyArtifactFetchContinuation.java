/*
 * Suspension frame for SigningKeyRegistryCache.fetchKeyId, which takes only this continuation as
 * its argument. The frame stores just the latest result and label. invokeSuspend records the
 * resumed value, sets the sign bit of label to mark the resume and calls fetchKeyId again.
 */
package app.core;

@ContinuationInfo(c = "ttp.orbu.sdk.app.data.repository.security.SigningKeyRegistryArtifactRepositoryImpl", f = "SigningKeyRegistryArtifactRepositoryImpl.kt", l = {74}, m = "fetchSigningKeyArtifactFromPkiEndpoint")
public final class SigningKeyArtifactFetchContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final SigningKeyRegistryCache owner;

    public SigningKeyArtifactFetchContinuation(SigningKeyRegistryCache signingKeyRegistryCache, ContinuationCallback2<? super SigningKeyArtifactFetchContinuation> continuationCallback2) {
        super((ContinuationCallback2) continuationCallback2);
        this.owner = signingKeyRegistryCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchKeyId(this);
    }
}
