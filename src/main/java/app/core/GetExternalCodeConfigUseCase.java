/*
 * Runs a code-config refresh as three cooperating suspending methods, each driven by a label
 * stored in its own continuation object. fetch moves through the activation check, the remote
 * await, key chain verification and the save, parking the locals it still needs in continuation
 * slots before every call that may return the suspension marker. On any throwable it picks one
 * ConfigFetchFailure and calls handleFailure. handleFailure turns that state into a
 * ConfigurationEvent and passes it to recordEvent, which deletes it and then conditionally saves
 * it through eventRecorder. Each helper receives its caller's continuation and wraps it in a fresh
 * one when it is not already of the helper's own type.
 */
package app.core;

import java.util.Date;
import java.util.UUID;

import kotlin.Unit;

import ttp.orbu.sdk.constants.TTPErrorCode;
import kotlin.coroutines.Continuation;

/**
 * Refreshes the orbu code config. It reads the current version and general config, checks
 * activation, awaits the remote response, verifies its key chain and stores it. Every failure is
 * mapped to a failure state and reported before it is returned.
 */
public final class GetExternalCodeConfigUseCase implements DataSource<ConfigResult, ConfigFetchFailure> {
    public static final Companion Companion = new Companion();

    /**
     * Holds the saved artefacts. fetch saves every verified SignedArtefact here under
     * ErrorCategory.ORBU_CODE, on both the changed-version and the unchanged-version path.
     */
    public final RecordStore storage;
    /**
     * Source of the remote response. fetch awaits a SignedArtefact from it and calls cancel only
     * after a successful save, never on the inactive, NotModified or failure paths.
     */
    public final RemoteConfigFetcher remoteFetcher;
    /**
     * Passed to SignatureVerifier.verifyKeyChain together with converter, clock and eventRecorder.
     * This class uses responseProcessor, converter and clock for nothing else.
     */
    public final PublicKeySignatureVerifier responseProcessor;
    /**
     * Read at the start of fetch for the current version, cast to OrbuCodeConfig. It is written
     * with the verified holder only when that holder's version differs.
     */
    public final ConfigRepository versionProvider;
    /**
     * Read once per fetch and cast to GeneralConfig. Only its refreshConfigOnInactiveState flag is
     * used, to decide whether an inactive status still refreshes.
     */
    public final ConfigRepository stateProvider;
    public final RemoteFetcher converter;
    /**
     * Supplies the activation status, which fetch compares by identity with
     * ActivationStatus.InActive.
     */
    public final ActivationStatusSource configLoader;
    /**
     * Shared by key chain verification and by recordEvent, which deletes failure events through it
     * and then saves them.
     */
    public final ItemRepository eventRecorder;
    public final SigningKeyRegistryStore clock;
    public final CleanupReporter settings;

    /**
     * Stores each collaborator as given, with no checks. Every fetch call on this instance shares
     * these same objects.
     */
    public GetExternalCodeConfigUseCase(
            RecordStore storage,
            RemoteConfigFetcher remoteFetcher,
            PublicKeySignatureVerifier responseProcessor,
            ConfigRepository versionProvider,
            ConfigRepository stateProvider,
            RemoteFetcher converter,
            ActivationStatusSource configLoader,
            ItemRepository eventRecorder,
            SigningKeyRegistryStore clock,
            CleanupReporter settings) {
        this.storage = storage;
        this.remoteFetcher = remoteFetcher;
        this.responseProcessor = responseProcessor;
        this.versionProvider = versionProvider;
        this.stateProvider = stateProvider;
        this.converter = converter;
        this.configLoader = configLoader;
        this.eventRecorder = eventRecorder;
        this.clock = clock;
        this.settings = settings;
    }

