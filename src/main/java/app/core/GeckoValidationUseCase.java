/*
 * Runs Gecko package validation as hand-written coroutine state machines. Each method saves its
 * locals and a numeric label in its own continuation object, so a resumed call re-enters after the
 * suspension point. execute resolves the trimmed manifest path, sends Signed and Production
 * packages through markRegistryLoaded, resolves the payload and emits the manifest. A failure in
 * any of those steps lands in one catch, is mapped to a GeckoValidationError and an error object,
 * and is recorded by reportValidationError. Both recording methods build a fresh event and call
 * eventStore.delete and then save, but only reportValidationError turns a recording failure into
 * an error object.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Date;
import java.util.UUID;

import kotlin.Unit;
import kotlin.text.StringsKt;

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError;
import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationType;

/**
 * Validates a Gecko package manifest. It runs an optional signature check, resolves the payload,
 * then emits the manifest; any failure is recorded as a validation event and returned as a typed
 * error.
 */
public final class GeckoValidationUseCase implements UseCase<GeckoPackageInputParams, Unit, NamedBase> {
    /**
     * Resolves the trimmed manifest path into the SignedArtefact that is verified and then
     * unpacked.
     */
    public final KeyResolver manifestLoader;
    /**
     * Turns the artefact's payload into the GeckoManifest that is emitted.
     */
    public final Resolver keyRegistry;
    /**
     * Receives the final emit of path and manifest; when that emit completes, validation has
     * succeeded.
     */
    public final GeckoManifestValidator signingKeyStore;
    /**
     * Handed to SigningKeyVerifier.verifyWithAnyKey together with the artefact and the loaded
     * registry.
     */
    public final PublicKeySignatureVerifier registryLogger;
    /**
     * Target of the delete-then-save sequence that both event-recording methods run.
     */
    public final EventStore eventStore;
    /**
     * The registry that requireSigningKey reads before any signature check.
     */
    public final SigningKeyRegistryStore keyRegistryRef;

    public GeckoValidationUseCase(KeyResolver manifestLoader, Resolver keyRegistry,
                           GeckoManifestValidator signingKeyStore, PublicKeySignatureVerifier registryLogger,
                           EventStore eventStore, SigningKeyRegistryStore keyRegistryRef) {
        this.manifestLoader = manifestLoader;
        this.keyRegistry = keyRegistry;
        this.signingKeyStore = signingKeyStore;
        this.registryLogger = registryLogger;
        this.eventStore = eventStore;
        this.keyRegistryRef = keyRegistryRef;
    }

    /**
     * Loads the signing key registry, records a SigningKeyRegistryLoaded event, then verifies the
     * artefact against the registry's keys. Labels are 0 for a fresh call and 1 after the event is
     * logged.
     */
    public final Object markRegistryLoaded(GeckoPackageInputParams inputParams, SignedArtefact signedArtefact, Continuation<? super Unit> cont) {
        VerifySignatureContinuation c;
        // A continuation of this method's own type is reused only when its MIN_VALUE bit is set,
        // which marks a resume, and subtracting the bit restores the saved label. Any other
        // continuation, such as the one execute passes in, is wrapped in a new one that starts at
        // label 0.
        if (cont instanceof VerifySignatureContinuation) {
            c = (VerifySignatureContinuation) cont;
            int l = c.continuationFlags;
            if ((l & Integer.MIN_VALUE) != 0) {
                c.continuationFlags = l - Integer.MIN_VALUE;
            } else {
                c = new VerifySignatureContinuation(this, cont);
            }
        } else {
            c = new VerifySignatureContinuation(this, cont);
        }
        Object obj = c.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = c.continuationFlags;
        SigningKeyRegistry2 signingKeyRegistry;
        GeckoValidationUseCase this$0;
        if (state != 0) {
            // Only labels 0 and 1 exist here; any other label throws IllegalStateException with an
            // empty message.
            if (state != 1) {
                throw new IllegalStateException("");
            }
            // Resume path: the registry and artefact come back from the continuation, because the
            // locals were lost when the method returned the suspension marker.
            signingKeyRegistry = (SigningKeyRegistry2) c.registry;
            signedArtefact = (SignedArtefact) c.artefact;
            this$0 = (GeckoValidationUseCase) c.owner;
            ResultUtils.throwOnFailure(obj);
        } else {
            ResultUtils.throwOnFailure(obj);
            // If this throws, no event is recorded and verification does not run.
            signingKeyRegistry = SigningKeyVerifier.instance.requireSigningKey(keyRegistryRef);
            GeckoValidationError validationError = GeckoValidationError.SigningKeyRegistryLoaded;
            // The locals are saved and the label is set to 1 before the call, so a suspended
            // logValidationError resumes this method in the label-1 branch with them intact.
            c.owner = this;
            c.artefact = signedArtefact;
            c.registry = signingKeyRegistry;
            c.continuationFlags = 1;
            // logValidationError drops its own failures, so only suspension changes the flow here.
            if (logValidationError(inputParams, validationError, c) == suspended) {
                // Returning the marker passes the suspension up to execute, which returns it in
                // turn.
                return suspended;
            }
            // With no suspension, control falls straight through to verification within the same
            // call.
            this$0 = this;
        }
        // Exceptions from verification propagate to execute's catch and become a typed error.
        SigningKeyVerifier.instance.verifyWithAnyKey(signedArtefact, signingKeyRegistry, this$0.registryLogger);
        // The verifier's result is not read; reaching this line only means that no exception came
        // out of verification.
        return Unit.INSTANCE;

    }

