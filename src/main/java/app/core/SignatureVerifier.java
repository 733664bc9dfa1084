/*
 * Verifies signed configuration payloads against a key registry and chooses which artefact store
 * supplies the payload, written as resumable state machines that can suspend at each store, fetch
 * or event-handler call. verifyAndRun tries the promoted store first and, if anything fails there,
 * deletes the promoted artefact and falls back to the system store; every payload it loads goes
 * through verifyKeyChain. verifyKeyChain checks the signature against the matching registry keys,
 * fetches the verified content, and on failure passes events for known key errors to the handler
 * before rethrowing. Each call keeps its live values in numbered state slots and a label that
 * records where to resume.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.security.PublicKey;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Holds only static methods. Both public methods take a Continuation last and return either their
 * value or the COROUTINE_SUSPENDED sentinel, so a caller must compare the return against the
 * sentinel before using it; a suspended call later resumes through its state object at the label
 * it stored.
 */
public final class SignatureVerifier {
    /**
     * Returns what configProvider.fetch yields for the payload content once some registry key has
     * verified the signature; on failure it reports an event to the handler and then throws.
     * Resume labels: 1 follows fetch; 2 and 3 follow delete and save of the generic
     * verification-failure event; each even label from 4 to 14 follows handler.delete for one
     * key-error event, and the next odd label follows the matching handler.save.
     */
    public static final Object verifyKeyChain(ConfigPayload configPayload, SignatureChecker signatureVerifier, ConfigSource configProvider, KeySupplier configArtefactKeyProvider, SuspendCallback signatureVerificationHandler, Continuation<? super Holder> continuation) {
        try {
            // Working copies that the resume branches reload from the state slots, so the error
            // handling reads the payload and handler that were saved before suspending rather than
            // the arguments of the current call.
            ConfigPayload payload = configPayload;
            SuspendCallback handler = signatureVerificationHandler;
            VerifyKeyChainContinuation state;
            resolveState: {
                // The state object is reused only when it is this method's own and is marked for
                // resumption; any other continuation, such as the caller's, is wrapped in a new
                // state object below.
                if (continuation instanceof VerifyKeyChainContinuation) {
                    state = (VerifyKeyChainContinuation) continuation;
                    int label = state.label;
                    // high bit marks a resumed call of this continuation
                    if ((label & 0x80000000) != 0) {
                        // Subtracting Integer.MIN_VALUE clears the high bit and leaves the real
                        // resume point: a stored 0x80000001 becomes 1, so the switch jumps to case
                        // 1.
                        state.label = label - Integer.MIN_VALUE;
                        break resolveState;
                    }
                }
                state = new VerifyKeyChainContinuation((Continuation) continuation);
            }
            // On resumption this holds the value or failure delivered by the suspended call; each
            // numbered case checks it before use.
            Object result = state.result;
            // Identity sentinel: any call that returns it has suspended, and this method must then
            // return it immediately, after its state has been stored.
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            Throwable failure;
            rethrowFailure: {
                InvalidSignatureEvent invalidKeyEvent;
                invalidKeyRecorded: {
                    InvalidSignatureEvent keyNotFoundEvent;
                    keyNotFoundRecorded: {
                        InvalidSignatureEvent keyIdNotFoundEvent;
                        keyIdNotFoundRecorded: {
                            PkiEvent expiredEvent;
                            expiredRecorded: {
                                PkiEvent notYetValidEvent;
                                notYetValidRecorded: {
                                    PkiEvent revokedEvent;
                                    revokedRecorded: {
                                        verificationFailureReported: {
                                            InvalidSignatureEvent verificationFailedEvent;
                                            verificationFailureRecorded: {
                                                Throwable error;
                                                handleError: {
                                                    // Jumps to the step after the call that suspended;
                                                    // case 0 is the first entry.
                                                    switch (state.label) {
                                                        case 0:
                                                            ResultUtils.throwOnFailure(result);
                                                            try {
                                                                // A missing registry fails before any key is
                                                                // examined; that exception goes through the same
                                                                // error handling as every other failure from this
                                                                // block.
                                                                KeyRegistryData registry = configArtefactKeyProvider.get();
                                                                if (registry == null) {
                                                                    throw new MissingKeyRegistryException("");
                                                                }
                                                                // Candidate keys are those matching the payload's
                                                                // keyId and keyVersionId whose purpose corresponds
                                                                // to the payload type.
                                                                List<SigningKeyEntry> signingKeys = SigningKeyRegistry.instance.findSigningKeys(registry, configPayload.keyId, configPayload.keyVersionId,
                                                                        KeyPurposeParser.mapType(configPayload.type));
                                                                Iterator<SigningKeyEntry> iterator = signingKeys.iterator();
                                                                // failedKeys counts usable keys whose signature
                                                                // check returned false; keyProblem remembers the
                                                                // reason of the latest skipped key and is cleared
                                                                // only by a successful check.
                                                                int failedKeys = 0;
                                                                // 1 = revoked, 2 = not yet valid, 3 = expired
                                                                int keyProblem = 0;
                                                                // Scans the keys in list order and stops at the
                                                                // first one that verifies. Skips set keyProblem and
                                                                // only a success clears it, so a scan that ends with
                                                                // no success and keyProblem 0 has counted every key
                                                                // in failedKeys; reaching the fetch below therefore
                                                                // implies that some key verified.
                                                                while (iterator.hasNext()) {
                                                                    SigningKeyEntry entry = iterator.next();
                                                                    // Revoked keys are skipped without parsing or
                                                                    // checking the signature.
                                                                    if (entry.status == KeyRevocationState.Revoked) {
                                                                        keyProblem = 1;
                                                                        continue;
                                                                    }
                                                                    // compareTo below zero means the current time is
                                                                    // before validFrom, so the key is not active yet.
                                                                    if (new Date().compareTo(entry.validFrom) < 0) {
                                                                        keyProblem = 2;
                                                                        continue;
                                                                    }
                                                                    // compareTo above zero means the current time is
                                                                    // past validUntil; a key whose bounds equal the
                                                                    // current instant still passes both checks.
                                                                    if (new Date().compareTo(entry.validUntil) > 0) {
                                                                        keyProblem = 3;
                                                                        continue;
                                                                    }
                                                                    Object parsedKey;
                                                                    // A parse error becomes a ResultFailure value
                                                                    // instead of propagating, so the check below decides
                                                                    // what to throw.
                                                                    try {
                                                                        parsedKey = PublicKeyParser.instance.parsePublicKey(entry.publicKeyPem);
                                                                    } catch (Throwable parseError) {
                                                                        parsedKey = new ResultFailure(parseError);
                                                                    }
                                                                    // Any unparsable key aborts the whole scan with
                                                                    // InvalidPublicKeyException built from the payload's
                                                                    // type name and version, even if a later key would
                                                                    // have verified.
                                                                    if (ResultException.exceptionOf(parsedKey) != null) {
                                                                        String typeName = configPayload.type.name;
                                                                        int version = configPayload.version;
                                                                        throw new InvalidPublicKeyException(typeName, version, "Invalid puclic key");
                                                                    }
                                                                    PublicKey publicKey = (PublicKey) parsedKey;
                                                                    // Checks the content against the signature with this
                                                                    // key and the digest algorithm named by the entry.
                                                                    // Success clears keyProblem so that an earlier
                                                                    // skipped key does not fail the payload: keys
                                                                    // [expired, good] set keyProblem to 3, then back to
                                                                    // 0, and no exception follows.
                                                                    if (signatureVerifier.verify(configPayload.content, configPayload.signature, publicKey, DigestHelper.toAlgorithm(entry.signatureAlgorithm))) {
                                                                        keyProblem = 0;
                                                                        break;
                                                                    }
                                                                    // Reached only for a parsed, non-revoked, in-date
                                                                    // key that did not verify.
                                                                    failedKeys++;
                                                                }
                                                                // When no key verified, a skipped key's reason wins
                                                                // over signature mismatches: keys [revoked, wrong
                                                                // signature] end with keyProblem 1 and failedKeys 1,
                                                                // so RevokedKeyException is thrown. With several
                                                                // skips, the last one decides which exception is
                                                                // thrown.
                                                                if (keyProblem == 1) {
                                                                    throw new RevokedKeyException("");
                                                                }
                                                                if (keyProblem == 2) {
                                                                    throw new KeyNotYetValidException("");
                                                                }
                                                                if (keyProblem == 3) {
                                                                    throw new RegistryExpiredException("");
                                                                }
                                                                // Every key failed its signature check: keys [wrong,
                                                                // wrong] give 2 == 2. An empty key list also lands
                                                                // here, since 0 == 0.
                                                                if (failedKeys == signingKeys.size()) {
                                                                    Throwable cause = new Throwable("Cannot verify signature");
                                                                    throw new NoValidKeyException(cause);
                                                                }
                                                                String content = configPayload.content;
                                                                // The payload and handler are saved because, if the
                                                                // fetch fails after this call resumes at label 1,
                                                                // the error handling needs them to build the failure
                                                                // event.
                                                                state.L$0 = configPayload;
                                                                state.L$1 = signatureVerificationHandler;
                                                                state.label = 1;
                                                                // Returns the fetched value directly or suspends; an
                                                                // exception thrown synchronously here is caught
                                                                // below just like the verification failures.
                                                                result = configProvider.fetch(content, state);
                                                                if (result == suspended) {
                                                                    return suspended;
                                                                }
                                                                // Leaves the switch to return the fetch result.
                                                                break;
                                                            } catch (Throwable thrown) {
                                                                // Every failure from the verification or the fetch
                                                                // is handled after the handleError block.
                                                                error = thrown;
                                                                break handleError;
                                                            }
                                                        // Resumed after fetch: payload and handler are
                                                        // restored before the failure check, so a failed
                                                        // fetch is reported with the right payload.
                                                        case 1:
                                                            handler = (SuspendCallback) state.L$1;
                                                            payload = (ConfigPayload) state.L$0;
                                                            try {
                                                                ResultUtils.throwOnFailure(result);
                                                                break;
                                                            } catch (Throwable thrown) {
                                                                error = thrown;
                                                                break handleError;
                                                            }
                                                        // Resumed after deleting the generic failure event;
                                                        // its Boolean result then decides whether save runs.
                                                        case 2:
                                                            verificationFailedEvent = (InvalidSignatureEvent) state.L$1;
                                                            handler = (SuspendCallback) state.L$0;
                                                            ResultUtils.throwOnFailure(result);
                                                            break verificationFailureRecorded;
                                                        // Resumed after saving the generic failure event;
                                                        // only the CustomException remains to be thrown.
                                                        case 3:
                                                            ResultUtils.throwOnFailure(result);
                                                            break verificationFailureReported;
                                                        // Resumed after deleting the revoked-key event; the
                                                        // slots hold the handler, the original failure and
                                                        // the event.
                                                        case 4:
                                                            revokedEvent = (PkiEvent) state.L$2;
                                                            failure = (Throwable) state.L$1;
                                                            handler = (SuspendCallback) state.L$0;
                                                            ResultUtils.throwOnFailure(result);
                                                            break revokedRecorded;
                                                        // Resumed after the save of any key-error event:
                                                        // only the original failure, kept in slot 0, is
                                                        // still needed, and it is rethrown.
                                                        case 5:
                                                        case 7:
                                                        case 9:
                                                        case 11:
                                                        case 13:
                                                        case 15:
                                                            failure = (Throwable) state.L$0;
                                                            ResultUtils.throwOnFailure(result);
                                                            break rethrowFailure;
                                                        // Labels 6, 8, 10, 12 and 14 resume after
                                                        // handler.delete for the not-yet-valid, expired,
                                                        // key-id-not-found, key-not-found and
                                                        // invalid-public-key events; each restores the same
                                                        // three slots as label 4 and jumps to its own save
                                                        // step.
                                                        case 6:
                                                            notYetValidEvent = (PkiEvent) state.L$2;
                                                            failure = (Throwable) state.L$1;
                                                            handler = (SuspendCallback) state.L$0;
                                                            ResultUtils.throwOnFailure(result);
                                                            break notYetValidRecorded;
                                                        case 8:
                                                            expiredEvent = (PkiEvent) state.L$2;
                                                            failure = (Throwable) state.L$1;
                                                            handler = (SuspendCallback) state.L$0;
                                                            ResultUtils.throwOnFailure(result);
                                                            break expiredRecorded;
                                                        case 10:
                                                            keyIdNotFoundEvent = (InvalidSignatureEvent) state.L$2;
                                                            failure = (Throwable) state.L$1;
                                                            handler = (SuspendCallback) state.L$0;
                                                            ResultUtils.throwOnFailure(result);
                                                            break keyIdNotFoundRecorded;
                                                        case 12:
                                                            keyNotFoundEvent = (InvalidSignatureEvent) state.L$2;
                                                            failure = (Throwable) state.L$1;
                                                            handler = (SuspendCallback) state.L$0;
                                                            ResultUtils.throwOnFailure(result);
                                                            break keyNotFoundRecorded;
                                                        case 14:
                                                            invalidKeyEvent = (InvalidSignatureEvent) state.L$2;
                                                            failure = (Throwable) state.L$1;
                                                            handler = (SuspendCallback) state.L$0;
                                                            ResultUtils.throwOnFailure(result);
                                                            break invalidKeyRecorded;
                                                        // This method never stores any other label.
                                                        default:
                                                            throw new IllegalStateException("");
                                                    }
                                                    // Only cases 0 and 1 reach this point, carrying the
                                                    // fetch result to the caller.
                                                    try {
                                                        return result;
                                                    } catch (Throwable thrown) {
                                                        error = thrown;
                                                    }
                                                }
                                                // Extracts the exception from the caught error
                                                // through the result wrappers; if that gives null,
                                                // the call ends in StateFailure instead of the
                                                // normal error reporting.
                                                failure = ResultException.exceptionOf(new ResultFailure(error));
                                                if (failure == null) {
                                                    throw new StateFailure();
                                                }
                                                // A ThrowableWrapper skips the key-specific events
                                                // and falls through to the generic
                                                // signature-verification-failed event below, which
                                                // ends in CustomException rather than the original
                                                // failure.
                                                if (!(failure instanceof ThrowableWrapper)) {
                                                    // Among KeyValidationException failures, only the
                                                    // six subtypes tested here produce an event; any
                                                    // other failure is rethrown unchanged, with no
                                                    // event.
                                                    if (failure instanceof KeyValidationException) {
                                                        // Each branch builds an event with a random UUID and
                                                        // the current time, saves the handler, failure and
                                                        // event in slots 0 to 2, sets its label, and calls
                                                        // handler.delete with the event. The Boolean result
                                                        // of delete then decides whether handler.save is
                                                        // called before the failure is rethrown.
                                                        if (failure instanceof RevokedKeyException) {
                                                            RegistryError signingKeyRevoked = RegistryError.signingKeyRevoked;
                                                            RegistryErrorMetadata meta = new RegistryErrorMetadata(signingKeyRevoked);
                                                            UUID id = UUID.randomUUID();
                                                            Date date = new Date();
                                                            revokedEvent = new PkiEvent(id, date, meta);
                                                            state.L$0 = handler;
                                                            state.L$1 = failure;
                                                            state.L$2 = revokedEvent;
                                                            state.label = 4;
                                                            result = handler.delete(revokedEvent, state);
                                                            if (result == suspended) {
                                                                return suspended;
                                                            }
                                                            break revokedRecorded;
                                                        }
                                                        // Same pattern for a key whose validity period has
                                                        // not started; it resumes at label 6 and saves at
                                                        // label 7.
                                                        if (failure instanceof KeyNotYetValidException) {
                                                            RegistryError signingKeyNotYetValid = RegistryError.signingKeyNotYetValid;
                                                            RegistryErrorMetadata meta = new RegistryErrorMetadata(signingKeyNotYetValid);
                                                            UUID id = UUID.randomUUID();
                                                            Date date = new Date();
                                                            notYetValidEvent = new PkiEvent(id, date, meta);
                                                            state.L$0 = handler;
                                                            state.L$1 = failure;
                                                            state.L$2 = notYetValidEvent;
                                                            state.label = 6;
                                                            result = handler.delete(notYetValidEvent, state);
                                                            if (result == suspended) {
                                                                return suspended;
                                                            }
                                                            break notYetValidRecorded;
                                                        }
                                                        // Same pattern for an expired key, with labels 8 and
                                                        // 9.
                                                        if (failure instanceof RegistryExpiredException) {
                                                            RegistryError signingKeyExpired = RegistryError.signingKeyExpired;
                                                            RegistryErrorMetadata meta = new RegistryErrorMetadata(signingKeyExpired);
                                                            UUID id = UUID.randomUUID();
                                                            Date date = new Date();
                                                            expiredEvent = new PkiEvent(id, date, meta);
                                                            state.L$0 = handler;
                                                            state.L$1 = failure;
                                                            state.L$2 = expiredEvent;
                                                            state.label = 8;
                                                            result = handler.delete(expiredEvent, state);
                                                            if (result == suspended) {
                                                                return suspended;
                                                            }
                                                            break expiredRecorded;
                                                        }
                                                        // The event's signature type is looked up by the
                                                        // exception's tag name, and its count takes the
                                                        // position that the payload version takes in the
                                                        // generic event; labels 10 and 11.
                                                        if (failure instanceof KeyIdNotFoundException) {
                                                            SignatureTypeCompanion companion = SignatureType.Companion;
                                                            KeyIdNotFoundException exception = (KeyIdNotFoundException) failure;
                                                            SignatureType type = companion.findByName(exception.tag);
                                                            int count = exception.count;
                                                            SignatureError missingKeyVersionId = SignatureError.missingKeyVersionId;
                                                            EventMetadata metadata = new EventMetadata(type, count, missingKeyVersionId);
                                                            UUID id = UUID.randomUUID();
                                                            Date date = new Date();
                                                            keyIdNotFoundEvent = new InvalidSignatureEvent(id, date, metadata);
                                                            state.L$0 = handler;
                                                            state.L$1 = failure;
                                                            state.L$2 = keyIdNotFoundEvent;
                                                            state.label = 10;
                                                            result = handler.delete(keyIdNotFoundEvent, state);
                                                            if (result == suspended) {
                                                                return suspended;
                                                            }
                                                            break keyIdNotFoundRecorded;
                                                        }
                                                        // Same metadata shape for a key that was not found;
                                                        // labels 12 and 13.
                                                        if (failure instanceof KeyNotFoundException) {
                                                            SignatureTypeCompanion companion = SignatureType.Companion;
                                                            KeyNotFoundException exception = (KeyNotFoundException) failure;
                                                            SignatureType type = companion.findByName(exception.tag);
                                                            int count = exception.count;
                                                            SignatureError missingKeyVersionId = SignatureError.missingKeyVersionId;
                                                            EventMetadata metadata = new EventMetadata(type, count, missingKeyVersionId);
                                                            UUID id = UUID.randomUUID();
                                                            Date date = new Date();
                                                            keyNotFoundEvent = new InvalidSignatureEvent(id, date, metadata);
                                                            state.L$0 = handler;
                                                            state.L$1 = failure;
                                                            state.L$2 = keyNotFoundEvent;
                                                            state.label = 12;
                                                            result = handler.delete(keyNotFoundEvent, state);
                                                            if (result == suspended) {
                                                                return suspended;
                                                            }
                                                            break keyNotFoundRecorded;
                                                        }
                                                        // Same metadata shape for an unparsable public key;
                                                        // labels 14 and 15.
                                                        if (failure instanceof InvalidPublicKeyException) {
                                                            SignatureTypeCompanion companion = SignatureType.Companion;
                                                            InvalidPublicKeyException exception = (InvalidPublicKeyException) failure;
                                                            SignatureType type = companion.findByName(exception.tag);
                                                            int count = exception.count;
                                                            SignatureError missingKeyVersionId = SignatureError.missingKeyVersionId;
                                                            EventMetadata metadata = new EventMetadata(type, count, missingKeyVersionId);
                                                            UUID id = UUID.randomUUID();
                                                            Date date = new Date();
                                                            invalidKeyEvent = new InvalidSignatureEvent(id, date, metadata);
                                                            state.L$0 = handler;
                                                            state.L$1 = failure;
                                                            state.L$2 = invalidKeyEvent;
                                                            state.label = 14;
                                                            result = handler.delete(invalidKeyEvent, state);
                                                            if (result == suspended) {
                                                                return suspended;
                                                            }
                                                            break invalidKeyRecorded;
                                                        }
                                                    }
                                                    // Non-wrapper failures that matched no event branch
                                                    // are rethrown as they are.
                                                    break rethrowFailure;
                                                }
                                                // The generic failure event is built from the
                                                // payload's own type and version, with
                                                // signatureVerificationFailed as the error.
                                                SignatureType type = payload.type;
                                                int version = payload.version;
                                                SignatureError signatureVerificationFailed = SignatureError.signatureVerificationFailed;
                                                EventMetadata metadata = new EventMetadata(type, version, signatureVerificationFailed);
                                                UUID id = UUID.randomUUID();
                                                Date at = new Date();
                                                verificationFailedEvent = new InvalidSignatureEvent(id, at, metadata);
                                                // The handler and event are kept so that label 2 can
                                                // resume and, if delete returned true, pass the same
                                                // event to save.
                                                state.L$0 = handler;
                                                state.L$1 = verificationFailedEvent;
                                                state.label = 2;
                                                result = handler.delete(verificationFailedEvent, state);
                                                if (result == suspended) {
                                                    return suspended;
                                                }
                                            }
                                            // The Boolean result of delete gates save; on either
                                            // outcome the code then throws CustomException.
                                            if ((Boolean) result) {
                                                // The slots are cleared because nothing after the
                                                // save needs them.
                                                state.L$0 = null;
                                                state.L$1 = null;
                                                state.label = 3;
                                                // The result of save is compared only against the
                                                // sentinel; its value is not used.
                                                if (handler.save(verificationFailedEvent, state) == suspended) {
                                                    return suspended;
                                                }
                                            }
                                        }
                                        // On the ThrowableWrapper path this replaces the original
                                        // failure, whether or not save ran.
                                        throw new CustomException();
                                    }
                                    // After the revoked event's delete: true leads to save at
                                    // label 5, whose resume rethrows the failure kept in slot 0;
                                    // false rethrows straight away.
                                    if ((Boolean) result) {
                                        // Only the failure is kept, in slot 0, for the rethrow
                                        // after save resumes; the handler and event slots are
                                        // cleared.
                                        state.L$0 = failure;
                                        state.L$1 = null;
                                        state.L$2 = null;
                                        state.label = 5;
                                        if (handler.save(revokedEvent, state) == suspended) {
                                            return suspended;
                                        }
                                    }
                                    break rethrowFailure;
                                }
                                // Same save-then-rethrow step for the not-yet-valid event,
                                // resuming at label 7.
                                if ((Boolean) result) {
                                    state.L$0 = failure;
                                    state.L$1 = null;
                                    state.L$2 = null;
                                    state.label = 7;
                                    if (handler.save(notYetValidEvent, state) == suspended) {
                                        return suspended;
                                    }
                                }
                                break rethrowFailure;
                            }
                            // Same step for the expired event, resuming at label 9.
                            if ((Boolean) result) {
                                state.L$0 = failure;
                                state.L$1 = null;
                                state.L$2 = null;
                                state.label = 9;
                                if (handler.save(expiredEvent, state) == suspended) {
                                    return suspended;
                                }
                            }
                            break rethrowFailure;
                        }
                        // Same step for the key-id-not-found event, resuming at label 11.
                        if ((Boolean) result) {
                            state.L$0 = failure;
                            state.L$1 = null;
                            state.L$2 = null;
                            state.label = 11;
                            if (handler.save(keyIdNotFoundEvent, state) == suspended) {
                                return suspended;
                            }
                        }
                        break rethrowFailure;
                    }
                    // Same step for the key-not-found event, resuming at label 13.
                    if ((Boolean) result) {
                        state.L$0 = failure;
                        state.L$1 = null;
                        state.L$2 = null;
                        state.label = 13;
                        if (handler.save(keyNotFoundEvent, state) == suspended) {
                            return suspended;
                        }
                    }
                    break rethrowFailure;
                }
                // Same step for the invalid-public-key event, resuming at label 15.
                if ((Boolean) result) {
                    state.L$0 = failure;
                    state.L$1 = null;
                    state.L$2 = null;
                    state.label = 15;
                    if (handler.save(invalidKeyEvent, state) == suspended) {
                        return suspended;
                    }
                }
            }
            // Every key-error path and every unmatched non-wrapper failure ends here with the
            // original failure.
            throw failure;
        } catch (Throwable thrown) {
            // Passes every throwable through unchanged, checked ones included, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Loads a payload for identifier and returns the verified result of verifyKeyChain, preferring
     * the promoted store and falling back to the system store. If the promoted artefact is not
     * valid, the system store is tried directly. If loading or verifying the promoted artefact
     * fails, the promoted artefact is deleted first, and the original error is rethrown when the
     * system store is not valid either. Labels 1 to 7 belong to the promoted path and its
     * recovery, and labels 8 to 10 to the direct fallback.
     */
    public static final Object verifyAndRun(ArtefactType identifier, ArtefactStore promoted, ArtefactStore systemStore, SignatureChecker encryptionManager, ConfigSource configProvider, KeySupplier configArtefactKeyProvider, SuspendCallback signatureVerificationHandler, Continuation<? super Holder> continuation) {
        try {
            // Working copies that are reloaded from the slots on resume, since the branches after
            // a suspension read these locals.
            SignatureChecker checker = encryptionManager;
            ConfigSource source = configProvider;
            KeySupplier keySupplier = configArtefactKeyProvider;
            SuspendCallback handler = signatureVerificationHandler;
            VerifyAndRunContinuation state;
            resolveState: {
                // Same resume check as in verifyKeyChain: a state object that is this method's own
                // and is marked for resumption has its high bit cleared and is reused.
                if (continuation instanceof VerifyAndRunContinuation) {
                    state = (VerifyAndRunContinuation) continuation;
                    int label = state.label;
                    // high bit marks a resumed call of this continuation
                    if ((label & 0x80000000) != 0) {
                        state.label = label - Integer.MIN_VALUE;
                        break resolveState;
                    }
                }
                state = new VerifyAndRunContinuation((Continuation) continuation);
            }
            Object result = state.result;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            fallbackLoaded: {
                fallbackChecked: {
                    recoveryLoaded: {
                        Throwable error;
                        recoveryChecked: {
                            primaryDeleted: {
                                primaryFailed: {
                                    primaryVerified: {
                                        primaryLoaded: {
                                            // Jumps to the step after the suspended call; the slot
                                            // layout differs by label, as the restoring cases
                                            // show.
                                            switch (state.label) {
                                                case 0:
                                                    ResultUtils.throwOnFailure(result);
                                                    // All seven arguments are saved because either the
                                                    // primary path or the fallback path may run after
                                                    // isValid resumes.
                                                    state.L$0 = identifier;
                                                    state.L$1 = promoted;
                                                    state.L$2 = systemStore;
                                                    state.L$3 = encryptionManager;
                                                    state.L$4 = configProvider;
                                                    state.L$5 = configArtefactKeyProvider;
                                                    state.L$6 = signatureVerificationHandler;
                                                    state.label = 1;
                                                    result = promoted.isValid(identifier, state);
                                                    if (result == suspended) {
                                                        return suspended;
                                                    }
                                                    break;
                                                // Resumed after promoted.isValid: restores
                                                // everything and goes on to the validity test.
                                                case 1:
                                                    handler = (SuspendCallback) state.L$6;
                                                    keySupplier = (KeySupplier) state.L$5;
                                                    source = (ConfigSource) state.L$4;
                                                    checker = (SignatureChecker) state.L$3;
                                                    systemStore = (ArtefactStore) state.L$2;
                                                    promoted = (ArtefactStore) state.L$1;
                                                    identifier = (ArtefactType) state.L$0;
                                                    ResultUtils.throwOnFailure(result);
                                                    break;
                                                // Resumed after promoted.load; a failed load goes to
                                                // the recovery path, not to the caller.
                                                case 2:
                                                    handler = (SuspendCallback) state.L$6;
                                                    keySupplier = (KeySupplier) state.L$5;
                                                    source = (ConfigSource) state.L$4;
                                                    checker = (SignatureChecker) state.L$3;
                                                    systemStore = (ArtefactStore) state.L$2;
                                                    promoted = (ArtefactStore) state.L$1;
                                                    identifier = (ArtefactType) state.L$0;
                                                    try {
                                                        ResultUtils.throwOnFailure(result);
                                                        break primaryLoaded;
                                                    } catch (Throwable thrown) {
                                                        error = thrown;
                                                        break primaryFailed;
                                                    }
                                                // Resumed after verifying the promoted payload; a
                                                // verification failure also goes to recovery.
                                                case 3:
                                                    handler = (SuspendCallback) state.L$6;
                                                    keySupplier = (KeySupplier) state.L$5;
                                                    source = (ConfigSource) state.L$4;
                                                    checker = (SignatureChecker) state.L$3;
                                                    systemStore = (ArtefactStore) state.L$2;
                                                    promoted = (ArtefactStore) state.L$1;
                                                    identifier = (ArtefactType) state.L$0;
                                                    try {
                                                        ResultUtils.throwOnFailure(result);
                                                        break primaryVerified;
                                                    } catch (Throwable thrown) {
                                                        error = thrown;
                                                        break primaryFailed;
                                                    }
                                                // Resumed after deleting the promoted artefact: the
                                                // layout shifts, with promoted dropped and the
                                                // primary error in slot 6.
                                                case 4:
                                                    error = (Throwable) state.L$6;
                                                    handler = (SuspendCallback) state.L$5;
                                                    keySupplier = (KeySupplier) state.L$4;
                                                    source = (ConfigSource) state.L$3;
                                                    checker = (SignatureChecker) state.L$2;
                                                    systemStore = (ArtefactStore) state.L$1;
                                                    identifier = (ArtefactType) state.L$0;
                                                    ResultUtils.throwOnFailure(result);
                                                    break primaryDeleted;
                                                // Resumed after the system store's validity check
                                                // during recovery, with the primary error still in
                                                // slot 6.
                                                case 5:
                                                    error = (Throwable) state.L$6;
                                                    handler = (SuspendCallback) state.L$5;
                                                    keySupplier = (KeySupplier) state.L$4;
                                                    source = (ConfigSource) state.L$3;
                                                    checker = (SignatureChecker) state.L$2;
                                                    systemStore = (ArtefactStore) state.L$1;
                                                    identifier = (ArtefactType) state.L$0;
                                                    ResultUtils.throwOnFailure(result);
                                                    break recoveryChecked;
                                                // Resumed after loading from the system store during
                                                // recovery; only the four verification inputs
                                                // remain.
                                                case 6:
                                                    handler = (SuspendCallback) state.L$3;
                                                    keySupplier = (KeySupplier) state.L$2;
                                                    source = (ConfigSource) state.L$1;
                                                    checker = (SignatureChecker) state.L$0;
                                                    ResultUtils.throwOnFailure(result);
                                                    break recoveryLoaded;
                                                // Resumed after the final verification on the
                                                // recovery path; its result is returned as it is.
                                                case 7:
                                                    ResultUtils.throwOnFailure(result);
                                                    return result;
                                                // Resumed after the system store's validity check
                                                // when the promoted artefact was not valid.
                                                case 8:
                                                    handler = (SuspendCallback) state.L$5;
                                                    keySupplier = (KeySupplier) state.L$4;
                                                    source = (ConfigSource) state.L$3;
                                                    checker = (SignatureChecker) state.L$2;
                                                    systemStore = (ArtefactStore) state.L$1;
                                                    identifier = (ArtefactType) state.L$0;
                                                    ResultUtils.throwOnFailure(result);
                                                    break fallbackChecked;
                                                // Resumed after loading from the system store on the
                                                // direct fallback.
                                                case 9:
                                                    handler = (SuspendCallback) state.L$3;
                                                    keySupplier = (KeySupplier) state.L$2;
                                                    source = (ConfigSource) state.L$1;
                                                    checker = (SignatureChecker) state.L$0;
                                                    ResultUtils.throwOnFailure(result);
                                                    break fallbackLoaded;
                                                // Resumed after verifying the fallback payload; the
                                                // result is returned as it is.
                                                case 10:
                                                    ResultUtils.throwOnFailure(result);
                                                    return result;
                                                default:
                                                    throw new IllegalStateException("");
                                            }
                                            // A promoted artefact that is not valid is not
                                            // deleted; the system store is checked instead, with
                                            // promoted dropped from the slots and slot 6 cleared.
                                            if (!(Boolean) result) {
                                                state.L$0 = identifier;
                                                state.L$1 = systemStore;
                                                state.L$2 = checker;
                                                state.L$3 = source;
                                                state.L$4 = keySupplier;
                                                state.L$5 = handler;
                                                state.L$6 = null;
                                                state.label = 8;
                                                result = systemStore.isValid(identifier, state);
                                                if (result == suspended) {
                                                    return suspended;
                                                }
                                                break fallbackChecked;
                                            }
                                            // Loads the promoted payload; a thrown exception
                                            // counts as a primary failure and leads to recovery.
                                            try {
                                                state.L$0 = identifier;
                                                state.L$1 = promoted;
                                                state.L$2 = systemStore;
                                                state.L$3 = checker;
                                                state.L$4 = source;
                                                state.L$5 = keySupplier;
                                                state.L$6 = handler;
                                                state.label = 2;
                                                result = promoted.load(identifier, state);
                                                if (result == suspended) {
                                                    return suspended;
                                                }
                                            } catch (Throwable thrown) {
                                                error = thrown;
                                                break primaryFailed;
                                            }
                                        }
                                        try {
                                            // A failing cast or a failed verification is also a
                                            // primary failure, so a promoted payload that fails
                                            // verification is not returned.
                                            ConfigPayload payload = (ConfigPayload) result;
                                            state.L$0 = identifier;
                                            state.L$1 = promoted;
                                            state.L$2 = systemStore;
                                            state.L$3 = checker;
                                            state.L$4 = source;
                                            state.L$5 = keySupplier;
                                            state.L$6 = handler;
                                            state.label = 3;
                                            // Passes this method's state as the continuation, so a
                                            // suspended verifyKeyChain resumes here at label 3.
                                            result = verifyKeyChain(payload, checker, source, keySupplier, handler, state);
                                            if (result == suspended) {
                                                return suspended;
                                            }
                                        } catch (Throwable thrown) {
                                            error = thrown;
                                            break primaryFailed;
                                        }
                                    }
                                    // A result that is not a Holder fails the cast and is also
                                    // treated as a primary failure.
                                    try {
                                        return (Holder) result;
                                    } catch (Throwable thrown) {
                                        error = thrown;
                                    }
                                }
                                // Every primary failure deletes the promoted artefact before
                                // falling back; promoted is left out of the slots because nothing
                                // after this uses it.
                                state.L$0 = identifier;
                                state.L$1 = systemStore;
                                state.L$2 = checker;
                                state.L$3 = source;
                                state.L$4 = keySupplier;
                                state.L$5 = handler;
                                state.L$6 = error;
                                state.label = 4;
                                // The result of delete is compared only against the sentinel;
                                // recovery continues whatever it returns.
                                if (promoted.delete(identifier, state) == suspended) {
                                    return suspended;
                                }
                            }
                            state.L$0 = identifier;
                            state.L$1 = systemStore;
                            state.L$2 = checker;
                            state.L$3 = source;
                            state.L$4 = keySupplier;
                            state.L$5 = handler;
                            state.L$6 = error;
                            state.label = 5;
                            // Example: verifying the promoted payload throws RevokedKeyException;
                            // after the delete, a valid system artefact is loaded and verified,
                            // otherwise that RevokedKeyException itself is thrown.
                            result = systemStore.isValid(identifier, state);
                            if (result == suspended) {
                                return suspended;
                            }
                        }
                        // The primary error, not a new one, is rethrown when there is no valid
                        // system artefact.
                        if (!(Boolean) result) {
                            throw error;
                        }
                        // Only the verification inputs are kept; clearing the other slots drops
                        // the identifier, the store and the error from the state.
                        state.L$0 = checker;
                        state.L$1 = source;
                        state.L$2 = keySupplier;
                        state.L$3 = handler;
                        state.L$4 = null;
                        state.L$5 = null;
                        state.L$6 = null;
                        state.label = 6;
                        result = systemStore.load(identifier, state);
                        if (result == suspended) {
                            return suspended;
                        }
                    }
                    // Errors from this recovery verification propagate to the caller; there is no
                    // further fallback.
                    ConfigPayload payload = (ConfigPayload) result;
                    state.L$0 = null;
                    state.L$1 = null;
                    state.L$2 = null;
                    state.L$3 = null;
                    state.label = 7;
                    result = verifyKeyChain(payload, checker, source, keySupplier, handler, state);
                    if (result == suspended) {
                        return suspended;
                    }
                    return result;
                }
                // With neither a valid promoted artefact nor a valid system artefact, the call
                // fails with ValidationException for the identifier.
                if (!(Boolean) result) {
                    throw new ValidationException(identifier);
                }
                state.L$0 = checker;
                state.L$1 = source;
                state.L$2 = keySupplier;
                state.L$3 = handler;
                state.L$4 = null;
                state.L$5 = null;
                state.label = 9;
                // Loads the system payload, resuming at label 9.
                result = systemStore.load(identifier, state);
                if (result == suspended) {
                    return suspended;
                }
            }
            // Verifies the fallback payload with the slots cleared and returns its result, or the
            // sentinel while suspended.
            ConfigPayload payload = (ConfigPayload) result;
            state.L$0 = null;
            state.L$1 = null;
            state.L$2 = null;
            state.L$3 = null;
            state.label = 10;
            result = verifyKeyChain(payload, checker, source, keySupplier, handler, state);
            if (result == suspended) {
                return suspended;
            }
            return result;
        } catch (Throwable thrown) {
            // Rethrows whatever escaped, checked or not, unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the object is thrown as it is; the RuntimeException
        // return type lets callers write throw sneakyThrow(...) so that Java's flow analysis
        // treats the path as ending.
        throw (T) thrown;
    }
}