    /**
     * Suspending state machine with one resume point per label. Label 1 resumes after the
     * activation lookup, 2 after the remote await, 3 after key chain verification, 4 after saving
     * a changed version, 5 after saving an unchanged version, and 6 after the failure event is
     * recorded. Locals that must survive a suspension are parked in slotA to slotC and version
     * before each call.
     */
    @Override
    public Object fetch(Continuation<? super Result3<ConfigResult, ConfigFetchFailure>> complete) {
        GetExternalOrbucodeConfigContinuation getExternalOrbucodeConfigContinuation;
        // A caller's continuation of another type, or one without the high bit, is never reused.
        // When one is reused, a label of Integer.MIN_VALUE + 3 loses the bit and becomes 3, which
        // is the resume after key chain verification.
        if (complete instanceof GetExternalOrbucodeConfigContinuation) {
            getExternalOrbucodeConfigContinuation = (GetExternalOrbucodeConfigContinuation)complete;
            // The high bit of label marks a continuation re-entering this method. The bit is
            // cleared and the same object is reused; otherwise a fresh continuation wraps the
            // caller's one so the caller's state is not overwritten.
            if ((((GetExternalOrbucodeConfigContinuation)getExternalOrbucodeConfigContinuation).label & Integer.MIN_VALUE) != 0) {
                ((GetExternalOrbucodeConfigContinuation)getExternalOrbucodeConfigContinuation).label -= Integer.MIN_VALUE;
            } else {
                getExternalOrbucodeConfigContinuation = new GetExternalOrbucodeConfigContinuation(this, (Continuation)complete);
            }
        } else {
            getExternalOrbucodeConfigContinuation = new GetExternalOrbucodeConfigContinuation(this, (Continuation)complete);
        }
        // On a resume, result holds what the suspended call produced. Every case passes it to
        // throwOnFailure before it uses it.
        Object object = getExternalOrbucodeConfigContinuation.result;
        // The suspension marker is compared by identity. Any call that returns this same object
        // has suspended, and fetch must pass it straight back so the caller can resume later.
        Object object2 = CoroutineState.COROUTINE_SUSPENDED;
        Object abstractPlaceholder3;
        Object result;
        // The labeled blocks are nested so that each break jumps forward to the next step.
        // Breaking awaited leads to verification, verified to the version comparison, unchanged
        // and updated to the two success returns, caught and failed to the failure mapping, and
        // finished to the ConfigFailure return.
        finished: {
            GetExternalCodeConfigUseCase outerSelf;
            Throwable localThrowable;
            failed: {
                caught: {
                    GetExternalCodeConfigUseCase self;
                    Holder holder;
                    updated: {
                        unchanged: {
                            int version;
                            SignedArtefact signedArtefact;
                            verified: {
                                awaited: {
                                    GeneralConfig generalConfig;
                                    // Only cases 0 and 1 fall through to the activation check
                                    // after the switch. Cases 2 to 5 break straight to their later
                                    // step, and case 6 leaves for the ConfigFailure return.
                                    switch (getExternalOrbucodeConfigContinuation.label) {
                                        case 0:
                                            // On first entry, a failed stored result is rethrown
                                            // instead of starting the refresh.
                                            ResultUtils.throwOnFailure(object);
                                            try {
                                                // The casts to OrbuCodeConfig and GeneralConfig also
                                                // run inside this try. A ClassCastException is
                                                // therefore mapped like any other unlisted throwable
                                                // and ends as GenericFailure.
                                                Holder focus = this.versionProvider.get();
                                                // A null version or state throws a
                                                // NullPointerException. No branch below matches it,
                                                // so it becomes a GenericFailure.
                                                if (focus == null) {
                                                    throw null;
                                                }
                                                // version is the currently published version. It is
                                                // parked through every later suspension until it is
                                                // compared with the verified holder's version.
                                                version = ((OrbuCodeConfig)focus).version;
                                                Holder state = this.stateProvider.get();
                                                if (state == null) {
                                                    throw null;
                                                }
                                                generalConfig = (GeneralConfig)state;
                                                ActivationStatusSource loader = this.configLoader;
                                                // slotA and slotB both hold this. On resume they
                                                // restore outerSelf, which is used for failure
                                                // reporting, and self, which is used for the success
                                                // path.
                                                getExternalOrbucodeConfigContinuation.slotA = this;
                                                getExternalOrbucodeConfigContinuation.slotB = this;
                                                getExternalOrbucodeConfigContinuation.slotC = generalConfig;
                                                getExternalOrbucodeConfigContinuation.version = version;
                                                getExternalOrbucodeConfigContinuation.label = 1;
                                                // When the loader suspends, this method returns the
                                                // marker and is later resumed with label 1 and the
                                                // activation status in result.
                                                object = loader.fetch(getExternalOrbucodeConfigContinuation);
                                            } catch (Throwable exception) {
                                                // A throwable before the first suspension has no
                                                // restored outerSelf, so this instance is used
                                                // directly and control jumps to the failure mapping.
                                                localThrowable = exception;
                                                outerSelf = this;
                                                break failed;
                                            }
                                            if (object == object2) {
                                                return object2;
                                            }
                                            // Without a suspension, object already holds the
                                            // activation status and both self references are this,
                                            // which matches what a resume with label 1 restores.
                                            self = this;
                                            outerSelf = this;
                                            break;
                                        case 1:
                                            // Restores the locals parked before the activation
                                            // lookup. generalConfig is needed only for the
                                            // inactive check that follows.
                                            version = getExternalOrbucodeConfigContinuation.version;
                                            generalConfig = (GeneralConfig)getExternalOrbucodeConfigContinuation.slotC;
                                            self = (GetExternalCodeConfigUseCase)getExternalOrbucodeConfigContinuation.slotB;
                                            outerSelf = (GetExternalCodeConfigUseCase)getExternalOrbucodeConfigContinuation.slotA;
                                            try {
                                                // Each resume rethrows a failed result, so the error
                                                // reaches the failure mapping with the saved
                                                // outerSelf.
                                                ResultUtils.throwOnFailure(object);
                                                break;
                                            } catch (Throwable exception) {
                                                localThrowable = exception;
                                                break caught;
                                            }
                                        case 2:
                                            // Resumes after the remote await. generalConfig is not
                                            // restored because slotC was cleared before the await.
                                            version = getExternalOrbucodeConfigContinuation.version;
                                            self = (GetExternalCodeConfigUseCase)getExternalOrbucodeConfigContinuation.slotB;
                                            outerSelf = (GetExternalCodeConfigUseCase)getExternalOrbucodeConfigContinuation.slotA;
                                            try {
                                                ResultUtils.throwOnFailure(object);
                                                break awaited;
                                            } catch (Throwable exception) {
                                                localThrowable = exception;
                                                break caught;
                                            }
                                        case 3:
                                            version = getExternalOrbucodeConfigContinuation.version;
                                            // Here slotC holds the SignedArtefact, which the save
                                            // steps still need after verification returns the
                                            // holder.
                                            signedArtefact = (SignedArtefact)getExternalOrbucodeConfigContinuation.slotC;
                                            self = (GetExternalCodeConfigUseCase)getExternalOrbucodeConfigContinuation.slotB;
                                            outerSelf = (GetExternalCodeConfigUseCase)getExternalOrbucodeConfigContinuation.slotA;
                                            try {
                                                ResultUtils.throwOnFailure(object);
                                                break verified;
                                            } catch (Throwable exception) {
                                                localThrowable = exception;
                                                break caught;
                                            }
                                        case 4:
                                            // Only the changed-version path parks the holder,
                                            // because only that path publishes it after the save.
                                            holder = (Holder)getExternalOrbucodeConfigContinuation.slotC;
                                            self = (GetExternalCodeConfigUseCase)getExternalOrbucodeConfigContinuation.slotB;
                                            outerSelf = (GetExternalCodeConfigUseCase)getExternalOrbucodeConfigContinuation.slotA;
                                            try {
                                                ResultUtils.throwOnFailure(object);
                                                break updated;
                                            } catch (Throwable exception) {
                                                localThrowable = exception;
                                                break caught;
                                            }
                                        case 5:
                                            // The unchanged path parked nothing in slotC, so only
                                            // the two self references are restored.
                                            self = (GetExternalCodeConfigUseCase)getExternalOrbucodeConfigContinuation.slotB;
                                            outerSelf = (GetExternalCodeConfigUseCase)getExternalOrbucodeConfigContinuation.slotA;
                                            try {
                                                ResultUtils.throwOnFailure(object);
                                                break unchanged;
                                            } catch (Throwable exception) {
                                                localThrowable = exception;
                                                break caught;
                                            }
                                        case 6:
                                            // On this resume, slotA carries the failure state
                                            // chosen before handleFailure suspended.
                                            abstractPlaceholder3 = getExternalOrbucodeConfigContinuation.slotA;
                                            // A failed result here means handleFailure failed
                                            // after suspending. throwOnFailure sits outside any
                                            // try, so the error propagates out of fetch instead of
                                            // producing ConfigFailure.
                                            ResultUtils.throwOnFailure(object);
                                            break finished;
                                        default:
                                            // A label outside 0 to 6 means the continuation was
                                            // resumed in a state this method never sets.
                                            throw new IllegalStateException("");
                                    }
                                    try {
                                        // An inactive state skips the refresh unless the general config asks for it
                                        if (object == ActivationStatus.InActive && !generalConfig.refreshConfigOnInactiveState) {
                                            // For example, InActive with
                                            // refreshConfigOnInactiveState false returns
                                            // ConfigInactive here. With the flag true, or with any
                                            // other status, the remote await follows. This return
                                            // touches neither storage nor remoteFetcher.
                                            ConfigInactive inactive = ConfigInactive.INSTANCE;
                                            return new ConfigSuccess<>(inactive);
                                        }
                                        // outerSelf and self are parked again because a resume
                                        // with label 2 must restore both. version is kept for the
                                        // comparison after verification.
                                        RemoteConfigFetcher fetcher = self.remoteFetcher;
                                        getExternalOrbucodeConfigContinuation.slotA = outerSelf;
                                        getExternalOrbucodeConfigContinuation.slotB = self;
                                        // slotC is cleared because the general config is not
                                        // needed after the activation check.
                                        getExternalOrbucodeConfigContinuation.slotC = null;
                                        getExternalOrbucodeConfigContinuation.version = version;
                                        getExternalOrbucodeConfigContinuation.label = 2;
                                        // The awaited value must be a SignedArtefact; the cast
                                        // after the resume relies on it.
                                        object = fetcher.await(getExternalOrbucodeConfigContinuation);
                                        if (object == object2) {
                                            return object2;
                                        }
                                    } catch (Throwable exception) {
                                        localThrowable = exception;
                                        break caught;
                                    }
                                }
                                try {
                                    // A value that is not a SignedArtefact would throw
                                    // ClassCastException inside this try and end as
                                    // GenericFailure.
                                    signedArtefact = (SignedArtefact)object;
                                    // The four collaborators are read from self, so verification
                                    // uses the verifier, converter, key registry store and event
                                    // repository of the instance that started the fetch.
                                    PublicKeySignatureVerifier signatureVerifier2 = self.responseProcessor;
                                    RemoteFetcher remoteFetcher = self.converter;
                                    SigningKeyRegistryStore valueHolder5 = self.clock;
                                    ItemRepository itemRepository = self.eventRecorder;
                                    getExternalOrbucodeConfigContinuation.slotA = outerSelf;
                                    getExternalOrbucodeConfigContinuation.slotB = self;
                                    getExternalOrbucodeConfigContinuation.slotC = signedArtefact;
                                    getExternalOrbucodeConfigContinuation.version = version;
                                    getExternalOrbucodeConfigContinuation.label = 3;
                                    // Verification yields the holder whose version is compared
                                    // below. The artefact stays in slotC so it can still be saved
                                    // after the resume.
                                    object = SignatureVerifier.verifyKeyChain(signedArtefact, signatureVerifier2, remoteFetcher, valueHolder5, itemRepository, getExternalOrbucodeConfigContinuation);
                                    if (object == object2) {
                                        return object2;
                                    }
                                } catch (Throwable exception) {
                                    localThrowable = exception;
                                    break caught;
                                }
                            }
                            try {
                                // On the direct path object is the verification result itself.
                                // After a resume with label 3 it is the value the continuation
                                // resumed with.
                                holder = (Holder)object;
                                // Both branches save the artefact. Only a differing version also
                                // publishes the new holder to versionProvider and returns
                                // ConfigUpdatedEvent; an equal version returns ConfigUnchanged.
                                if (version != holder.getVersion()) {
                                    // For example, a published version of 7 against a verified
                                    // holder version of 8 takes this branch and ends in
                                    // ConfigUpdatedEvent. 7 against 7 skips it and saves through
                                    // the unchanged path instead.
                                    RecordStore recordStore = self.storage;
                                    ErrorCategory category = ErrorCategory.ORBU_CODE;
                                    getExternalOrbucodeConfigContinuation.slotA = outerSelf;
                                    getExternalOrbucodeConfigContinuation.slotB = self;
                                    getExternalOrbucodeConfigContinuation.slotC = holder;
                                    // Label 4 is set before the save so that a suspended save
                                    // resumes at the updated step, with the holder taken from
                                    // slotC.
                                    getExternalOrbucodeConfigContinuation.label = 4;
                                    // Only the suspension marker matters here; the save result
                                    // itself is ignored.
                                    if (recordStore.save(signedArtefact, category, getExternalOrbucodeConfigContinuation) == object2) {
                                        return object2;
                                    }
                                    // The save finished without suspending and the holder is still
                                    // in its local, so control goes straight to publishing it.
                                    break updated;
                                }
                                RecordStore recordStore = self.storage;
                                ErrorCategory category = ErrorCategory.ORBU_CODE;
                                getExternalOrbucodeConfigContinuation.slotA = outerSelf;
                                getExternalOrbucodeConfigContinuation.slotB = self;
                                // Nothing but the self references has to survive this save, so
                                // slotC is cleared and case 5 restores no version.
                                getExternalOrbucodeConfigContinuation.slotC = null;
                                getExternalOrbucodeConfigContinuation.label = 5;
                                if (recordStore.save(signedArtefact, category, getExternalOrbucodeConfigContinuation) == object2) {
                                    return object2;
                                }
                            } catch (Throwable exception) {
                                localThrowable = exception;
                                break caught;
                            }
                        }
                        try {
                            // The remote fetcher is cancelled only after the response has been
                            // stored, on both the unchanged and the updated path.
                            self.remoteFetcher.cancel();
                            // A throwable from cancel is caught and mapped to a failure state even
                            // though the artefact has already been saved.
                            ConfigUnchanged unchangedEvent = ConfigUnchanged.INSTANCE;
                            return new ConfigSuccess<>(unchangedEvent);
                        } catch (Throwable exception) {
                            localThrowable = exception;
                            break caught;
                        }
                    }
                    try {
                        // versionProvider is updated only after the save completes. A save that
                        // throws leaves the published version unchanged, so the next fetch
                        // compares against the old value.
                        self.versionProvider.set(holder);
                        self.remoteFetcher.cancel();
                        ConfigUpdatedEvent updatedEvent = new ConfigUpdatedEvent(holder);
                        return new ConfigSuccess<>(updatedEvent);
                    } catch (Throwable exception) {
                        localThrowable = exception;
                    }
                }
            }
            // The throwable is wrapped so that exceptionOrNull can recover it. If that yields
            // null, the ResultFailure itself is returned, with no mapping and no report.
            result = new ResultFailure(localThrowable);
            Throwable exception = ResultValues.exceptionOrNull(result);
            if (exception == null) {
                return result;
            }
            // Computed once because it serves both the NotModified test and the later
            // ResponseFailure branch.
            boolean isResponseException = exception instanceof TtpResponseException;
            // A NotModified response is not treated as a failure. It returns the same unchanged
            // event as an equal version, and no failure event is recorded.
            if (isResponseException && ((TtpException)exception).errorCode == TTPErrorCode.NotModified) {
                // Unlike the success paths, this path does not call remoteFetcher.cancel, and
                // neither does any failure path.
                ConfigUnchanged unchangedEvent = ConfigUnchanged.INSTANCE;
                return new ConfigSuccess<>(unchangedEvent);
            }
            ConfigFetchFailure failureState;
            // The first matching branch wins, so if one of these types extends another, the
            // earlier check decides. Invalid config is reported like malformed config, any other
            // response exception becomes ResponseFailure, and unlisted types become
            // GenericFailure.
            if (exception instanceof ConfigTypeException) {
                // Only this branch copies data from the exception. Every other failure state is a
                // shared singleton instance.
                NamedPair configType = ((ConfigTypeException)exception).configType;
                failureState = new ConfigTypeFailure(configType);
                abstractPlaceholder3 = failureState;
            } else if (exception instanceof ConnectivityException) {
                failureState = ConnectivityFailure.INSTANCE;
                abstractPlaceholder3 = failureState;
            } else if (exception instanceof MalformedConfigException) {
                failureState = MalformedConfigFailure.INSTANCE;
                abstractPlaceholder3 = failureState;
            } else if (exception instanceof InvalidConfigException) {
                failureState = MalformedConfigFailure.INSTANCE;
                abstractPlaceholder3 = failureState;
            } else if (isResponseException) {
                failureState = ResponseFailure.INSTANCE;
                abstractPlaceholder3 = failureState;
            } else if (exception instanceof RequestException) {
                failureState = RequestFailure.INSTANCE;
                abstractPlaceholder3 = failureState;
            } else if (exception instanceof ServerException) {
                failureState = ServerFailure.INSTANCE;
                abstractPlaceholder3 = failureState;
            } else if (exception instanceof DecodeException) {
                failureState = DecodeFailure.INSTANCE;
                abstractPlaceholder3 = failureState;
            } else if (exception instanceof ContentException) {
                failureState = ContentFailure.INSTANCE;
                abstractPlaceholder3 = failureState;
            } else if (exception instanceof CancelledException) {
                failureState = CancelledFailure.INSTANCE;
                abstractPlaceholder3 = failureState;
            } else {
                failureState = GenericFailure.INSTANCE;
                abstractPlaceholder3 = failureState;
            }
            // The failure state is kept in slotA so it survives a suspension in handleFailure and
            // is returned as ConfigFailure on resume with label 6.
            getExternalOrbucodeConfigContinuation.slotA = abstractPlaceholder3;
            // slotB and slotC are cleared so that, while handleFailure runs, the continuation
            // keeps only the failure state.
            getExternalOrbucodeConfigContinuation.slotB = null;
            getExternalOrbucodeConfigContinuation.slotC = null;
            getExternalOrbucodeConfigContinuation.label = 6;
            // The failure is reported before ConfigFailure is returned; the value handleFailure
            // returns is ignored.
            if (handleFailure(outerSelf, exception, failureState, getExternalOrbucodeConfigContinuation) == object2) {
                return object2;
            }
        }
        // Reached directly when handleFailure finishes without suspending, or through case 6 after
        // it resumes. Either way abstractPlaceholder3 holds the mapped failure state.
        result = new ConfigFailure<>(abstractPlaceholder3);
        return result;
    }