    @Override
    public Object execute(GeckoPackageInputParams input, Continuation<? super Result3<Unit, NamedBase>> cont) {
        ValidateGeckoPackageContinuation c;
        // Same reuse rule as markRegistryLoaded; here labels 0 to 3 mean a fresh call, after the
        // signature check, after the emit and after the failure report.
        if (cont instanceof ValidateGeckoPackageContinuation) {
            c = (ValidateGeckoPackageContinuation) cont;
            int l = c.continuationFlags;
            if ((l & Integer.MIN_VALUE) != 0) {
                c.continuationFlags = l - Integer.MIN_VALUE;
            } else {
                c = new ValidateGeckoPackageContinuation(this, cont);
            }
        } else {
            c = new ValidateGeckoPackageContinuation(this, cont);
        }
        Object result = c.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = c.continuationFlags;
        Object caught;
        // Label 3 means the failure report has resumed: the mapped error object was parked in
        // owner, and control skips the try to build ConfigFailure.
        if (state == 3) {
            caught = c.owner;
            ResultUtils.throwOnFailure(result);
        } else {
            // Labels 1 and 2 re-enter the try, so a failure that a resumed callee delivers is
            // caught and mapped just like one raised on a fresh call.
            if (state == 0) {
                ResultUtils.throwOnFailure(result);
            } else if (state != 1 && state != 2) {
                throw new IllegalStateException("");
            }
            GeckoValidationUseCase this$0 = this;
            Throwable failure;
            try {
                String path;
                SignedArtefact artefact;
                GeckoValidationUseCase caller;
                // Label 2: the emit has resumed, so a failure it delivered is rethrown and caught
                // below; otherwise validation is complete.
                if (state == 2) {
                    input = (GeckoPackageInputParams) c.input;
                    this$0 = (GeckoValidationUseCase) c.owner;
                    ResultUtils.throwOnFailure(result);
                    return new ConfigSuccess<>(Unit.INSTANCE);
                }
                // Label 1: the signature check has resumed, so the saved path, artefact and caller
                // are restored and flow continues to payload resolution.
                if (state == 1) {
                    artefact = (SignedArtefact) c.artefact;
                    path = (String) c.manifestPath;
                    caller = (GeckoValidationUseCase) c.caller;
                    input = (GeckoPackageInputParams) c.input;
                    this$0 = (GeckoValidationUseCase) c.owner;
                    ResultUtils.throwOnFailure(result);
                } else {
                    // None skips loading and verification entirely and succeeds.
                    if (input.validationType == GeckoValidationType.None) {
                        return new ConfigSuccess<>(Unit.INSTANCE);
                    }
                    // The trimmed path is used both for resolving and for the emitted manifest.
                    path = StringsKt.trim(input.manifestPath).toString();
                    // A resolve failure is thrown inside the try, so it is mapped and reported
                    // like the failure of any later step.
                    artefact = this.manifestLoader.resolve(path);
                    GeckoValidationType validationType = input.validationType;
                    // Only Signed and Production check the signature; other types go straight to
                    // resolving the payload.
                    if (validationType == GeckoValidationType.Signed || validationType == GeckoValidationType.Production) {
                        // Everything the later steps need is saved and the label set to 1 before
                        // the call, because a suspended markRegistryLoaded resumes this method at
                        // label 1.
                        c.owner = this;
                        c.input = input;
                        c.caller = this;
                        c.manifestPath = path;
                        c.artefact = artefact;
                        c.continuationFlags = 1;
                        if (markRegistryLoaded(input, artefact, c) == suspended) {
                            return suspended;
                        }
                    }
                    // Reached when no signature is needed or the check finished without
                    // suspending; caller is this object, the same value label 1 restores.
                    caller = this;
                }

                // Uses caller's keyRegistry, restored on resume, to turn artefact.payload into the
                // manifest.
                GeckoManifest manifest = caller.keyRegistry.resolve(artefact.payload);
                GeckoManifestValidator sink = caller.signingKeyStore;
                c.owner = this$0;
                c.input = input;
                // Fields not needed after the emit are cleared so the continuation drops them.
                c.caller = null;
                c.manifestPath = null;
                c.artefact = null;
                // Label 2 marks the emit step; on resume only owner and input are read back.
                c.continuationFlags = 2;
                if (sink.emit(path, manifest, c) == suspended) {
                    return suspended;
                }
                // Reached when the emit finishes without suspending.
                return new ConfigSuccess<>(Unit.INSTANCE);
            } catch (Throwable throwable) {
                // Catching Throwable means errors as well as exceptions from any step become a
                // reported failure instead of escaping execute.
                failure = throwable;
            }
            // Each caught throwable is mapped below to a validation error for the event and an
            // error object to return. Unmatched types become InvalidManifest with
            // UnknownErrorException.
            Throwable th = ResultException.exceptionOf(new CoroutineFailure(failure));
            if (th == null) {
                throw new StateFailure();
            }
            GeckoValidationError validationError;
            // The first matching branch decides both the event's error and the returned object:
            // system failures give InvalidResponse, ErrorWrapperSix and ValidationException give
            // ConfigErrorException, defects give RequestErrorException, and content failures give
            // StorageErrorException. Each object carries the error's value as its message.
            if (th instanceof GeckoSystemValidationFailure) {
                validationError = ((GeckoValidationFailure) th).error;
                String value = validationError.getValue();
                caught = new InvalidResponse(value);
            } else if (th instanceof ErrorWrapperSix) {
                // ErrorWrapperSix supplies no error of its own, so it is always reported as
                // InvalidManifestSignature.
                validationError = GeckoValidationError.InvalidManifestSignature;
                String value2 = validationError.getValue();
                caught = new ConfigErrorException(value2);
            } else if (th instanceof ValidationException) {
                validationError = ((ValidationException) th).validationError;
                String value3 = validationError.getValue();
                caught = new ConfigErrorException(value3);
            } else if (th instanceof GeckoValidationDefect) {
                validationError = ((GeckoErrorFailure) th).error;
                String value4 = validationError.getValue();
                caught = new RequestErrorException(value4);
            } else if (th instanceof GeckoContentFailure) {
                validationError = ((ValidationFailure) th).validationError;
                String value5 = validationError.getValue();
                caught = new StorageErrorException(value5);
            } else {
                // A plain RuntimeException thrown by resolve, for example, ends here and is
                // recorded as InvalidManifest.
                validationError = GeckoValidationError.InvalidManifest;
                caught = new UnknownErrorException();
            }
            // Only caught survives the report suspension; the other fields are cleared.
            c.owner = caught;
            c.input = null;
            c.caller = null;
            c.manifestPath = null;
            c.artefact = null;
            // Label 3, with caught in owner, lets a suspended report resume straight into building
            // ConfigFailure.
            c.continuationFlags = 3;
            // input is still a live local here, so the report gets the original parameters even
            // though the continuation field was just cleared.
            result = this$0.reportValidationError(input, validationError, c);
            if (result == suspended) {
                return suspended;
            }
        }
        // A non-null result from reportValidationError is returned in place of caught.
        if (result != null) {
            // When recording did not throw, reportValidationError returns its null failure
            // variable and the mapped caught object is kept; a recording error object replaces it.
            return new ConfigFailure<>(result);
        }
        return new ConfigFailure<>(caught);
    }

