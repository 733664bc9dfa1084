/*
 * Suspension frame for ConfigLoaderOperationKt.verifyAndRun. It keeps the artefact, fallback,
 * fallback config, key rotation, keys, stored config and verifier across that function's
 * suspension points. Resuming stores the result, sets the sign bit of label and re-enters
 * verifyAndRun with this object as its continuation.
 */
package app.core;

@ContinuationInfo(c = "ttp.orbu.sdk.app.domain.usecase.configuration.ConfigLoaderOperationKt", f = "ConfigLoaderOperation.kt", l = {42, 45, 44, 52, 53, 55, 54, 67, 69, 68}, m = "loadStoredConfigWithFallback")
public final class StoredConfigFallbackContinuation extends InterceptedContinuation {
    public Object artefact;
    public Object fallback;
    public Object fallbackConfig;
    public Object keyRotation;
    public Object keys;
    public Object result;
    public Object storedConfig;
    public Object verifier;
    public int label;

    public StoredConfigFallbackContinuation(ContinuationCallback2<? super StoredConfigFallbackContinuation> continuationCallback2) {
        super((ContinuationCallback2) continuationCallback2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ConfigLoaderOperationKt.verifyAndRun(null, null, null, null, null, null, null, this);
    }
}
