/*
 * Synchronises the config. fetch reads the cached GeneralConfig and awaits the activation status,
 * then either skips (inactive, with refreshConfigOnInactiveState off) or fetches a SignedArtefact.
 * It verifies the artefact's key chain into a new config, saves the artefact, and puts the new
 * config in the cache when the version differs. Any throwable on the way is mapped to a
 * ConfigFetchFailure, given to reportFailure and returned as ConfigFailure, except a NotModified
 * fetch error, which counts as unchanged. reportFailure turns most failures into a
 * ConfigurationEvent for process, which saves it only when the repository's delete returns true.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import java.util.Date;
import java.util.UUID;

import kotlin.Unit;

import ttp.orbu.sdk.constants.TTPErrorCode;
import kotlin.coroutines.Continuation;

public final class ConfigSyncUseCase implements DataSource<ConfigEvent, ConfigFetchFailure> {
    public static final ConfigSyncCompanion Companion = new ConfigSyncCompanion();
    /**
     * Persists the fetched artefact under ConfigKeys.MAIN on both the changed-version and
     * equal-version paths.
     */
    public final ArtefactStore store;
    /**
     * Supplies the artefact through await; its cleanup runs only after a successful save.
     */
    public final RemoteConfigFetcher fetcher;
    /**
     * Handed with schema, configHolder and flagStore to SignatureVerifier.verifyKeyChain, whose
     * result is the new config.
     */
    public final PublicKeySignatureVerifier parser;
    /**
     * Holds the current GeneralConfig. It must be non-null when fetch starts, and set is called
     * only when the verified config's version differs from the cached one.
     */
    public final ConfigRepository cacheHolder;
    public final RemoteFetcher schema;
    /**
     * Its fetch yields the ActivationStatus that can make an inactive state skip the sync.
     */
    public final ActivationStatusSource loader;
    /**
     * Takes configuration events in process (delete, then save) and also takes part in key-chain
     * verification.
     */
    public final ItemRepository flagStore;
    public final SigningKeyRegistryStore configHolder;
    public final CleanupReporter options;

    // Suspending state machine: each label is one resume point of the coroutine.
    @Override
    public Object fetch(Continuation<? super Result3<ConfigEvent, ConfigFetchFailure>> continuation) {
        ExternalGeneralConfigContinuation frame;
        reuse:
        {
            // A frame of this type whose resumeState has the sign bit set is this call being
            // resumed: the bit is removed and the saved state reused. Anything else is a fresh
            // call, so a new frame wraps the caller's continuation.
            if (continuation instanceof ExternalGeneralConfigContinuation) {
                frame = (ExternalGeneralConfigContinuation) continuation;
                int label = frame.resumeState;
                if ((label & 0x80000000) != 0) {
                    frame.resumeState = label - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            frame = new ExternalGeneralConfigContinuation(this, (Continuation) continuation);
        }
        // Holds the value delivered on resumption. Each state passes it through throwOnFailure
        // before using it, so a failed awaited call turns into a thrown error at that point.
        Object result = frame.fifth;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object outcome;
        Object failure;
        // A break out of a labeled block continues right after that block: fetched leads to
        // verification, verified to the version check, unchanged to ConfigUnchanged, updated to
        // the cache update, and caught or failed to the failure mapping. finished leads to
        // building ConfigFailure.
        finished:
        {
            ConfigSyncUseCase owner;
            Throwable error;
            failed:
            {
                caught:
                {
                    ConfigSyncUseCase useCase;
                    Holder updatedConfig;
                    updated:
                    {
                        unchanged:
                        {
                            GeneralConfig generalConfig;
                            SignedArtefact artefact;
                            verified:
                            {
                                fetched:
                                {
                                    // States: 0 fresh start, 1 after the activation status, 2
                                    // after the artefact fetch, 3 after verification, 4 after
                                    // saving a changed config, 5 after saving an unchanged one, 6
                                    // after reportFailure.
                                    switch (frame.resumeState) {
                                        case 0:
                                            ResultKt.throwOnFailure(result);
                                            try {
                                                // A null cache throws here and the error goes
                                                // through the same failure mapping as any other
                                                // throwable.
                                                Holder cached = cacheHolder.get();
                                                if (cached == null) {
                                                    throw new NullPointerException();
                                                }
                                                generalConfig = (GeneralConfig) cached;
                                                ActivationStatusSource statusLoader = loader;
                                                // Before each suspension, the locals needed later
                                                // are stored in the frame and resumeState is set, so
                                                // the matching case can rebuild them. At this point
                                                // first and second are both this.
                                                frame.first = this;
                                                frame.second = this;
                                                frame.third = generalConfig;
                                                frame.resumeState = 1;
                                                result = statusLoader.fetch(frame);
                                                if (result == suspended) {
                                                    return suspended;
                                                }
                                                owner = this;
                                                useCase = this;
                                                // Leaving the switch lands on the activation check
                                                // below, the same place state 1 reaches after a
                                                // successful resume.
                                                break;
                                            } catch (Throwable t) {
                                                error = t;
                                                owner = this;
                                                break failed;
                                            }
                                        case 1:
                                            // Restores the locals saved before state 1. A failed
                                            // activation lookup becomes the error for the mapping.
                                            generalConfig = (GeneralConfig) frame.third;
                                            useCase = (ConfigSyncUseCase) frame.second;
                                            owner = (ConfigSyncUseCase) frame.first;
                                            try {
                                                ResultKt.throwOnFailure(result);
                                                break;
                                            } catch (Throwable t) {
                                                error = t;
                                                break caught;
                                            }
                                        // After the artefact fetch resumes, control skips the
                                        // activation check and goes straight to verification.
                                        case 2:
                                            generalConfig = (GeneralConfig) frame.third;
                                            useCase = (ConfigSyncUseCase) frame.second;
                                            owner = (ConfigSyncUseCase) frame.first;
                                            try {
                                                ResultKt.throwOnFailure(result);
                                                break fetched;
                                            } catch (Throwable t) {
                                                error = t;
                                                break caught;
                                            }
                                        case 3:
                                            // In state 3 the general config sits in fourth,
                                            // because third holds the artefact.
                                            generalConfig = (GeneralConfig) frame.fourth;
                                            artefact = (SignedArtefact) frame.third;
                                            useCase = (ConfigSyncUseCase) frame.second;
                                            owner = (ConfigSyncUseCase) frame.first;
                                            try {
                                                ResultKt.throwOnFailure(result);
                                                break verified;
                                            } catch (Throwable t) {
                                                error = t;
                                                break caught;
                                            }
                                        case 4:
                                            // After a changed-version save, only the new config is
                                            // needed, so control goes straight to the cache
                                            // update.
                                            updatedConfig = (Holder) frame.third;
                                            useCase = (ConfigSyncUseCase) frame.second;
                                            owner = (ConfigSyncUseCase) frame.first;
                                            try {
                                                ResultKt.throwOnFailure(result);
                                                break updated;
                                            } catch (Throwable t) {
                                                error = t;
                                                break caught;
                                            }
                                        case 5:
                                            // After an equal-version save, no config is needed, so
                                            // control goes straight to the ConfigUnchanged result.
                                            useCase = (ConfigSyncUseCase) frame.second;
                                            owner = (ConfigSyncUseCase) frame.first;
                                            try {
                                                ResultKt.throwOnFailure(result);
                                                break unchanged;
                                            } catch (Throwable t) {
                                                error = t;
                                                break caught;
                                            }
                                        case 6:
                                            // Resumed after reportFailure: the failure saved in
                                            // first becomes the ConfigFailure. This throwOnFailure
                                            // is outside any try, so a failure of reportFailure
                                            // itself leaves fetch instead of being mapped.
                                            failure = frame.first;
                                            ResultKt.throwOnFailure(result);
                                            break finished;
                                        // Any other state means the frame was resumed in an order
                                        // this method never sets up.
                                        default:
                                            throw new IllegalStateException("");
                                    }
                                    try {
                                        // Example: status InActive with
                                        // refreshConfigOnInactiveState false returns SyncSkipped
                                        // at once, with no fetch, save or report. Any other
                                        // status, or the flag set, goes on to the fetch.
                                        if (result == ActivationStatus.InActive && !generalConfig.refreshConfigOnInactiveState) {
                                            SyncSkipped skipped = SyncSkipped.INSTANCE;
                                            return new ConfigSuccess<>(skipped);
                                        }
                                        RemoteConfigFetcher artefactFetcher = useCase.fetcher;
                                        frame.first = owner;
                                        frame.second = useCase;
                                        frame.third = generalConfig;
                                        frame.resumeState = 2;
                                        result = artefactFetcher.await(frame);
                                        if (result == suspended) {
                                            return suspended;
                                        }
                                    } catch (Throwable t) {
                                        error = t;
                                        break caught;
                                    }
                                }
                                try {
                                    // The fetched value is cast to SignedArtefact; a wrong type
                                    // throws ClassCastException, which is mapped like any other
                                    // error.
                                    artefact = (SignedArtefact) result;
                                    PublicKeySignatureVerifier signatureVerifier2 = useCase.parser;
                                    RemoteFetcher remoteFetcher = useCase.schema;
                                    SigningKeyRegistryStore holder = useCase.configHolder;
                                    ItemRepository itemRepository = useCase.flagStore;
                                    frame.first = owner;
                                    frame.second = useCase;
                                    frame.third = artefact;
                                    frame.fourth = generalConfig;
                                    frame.resumeState = 3;
                                    result = SignatureVerifier.verifyKeyChain(artefact, signatureVerifier2, remoteFetcher, holder, itemRepository, frame);
                                    if (result == suspended) {
                                        return suspended;
                                    }
                                } catch (Throwable t) {
                                    error = t;
                                    break caught;
                                }
                            }
                            try {
                                // verifyKeyChain's result is taken as the new config; its
                                // getVersion is compared with the cached version.
                                updatedConfig = (Holder) result;
                                // The artefact is saved on both paths. Only a differing version
                                // puts the new config into cacheHolder and emits
                                // ConfigUpdatedEvent. An equal version emits ConfigUnchanged and keeps
                                // the cache.
                                if (generalConfig.version != updatedConfig.getVersion()) {
                                    ArtefactStore artefactStore = useCase.store;
                                    ConfigKeys key = ConfigKeys.MAIN;
                                    frame.first = owner;
                                    frame.second = useCase;
                                    frame.third = updatedConfig;
                                    // Only the new config is read after state 4, so fourth is
                                    // cleared before suspending.
                                    frame.fourth = null;
                                    frame.resumeState = 4;
                                    // The value returned by save is ignored. A save that throws,
                                    // or that fails on resume, reaches the failure mapping and
                                    // skips the cache update.
                                    if (artefactStore.save(artefact, key, frame) == suspended) {
                                        return suspended;
                                    }
                                    break updated;
                                }
                                ArtefactStore artefactStore = useCase.store;
                                ConfigKeys key = ConfigKeys.MAIN;
                                frame.first = owner;
                                frame.second = useCase;
                                // Nothing is read after state 5, so both slots are cleared.
                                frame.third = null;
                                frame.fourth = null;
                                frame.resumeState = 5;
                                if (artefactStore.save(artefact, key, frame) == suspended) {
                                    return suspended;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break caught;
                            }
                        }
                        try {
                            // cleanup runs only after the save succeeded; a failure anywhere
                            // earlier skips it.
                            useCase.fetcher.cleanup();
                            ConfigUnchanged unchangedEvent = ConfigUnchanged.INSTANCE;
                            return new ConfigSuccess<>(unchangedEvent);
                        } catch (Throwable t) {
                            error = t;
                            break caught;
                        }
                    }
                    try {
                        // The cache is replaced before cleanup, so if cleanup throws, the sync is
                        // reported as failed even though the new config is already cached.
                        useCase.cacheHolder.set(updatedConfig);
                        useCase.fetcher.cleanup();
                        ConfigUpdatedEvent updatedEvent = new ConfigUpdatedEvent(updatedConfig);
                        return new ConfigSuccess<>(updatedEvent);
                    } catch (Throwable t) {
                        error = t;
                    }
                }
            }
            // Every break to failed or caught lands here with error set; the error is boxed, and
            // the cause read back from the box drives the mapping. If no cause comes back, the box
            // itself is returned.
            outcome = new FailureResult2(error);
            Throwable cause = ResultBox.exceptionOf(outcome);
            if (cause == null) {
                return outcome;
            }
            // limited is used twice: for the NotModified check and later to pick
            // ConfigRequestFailure.
            boolean limited = cause instanceof ConfigFetchException;
            // A NotModified code counts as success with ConfigUnchanged and is not reported. This cast
            // relies on every ConfigFetchException being an ErrorWithTtpCode.
            if (limited && ((ErrorWithTtpCode) cause).ttpErrorCode == TTPErrorCode.NotModified) {
                // This success path skips both reportFailure and the fetcher's cleanup.
                ConfigUnchanged unchangedEvent = ConfigUnchanged.INSTANCE;
                return new ConfigSuccess<>(unchangedEvent);
            }
            ConfigFetchFailure failureKind;
            // The first matching type wins. A cause that is both ConfigPersistException or
            // EtagCacheException and ConfigFetchException maps to ConfigPersistFailure, not
            // ConfigRequestFailure. Causes matching nothing become OtherConfigFetchFailure.
            if (cause instanceof ConfigLoadError) {
                // The load error's artefactType is carried into the failure value.
                ArtefactType artefactType = ((ConfigLoadError) cause).artefactType;
                failureKind = new CannotRetrieveCurrentConfig(artefactType);
                failure = failureKind;
            } else if (cause instanceof EmptyMessageFailure) {
                failureKind = ActivationStateReadFailure.INSTANCE;
                failure = failureKind;
            } else if (cause instanceof ConfigPersistException) {
                failureKind = ConfigPersistFailure.INSTANCE;
                failure = failureKind;
            } else if (cause instanceof EtagCacheException) {
                failureKind = ConfigPersistFailure.INSTANCE;
                failure = failureKind;
            } else if (limited) {
                failureKind = ConfigRequestFailure.INSTANCE;
                failure = failureKind;
            } else if (cause instanceof EmptyResponse) {
                failureKind = EmptyResponseFailure.INSTANCE;
                failure = failureKind;
            } else if (cause instanceof ErrorWrapperSix) {
                failureKind = SignatureVerifyFailure.INSTANCE;
                failure = failureKind;
            } else if (cause instanceof ScopedSessionResult) {
                failureKind = ConfigFormatFailure.INSTANCE;
                failure = failureKind;
            } else if (cause instanceof ConfigSaveError) {
                failureKind = ConfigSaveFailure.INSTANCE;
                failure = failureKind;
            } else if (cause instanceof CustomException) {
                failureKind = InvalidSignatureFailure.INSTANCE;
                failure = failureKind;
            } else {
                failureKind = OtherConfigFetchFailure.INSTANCE;
                failure = failureKind;
            }
            // Only the failure is read after reportFailure resumes, so the other frame slots are
            // cleared before state 6.
            frame.first = failure;
            frame.second = null;
            frame.third = null;
            frame.fourth = null;
            frame.resumeState = 6;
            // Reporting runs on the owner saved or set earlier. If it completes without
            // suspending, control falls through to building the ConfigFailure.
            if (owner.reportFailure(cause, failureKind, frame) == suspended) {
                return suspended;
            }
        }
        outcome = new ConfigFailure<>(failure);
        return outcome;
    }

    /**
     * Hands an event to flagStore. delete runs first, and only a true result leads to save with
     * the same event; false ends the call with nothing saved. State 1 resumes after delete with
     * owner and event restored from the frame. State 2 resumes after save and only returns.
     */
    public final Object process(Event<? extends Payload> event, Continuation<? super Unit> continuation) {
        ConfigurationEventExternalContinuation frame;
        reuse:
        {
            if (continuation instanceof ConfigurationEventExternalContinuation) {
                frame = (ConfigurationEventExternalContinuation) continuation;
                int label = frame.state;
                if ((label & 0x80000000) != 0) {
                    frame.state = label - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            frame = new ConfigurationEventExternalContinuation(this, (Continuation) continuation);
        }
        Object result = frame.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = frame.state;
        ConfigSyncUseCase owner;
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    throw new IllegalStateException("");
                }
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            }
            event = (Event) frame.second;
            owner = (ConfigSyncUseCase) frame.first;
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            ItemRepository itemRepository = flagStore;
            frame.first = this;
            frame.second = event;
            frame.state = 1;
            result = itemRepository.delete(event, frame);
            if (result == suspended) {
                return suspended;
            }
            owner = this;
        }
        // The delete result must be a non-null Boolean; a null would fail the unboxing.
        if (!(Boolean) result) {
            return Unit.INSTANCE;
        }
        ItemRepository itemRepository = owner.flagStore;
        // Nothing is read after save, so first and second are cleared before state 2.
        frame.first = null;
        frame.second = null;
        frame.state = 2;
        if (itemRepository.save(event, frame) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }

    /**
     * Turns a mapped failure into a ConfigurationEvent under ConfigKeys.MAIN and passes it to
     * process. ConfigFormatFailure, ConfigPersistFailure and ConfigSaveFailure report
     * failToDeserializeConfigJson, InvalidSignatureFailure reports nothing, and every other kind
     * reports failToRequestCloudConfig. After process resumes in state 1, there is nothing left
     * but to return.
     */
    public final Object reportFailure(Throwable error, ConfigFetchFailure failure, Continuation<? super Unit> continuation) {
        SendConfigurationEventContinuation frame;
        reuse:
        {
            if (continuation instanceof SendConfigurationEventContinuation) {
                frame = (SendConfigurationEventContinuation) continuation;
                int label = frame.state;
                if ((label & 0x80000000) != 0) {
                    frame.state = label - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            frame = new SendConfigurationEventContinuation(this, (Continuation) continuation);
        }
        Object result = frame.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = frame.state;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException("");
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            ConfigFailureType configFailureType;
            if (!(failure instanceof ConfigFormatFailure) && !(failure instanceof ConfigPersistFailure) && !(failure instanceof ConfigSaveFailure)) {
                if (failure instanceof InvalidSignatureFailure) {
                    return Unit.INSTANCE;
                }
                configFailureType = ConfigFailureType.failToRequestCloudConfig;
            } else {
                configFailureType = ConfigFailureType.failToDeserializeConfigJson;
            }
            if (configFailureType != null) {
                ConfigKeys configKeys = ConfigKeys.MAIN;
                TTPErrorCode ttpErrorCode;
                String message;
                // Example: an error whose code has value 404 gives "<message> errorCode=<name>
                // httpStatusCode=404", and a value of 700 drops the status part. An error with no
                // code, or with a null code, gives just its message.
                if (error instanceof ErrorWithTtpCode && (ttpErrorCode = ((ErrorWithTtpCode) error).ttpErrorCode) != null) {
                    Integer httpStatusCode = ttpErrorCode.getValue();
                    // getValue must not return null here, or the unboxing throws.
                    int intValue = httpStatusCode;
                    // Only values in the HTTP status range are reported as status codes.
                    if (100 > intValue || intValue >= 600) {
                        httpStatusCode = null;
                    }
                    StringBuilder builder = new StringBuilder();
                    builder.append(ThrowableMessages.messageOf(error));
                    builder.append(" errorCode=");
                    builder.append(ttpErrorCode.name());
                    if (httpStatusCode != null) {
                        int statusCode = httpStatusCode;
                        builder.append(" httpStatusCode=");
                        builder.append(statusCode);
                    }
                    message = builder.toString();
                } else {
                    message = ThrowableMessages.messageOf(error);
                }
                ConfigurationDetails configurationDetails = new ConfigurationDetails(configFailureType, message, configKeys);
                // Each report gets a fresh random UUID and the current time, so repeated failures
                // produce events with different ids.
                UUID id = UUID.randomUUID();
                Date date = new Date();
                ConfigurationEvent configurationEvent = new ConfigurationEvent(id, date, configurationDetails);
                frame.state = 1;
                if (process(configurationEvent, frame) == suspended) {
                    return suspended;
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Stores each collaborator as given; none is checked for null here.
     */
    public ConfigSyncUseCase(ArtefactStore store, RemoteConfigFetcher fetcher, PublicKeySignatureVerifier parser, ConfigRepository cacheHolder,
                             RemoteFetcher schema, ActivationStatusSource loader, ItemRepository flagStore, SigningKeyRegistryStore configHolder,
                             CleanupReporter options) {
        this.store = store;
        this.fetcher = fetcher;
        this.parser = parser;
        this.cacheHolder = cacheHolder;
        this.schema = schema;
        this.loader = loader;
        this.flagStore = flagStore;
        this.configHolder = configHolder;
        this.options = options;
    }
}
