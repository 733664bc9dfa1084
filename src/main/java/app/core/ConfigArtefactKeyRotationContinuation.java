/*
 * Suspension frame for ConfigLoaderOperationKt.verifyKeyChain. Its fields keep the artefact,
 * config, keys and latest resumed result across that function's suspension points.
 */
package app.core;

@ContinuationInfo(c = "ttp.orbu.sdk.app.domain.usecase.configuration.ConfigLoaderOperationKt", f = "ConfigLoaderOperation.kt", l = {163, 177, 177, 187, 187, 193, 193, 199, 199, 211, 211, 223, 223, 235, 235}, m = "loadAndVerifyConfigArtefactWithKeyRotation")
public final class ConfigArtefactKeyRotationContinuation extends InterceptedContinuation {
    public Object artefact;
    public Object config;
    public Object keys;
    public Object result;
    public int label;

    public ConfigArtefactKeyRotationContinuation(ContinuationCallback2<? super ConfigArtefactKeyRotationContinuation> continuationCallback2) {
        super((ContinuationCallback2) continuationCallback2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark that the frame is being resumed, then calls
        // verifyKeyChain again with this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return ConfigLoaderOperationKt.verifyKeyChain(null, null, null, null, null, this);
    }
}
