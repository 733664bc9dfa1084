/*
 * Loads the configuration by running SignatureVerifier.verifyAndRun with the stores, verifier,
 * fetcher, registry store and scheduler. It saves the resulting Holder in the ConfigRepository
 * sink and returns ConfigSuccess wrapping a ConfigLoaded. fetch is a resumable state machine:
 * label 0 starts verification, and label 1 continues with its result after a suspension.
 * Exceptions thrown while verifying or storing are mapped to a ConfigFetchFailure singleton and
 * returned as ConfigFailure instead of being thrown.
 */
package app.core;

import kotlin.Pair;

/**
 * Loads the verified config, stores it in the sink and maps every failure to an
 * ConfigFetchFailure reason.
 */
public final class EventSubmitUseCase implements DataSource<ConfigState, ConfigFetchFailure> {
    public final RecordStore firstRepository;
    public final RecordStore secondRepository;
    public final KeyProvider provider;
    public final PublicKeySignatureVerifier config;
    /**
     * Receives the verified Holder through set before success is returned.
     */
    public final ConfigRepository sink;
    public final RemoteFetcher validator;
    public final SigningKeyRegistryStore logger;
    public final ItemRepository scheduler;
    /**
     * Optional; when null, neither the success nor the failure analytics pairs are built.
     */
    public final CleanupReporter analytics;

    public EventSubmitUseCase(RecordStore dataRepository, RecordStore keyRepository, KeyProvider keyProvider, PublicKeySignatureVerifier configInstaller, ConfigRepository targetSink, RemoteFetcher signatureValidator, SigningKeyRegistryStore errorLogger, ItemRepository eventSubmitScheduler, CleanupReporter usageAnalytics) {
        this.firstRepository = dataRepository;
        this.secondRepository = keyRepository;
        this.provider = keyProvider;
        this.config = configInstaller;
        this.sink = targetSink;
        this.validator = signatureValidator;
        this.logger = errorLogger;
        this.scheduler = eventSubmitScheduler;
        this.analytics = usageAnalytics;
    }