    /**
     * Records a BundleValidationEvent for a failed validation. Labels are 0 for a fresh call, 1
     * after delete and 2 after save. When recording throws, it returns InternalErrorException for
     * KnownFailureOne or KnownFailureTwo and UnknownErrorException otherwise.
     */
    public final Object reportValidationError(final GeckoPackageInputParams inputParams, final GeckoValidationError validationError, Continuation<? super NamedBase> cont) {
        SendEventContinuation sendEventContinuation;
        // Same resume-bit rule as the other methods, so a caller's continuation of another type is
        // wrapped in a new one.
        if (cont instanceof SendEventContinuation) {
            sendEventContinuation = (SendEventContinuation) cont;
            int continuationFlags = sendEventContinuation.continuationFlags;
            if ((continuationFlags & Integer.MIN_VALUE) != 0) {
                sendEventContinuation.continuationFlags = continuationFlags - Integer.MIN_VALUE;
            } else {
                sendEventContinuation = new SendEventContinuation(this, cont);
            }
        } else {
            sendEventContinuation = new SendEventContinuation(this, cont);
        }
        Object obj = sendEventContinuation.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = sendEventContinuation.continuationFlags;
        if (state == 0) {
            ResultUtils.throwOnFailure(obj);
        } else if (state != 1 && state != 2) {
            throw new IllegalStateException("");
        }
        // Stays null unless a step threw.
        CoroutineFailure failure = null;
        try {
            // Label 2: save has resumed, so all that is left is to surface a failure it delivered.
            if (state == 2) {
                ResultUtils.throwOnFailure(obj);
            } else {
                BundleValidationEvent event;
                GeckoValidationUseCase this$0;
                // Label 1: delete has resumed with its Boolean, and the event built before the
                // suspension is restored.
                if (state == 1) {
                    event = (BundleValidationEvent) sendEventContinuation.event;
                    this$0 = (GeckoValidationUseCase) sendEventContinuation.owner;
                    ResultUtils.throwOnFailure(obj);
                } else {
                    // The raw, untrimmed manifestPath is recorded, so the event can show a path
                    // such as " a " while " a " was resolved as "a".
                    BundleValidationMetadata metadata = new BundleValidationMetadata(inputParams.manifestPath, validationError, inputParams.validationType);
                    // A random UUID and the current time make each event distinct, so two failures
                    // with identical metadata still produce separate events.
                    UUID randomUUID = UUID.randomUUID();
                    Date date = new Date();
                    BundleValidationEvent event2 = new BundleValidationEvent(randomUUID, date, metadata);
                    EventStore store = this.eventStore;
                    sendEventContinuation.owner = this;
                    sendEventContinuation.event = event2;
                    sendEventContinuation.continuationFlags = 1;
                    // The new event goes to delete first; label 1, set above, lets a suspended
                    // delete resume in the restore branch.
                    obj = store.delete(event2, sendEventContinuation);
                    if (obj == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                    event = event2;
                    this$0 = this;
                }
                // The result is unboxed here, so a null or non-Boolean result throws inside the
                // try and is mapped like any other failure.
                boolean isDeleted = (Boolean) obj;
                // The event is saved only when delete returned true.
                if (isDeleted) {
                    EventStore store2 = this$0.eventStore;
                    // The saved references are cleared before save, because label 2 needs none of
                    // them.
                    sendEventContinuation.owner = null;
                    sendEventContinuation.event = null;
                    sendEventContinuation.continuationFlags = 2;
                    if (store2.save(event, sendEventContinuation) == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                }
            }
        } catch (Throwable th) {
            // Wrapping rather than rethrowing means failures inside the try come back as error
            // objects, not exceptions.
            failure = new CoroutineFailure(th);
        }
        Throwable error = ResultException.exceptionOf(failure);
        if (error == null) {
            return failure;
        }
        // A KnownFailureTwo from save, for example, returns InternalErrorException, while an
        // IllegalArgumentException from delete returns UnknownErrorException.
        if (!(error instanceof KnownFailureOne) && !(error instanceof KnownFailureTwo)) {
            return new UnknownErrorException();
        }
        return new InternalErrorException();
    }

    /**
     * Records the same kind of event as reportValidationError, but drops every failure and always
     * returns Unit when it completes.
     */
    public final Object logValidationError(final GeckoPackageInputParams inputParams,
                                           final GeckoValidationError validationError,
                                           Continuation<? super Unit> cont) {
        SendTelemetryEventContinuation telemetryContinuation;
        // Same resume-bit rule, so a caller's continuation of another type is wrapped in a new
        // one.
        if (cont instanceof SendTelemetryEventContinuation) {
            telemetryContinuation = (SendTelemetryEventContinuation) cont;
            int flags = telemetryContinuation.continuationFlags;
            if ((flags & Integer.MIN_VALUE) != 0) {
                telemetryContinuation.continuationFlags = flags - Integer.MIN_VALUE;
            } else {
                telemetryContinuation = new SendTelemetryEventContinuation(this, cont);
            }
        } else {
            telemetryContinuation = new SendTelemetryEventContinuation(this, cont);
        }
        Object obj = telemetryContinuation.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = telemetryContinuation.continuationFlags;
        if (state == 0) {
            ResultUtils.throwOnFailure(obj);
        } else if (state != 1 && state != 2) {
            throw new IllegalStateException("");
        }
        // Unlike reportValidationError, this try also covers the label-2 return, and the catch
        // discards the throwable, so callers cannot tell a failed recording from a successful one.
        try {
            if (state == 2) {
                ResultUtils.throwOnFailure(obj);
                return Unit.INSTANCE;
            }
            BundleValidationEvent event;
            GeckoValidationUseCase this$0;
            if (state == 1) {
                event = (BundleValidationEvent) telemetryContinuation.event;
                this$0 = (GeckoValidationUseCase) telemetryContinuation.owner;
                ResultUtils.throwOnFailure(obj);
            } else {
                // Builds the event the same way reportValidationError does: untrimmed path, fresh
                // UUID and current time.
                BundleValidationMetadata metadata = new BundleValidationMetadata(inputParams.manifestPath, validationError, inputParams.validationType);
                UUID randomUUID = UUID.randomUUID();
                Date date = new Date();
                BundleValidationEvent event2 = new BundleValidationEvent(randomUUID, date, metadata);
                EventStore store = this.eventStore;
                telemetryContinuation.owner = this;
                telemetryContinuation.event = event2;
                telemetryContinuation.continuationFlags = 1;
                obj = store.delete(event2, telemetryContinuation);
                // Set before the suspension check; on resume, label 1 restores event from the
                // continuation instead.
                event = event2;
                if (obj == coroutineSingletons) {
                    return coroutineSingletons;
                }
                this$0 = this;
            }
            // A null or non-Boolean delete result throws here, the catch swallows it, and the
            // event is never saved.
            boolean eventDeleted = (Boolean) obj;
            if (eventDeleted) {
                EventStore store2 = this$0.eventStore;
                telemetryContinuation.owner = null;
                telemetryContinuation.event = null;
                telemetryContinuation.continuationFlags = 2;
                // If save suspends, the resumed call enters at label 2 and returns Unit directly.
                if (store2.save(event, telemetryContinuation) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
        } catch (Throwable ignored) {
            // Failures while reporting the event are ignored
        }
        // Reached after a completed save, after delete returns false, or after any caught failure.
        return Unit.INSTANCE;
    }


}
