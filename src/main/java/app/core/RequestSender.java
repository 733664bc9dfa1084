/*
 * Fetches the artefact through SignatureVerifier.verifyAndRun, stores the resulting holder in the
 * ConfigRepository, and turns any thrown error into a typed ConfigFetchFailure. fetch is a
 * Kotlin-style suspending state machine: the continuation's label records whether verification has
 * started, and COROUTINE_SUSPENDED goes back to the caller until fetch is re-entered with the
 * result.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Pair;

public final class RequestSender implements DataSource<ConfigRequest,ConfigFetchFailure> {

    public final ArtefactStore primaryStore;

    public final ArtefactStore secondaryStore;

    public final KeyProvider config;

    public final PublicKeySignatureVerifier logger;

    public final ConfigRepository metrics;

    public final RemoteFetcher storage;

    public final SigningKeyRegistryStore client;

    public final ItemRepository dispatcher;

    public final CleanupReporter listener;

    public RequestSender(
            ArtefactStore primaryStore,
            ArtefactStore secondaryStore,
            KeyProvider config,
            PublicKeySignatureVerifier logger,
            ConfigRepository metrics,
            RemoteFetcher storage,
            SigningKeyRegistryStore client,
            ItemRepository dispatcher,
            CleanupReporter listener) {
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
        this.config = config;
        this.logger = logger;
        this.metrics = metrics;
        this.storage = storage;
        this.client = client;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    /**
     * Loads and verifies the artefact; any failure is mapped to an error result.
     * When a listener is set, the outcome is reported together with the artefact type.
     */
    @Override
    public Object fetch(ContinuationCallback2<? super Result3<ConfigRequest,ConfigFetchFailure>> continuation) {

        ArtefactFetchContinuation state;
        // A continuation of this type with the sign bit of label set marks a resume, so the bit is
        // cleared and the state reused; any other continuation gets a fresh state wrapping it.
        if (continuation instanceof ArtefactFetchContinuation
                && (((ArtefactFetchContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (ArtefactFetchContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ArtefactFetchContinuation(this, (ContinuationCallback2) continuation);
        }
        Object b = state.result;
        int label = state.label;
        // Only label 0, a first entry, and label 1, a resume after verification, are valid.
        if (label != 0 && label != 1) {
            throw new IllegalStateException("");
        }
        // This check sits outside the try, so anything it throws reaches the caller unmapped.
        if (label == 0) {
            ResultUtils.throwOnFailure(b);
        }

        Throwable failure;
        try {
            if (label == 1) {
                // On resume the verification outcome is in state.result; anything thrown here is
                // caught and mapped below.
                ResultUtils.throwOnFailure(b);
            } else {
                // label is set before the call so that a resume takes the branch above.
                state.label = 1;
                b = SignatureVerifier.verifyAndRun(
                        ConfigKeys.ARTEFACT_TYPE,
                        secondaryStore,
                        primaryStore,
                        logger,
                        storage,
                        client,
                        dispatcher,
                        state);

                // On suspension the marker returns at once; fetch is re-entered later with the
                // result.
                if (b == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return b;
                }
            }

            Holder holder = (Holder) b;

            // The verified holder is stored in the ConfigRepository before the success result is
            // built.
            metrics.set(holder);

            if (listener != null) {
                Pair<String, String>[] pairArr = new Pair[2];
                pairArr[0] = new Pair<String, String>("type", ConfigKeys.ARTEFACT_TYPE.name);
                pairArr[1] = new Pair<String, String>("success", ClassNameHelper.getClassName(new ConfigLoaded(holder)));
                MapUtils2.mapOf(pairArr);
            }

            return new ConfigSuccess<ConfigRequest,ConfigFetchFailure>(new ConfigLoaded(holder));
        } catch (Throwable t) {
            failure = t;
        }

        // The caught throwable is wrapped in a failed result and recovered as cause.
        Object result = new ResultFailure(failure);
        Throwable cause = ResultValue.exceptionOrNull(result);
        if (cause != null) {
            ConfigFetchFailure error;
            // Verify, signature check and signature decode errors all become SignatureFailed; each
            // other known type gets its own failure, for example FetchNetworkException becomes
            // NetworkFailed, and anything else becomes UnexpectedFailure.
            if (!(cause instanceof ArtefactVerifyException) && !(cause instanceof SignatureCheckException) && !(cause instanceof SignatureDecodeException)) {
                if (cause instanceof ArtefactExpiredException) {
                    error = ArtefactExpired.INSTANCE;
                } else if (cause instanceof ArtefactRevokedException) {
                    error = ArtefactRevoked.INSTANCE;
                } else if (cause instanceof TrustChainException) {
                    error = TrustChainFailed.INSTANCE;
                } else if (cause instanceof FetchNetworkException) {
                    error = NetworkFailed.INSTANCE;
                } else if (cause instanceof ArtefactStorageException) {
                    error = StorageFailed.INSTANCE;
                } else if (cause instanceof ArtefactParseException) {
                    error = ParseFailed.INSTANCE;
                } else {
                    error = UnexpectedFailure.INSTANCE;
                }
            } else {
                error = SignatureFailed.INSTANCE;
            }
            if (listener != null) {
                Pair<String, String> typePair = new Pair<String, String>("type", ConfigKeys.ARTEFACT_TYPE.name);
                MapUtils2.mapOf(typePair, new Pair<String, String>("error", ClassNameHelper.getClassName(error)));
            }
            // With a cause present, the raw failure is replaced by a ConfigFailure holding the
            // mapped error.
            result = new ConfigFailure<ConfigRequest,ConfigFetchFailure>(error);
        }
        return result;

    }


}