    /**
     * Returns COROUTINE_SUSPENDED while verification is pending, otherwise a ConfigSuccess or
     * ConfigFailure.
     */
    @Override
    public Object fetch(CoroutineContinuation<? super Result3<ConfigState, ConfigFetchFailure>> cor) {
        SetLocalOrbucodeConfigContinuation frame;
        resolveFrame:
        {
            // The caller's frame is reused only when it is this type and has the sign bit set,
            // which marks a resumption. The bit is cleared and the saved label is used. Any other
            // continuation gets a fresh frame at label 0.
            if (cor instanceof SetLocalOrbucodeConfigContinuation) {
                frame = (SetLocalOrbucodeConfigContinuation) cor;
                int i = frame.label;
                if ((i & Integer.MIN_VALUE) != 0) {
                    frame.label = i - Integer.MIN_VALUE;
                    break resolveFrame;
                }
            }
            frame = new SetLocalOrbucodeConfigContinuation(this, cor);
        }
        Object stepResult = frame.result;
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        int i2 = frame.label;
        EventSubmitUseCase failedUseCase;
        Throwable failure;
        handled:
        {
            resumed:
            {
                EventSubmitUseCase useCase;
                if (i2 != 0) {
                    if (i2 != 1) {
                        // Only labels 0 and 1 exist; any other value means the frame is
                        // inconsistent.
                        throw new IllegalStateException("");
                    }
                    // On resume, both use-case references come from the frame, and a failed step
                    // result is caught as the failure.
                    useCase = (EventSubmitUseCase) frame.saved;
                    failedUseCase = (EventSubmitUseCase) frame.self;
                    try {
                        ResultUtils.throwOnFailure(stepResult);
                    } catch (Throwable th) {
                        failure = th;
                        break resumed;
                    }
                } else {
                    // This call is outside the try, so a failure already present on first entry
                    // reaches the caller without being mapped.
                    ResultUtils.throwOnFailure(stepResult);
                    try {
                        ErrorCategory category = ErrorCategory.CONFIG;
                        RecordStore keyRepository = this.secondRepository;
                        RecordStore dataRepository = this.firstRepository;
                        PublicKeySignatureVerifier configInstaller = this.config;
                        SigningKeyRegistryStore errorLogger = this.logger;
                        RemoteFetcher signatureValidator = this.validator;
                        ItemRepository submitScheduler = this.scheduler;
                        // The frame is filled and set to label 1 before the call, so a suspended
                        // verifyAndRun resumes into the label 1 branch.
                        frame.self = this;
                        frame.saved = this;
                        frame.label = 1;
                        stepResult = SignatureVerifier.verifyAndRun(category, keyRepository, dataRepository, configInstaller, signatureValidator, errorLogger, submitScheduler, frame);
                        if (stepResult == suspended) {
                            return suspended;
                        }
                        useCase = this;
                        failedUseCase = this;
                    } catch (Throwable th) {
                        failure = th;
                        failedUseCase = this;
                        break handled;
                    }
                }
                try {
                    // A step result that is not a Holder makes the cast throw, and that exception
                    // is mapped below like any other.
                    Holder holder = (Holder) stepResult;
                    useCase.sink.set(holder);
                    if (useCase.analytics != null) {
                        Pair[] pairs = new Pair[2];
                        String type = ErrorCategory.CONFIG.value;
                        pairs[0] = new Pair<>("type", type);
                        String success = ClassNames.simpleNameOf(new ConfigLoaded(holder));
                        pairs[1] = new Pair<>("success", success);
                        EmptyMaps.mapOf(pairs);
                    }
                    ConfigLoaded loaded = new ConfigLoaded(holder);
                    return new ConfigSuccess<>(loaded);
                } catch (Throwable th) {
                    failure = th;
                }
            }
        }
        // Every caught failure is wrapped so that exceptionOf can extract it for classification.
        Object outcome = new ResultFailure(failure);
        Throwable error = ResultBox.exceptionOf(outcome);
        if (error != null) {
            ConfigFetchFailure reason;
            // ValidationException, ConfigExistsException and ConfigReadException all map to
            // ArtefactValidationFailure. Other types are tested in order with instanceof, so the
            // first matching branch wins, and OtherConfigFetchFailure is the catch-all.
            if (!(error instanceof ValidationException) && !(error instanceof ConfigExistsException) && !(error instanceof ConfigReadException)) {
                if (error instanceof EmptyResponse) {
                    reason = EmptyResponseFailure.INSTANCE;
                } else if (error instanceof ErrorWrapperSix) {
                    reason = SignatureVerifyFailure.INSTANCE;
                } else if (error instanceof ConnectionTimeoutException) {
                    reason = ConnectionTimeoutFailure.INSTANCE;
                } else if (error instanceof CustomException) {
                    reason = InvalidSignatureFailure.INSTANCE;
                } else if (error instanceof ScopedSessionResult) {
                    reason = ConfigFormatFailure.INSTANCE;
                } else if (error instanceof ConfigSaveError) {
                    reason = ConfigSaveFailure.INSTANCE;
                } else {
                    reason = OtherConfigFetchFailure.INSTANCE;
                }
            } else {
                reason = ArtefactValidationFailure.INSTANCE;
            }
            // On the resume path this instance is the one saved in frame.self, not necessarily
            // this.
            if (failedUseCase.analytics != null) {
                String type = ErrorCategory.CONFIG.value;
                Pair pair = new Pair<>("type", type);
                String errorName = ClassNames.simpleNameOf(reason);
                EmptyMaps.mapOf(pair, new Pair<>("error", errorName));
            }
            outcome = new ConfigFailure<>(reason);
        }
        return outcome;
    }
}