    /**
     * Deletes the event from the repository first and saves it only when delete returns true; on
     * false nothing is saved. Label 1 resumes after the delete, label 2 after the save.
     */
    public static final Object recordEvent(
            GetExternalCodeConfigUseCase fetcher,
            Event event,
            Continuation complete) {
        // Uses the same high-bit reuse scheme as fetch. A call from handleFailure passes that
        // method's continuation, which is not of this type and is therefore wrapped.
        ValidateAndAddCodeEventsContinuation continuation2;
        if (complete instanceof ValidateAndAddCodeEventsContinuation) {
            continuation2 = (ValidateAndAddCodeEventsContinuation)complete;
            if ((((ValidateAndAddCodeEventsContinuation)continuation2).label & Integer.MIN_VALUE) != 0) {
                ((ValidateAndAddCodeEventsContinuation)continuation2).label -= Integer.MIN_VALUE;
            } else {
                continuation2 = new ValidateAndAddCodeEventsContinuation(fetcher, complete);
            }
        } else {
            continuation2 = new ValidateAndAddCodeEventsContinuation(fetcher, complete);
        }
        Object result = ((ValidateAndAddCodeEventsContinuation)continuation2).result;
        Object token = CoroutineState.COROUTINE_SUSPENDED;
        switch (((ValidateAndAddCodeEventsContinuation)continuation2).label) {
            case 0:
                ResultUtils.throwOnFailure(result);
                // fetcher and event are parked before the delete, so a resume with label 1 can
                // still save the same event through the same repository.
                ItemRepository repository = fetcher.eventRecorder;
                ((ValidateAndAddCodeEventsContinuation)continuation2).fetcher = fetcher;
                ((ValidateAndAddCodeEventsContinuation)continuation2).event = event;
                ((ValidateAndAddCodeEventsContinuation)continuation2).label = 1;
                // The Boolean result of delete decides below whether the event is saved.
                result = repository.delete(event, (Continuation)continuation2);
                if (result == token) {
                    return token;
                }
                break;
            case 1:
                // Restores what was parked before the delete. Both values are needed only for the
                // save that may follow.
                event = (Event)((ValidateAndAddCodeEventsContinuation)continuation2).event;
                fetcher = (GetExternalCodeConfigUseCase)((ValidateAndAddCodeEventsContinuation)continuation2).fetcher;
                ResultUtils.throwOnFailure(result);
                break;
            case 2:
                ResultUtils.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("");
        }
        // On both the direct and the resumed path, result now holds the delete outcome and is
        // unboxed here. For example, false returns Unit at once and nothing is saved.
        if (!((Boolean)result).booleanValue()) {
            return Unit.INSTANCE;
        } else {
            ItemRepository repository = fetcher.eventRecorder;
            ((ValidateAndAddCodeEventsContinuation)continuation2).fetcher = null;
            ((ValidateAndAddCodeEventsContinuation)continuation2).event = null;
            ((ValidateAndAddCodeEventsContinuation)continuation2).label = 2;
            // fetcher and event were cleared from the continuation because nothing follows the
            // save. The save's result is discarded, and a resume with label 2 also just returns
            // Unit.
            if (repository.save(event, (Continuation)continuation2) == token) {
                return token;
            } else {
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Records a ConfigurationEvent for a failure state. Decode, malformed and content failures are
     * reported as failToDeserializeConfigJson, cancellations are not reported, and every other
     * state is reported as failToRequestCloudConfig.
     */
    public static final Object handleFailure(
            GetExternalCodeConfigUseCase fetcher,
            Throwable throwable,
            ConfigFetchFailure iState,
            Continuation complete) {
        // Uses the same reuse scheme. A call from fetch passes fetch's own continuation, which is
        // not of this type and is therefore wrapped in a new one.
        SendCodeConfigurationEventContinuation continuation2;
        if (complete instanceof SendCodeConfigurationEventContinuation) {
            continuation2 = (SendCodeConfigurationEventContinuation)complete;
            if ((((SendCodeConfigurationEventContinuation)continuation2).label & Integer.MIN_VALUE) != 0) {
                ((SendCodeConfigurationEventContinuation)continuation2).label -= Integer.MIN_VALUE;
            } else {
                continuation2 = new SendCodeConfigurationEventContinuation(fetcher, complete);
            }
        } else {
            continuation2 = new SendCodeConfigurationEventContinuation(fetcher, complete);
        }
        Object result = ((SendCodeConfigurationEventContinuation)continuation2).result;
        Object token = CoroutineState.COROUTINE_SUSPENDED;
        // For example, MalformedConfigFailure, which fetch also uses for InvalidConfigException,
        // yields failToDeserializeConfigJson. ConnectivityFailure or GenericFailure yields
        // failToRequestCloudConfig.
        ConfigFailureType failureType;
        switch (((SendCodeConfigurationEventContinuation)continuation2).label) {
            case 0:
                ResultUtils.throwOnFailure(result);
                if (!(iState instanceof DecodeFailure) && !(iState instanceof MalformedConfigFailure) && !(iState instanceof ContentFailure)) {
                    // Cancellation is not reported
                    if (iState instanceof CancelledFailure) {
                        return Unit.INSTANCE;
                    } else {
                        failureType = ConfigFailureType.failToRequestCloudConfig;
                    }
                } else {
                    failureType = ConfigFailureType.failToDeserializeConfigJson;
                }
                if (failureType == null) {
                    break;
                } else {
                    ErrorCategory category = ErrorCategory.ORBU_CODE;
                    TtpException ttpException;
                    TTPErrorCode errorCode;
                    String message;
                    // Only a TtpException with an error code gets that code's name appended; any
                    // other throwable is reported with its message alone.
                    if (throwable instanceof TtpException && (ttpException = (TtpException)throwable) != null && (errorCode = ttpException.errorCode) != null) {
                        // getValue returns an Integer that is unboxed at once for the range test.
                        // It is then kept nullable, so null marks that no status code is appended.
                        Integer httpStatusCode = errorCode.getValue();
                        int statusValue = httpStatusCode;
                        // Only values in the HTTP status range are reported as status codes
                        if (100 > statusValue || statusValue >= 600) {
                            httpStatusCode = null;
                        }
                        // For a code named E with value 503, the message is the throwable's
                        // message followed by " errorCode=E httpStatusCode=503". With value 42,
                        // only " errorCode=E" is appended.
                        StringBuilder builder = new StringBuilder();
                        builder.append(ThrowableMessages.messageOf(throwable));
                        builder.append(" errorCode=");
                        builder.append(errorCode.name());
                        if (httpStatusCode != null) {
                            int statusCode = httpStatusCode;
                            builder.append(" httpStatusCode=");
                            builder.append(statusCode);
                        }
                        message = builder.toString();
                    } else {
                        message = ThrowableMessages.messageOf(throwable);
                    }
                    // Every reported failure is filed under ErrorCategory.ORBU_CODE, the same
                    // category fetch uses when it saves artefacts.
                    ConfigEventData data = new ConfigEventData(failureType, message, category);
                    // Each report gets a fresh UUID and the current time.
                    ConfigurationEvent event = new ConfigurationEvent(
                            UUID.randomUUID(),
                            new Date(),
                            data);
                    ((SendCodeConfigurationEventContinuation)continuation2).label = 1;
                    // If recordEvent suspends, label 1 resumes below and returns Unit.
                    if (recordEvent(fetcher, event, (Continuation)continuation2) == token) {
                        return token;
                    } else {
                        return Unit.INSTANCE;
                    }
                }
            // Resumes after recordEvent has suspended. A failed result is rethrown here; otherwise
            // control reaches the Unit return.
            case 1:
                ResultUtils.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("");
        }
        return Unit.INSTANCE;
    }
}
