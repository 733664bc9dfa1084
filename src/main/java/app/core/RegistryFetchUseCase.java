/*
 * Fetches a registry body, loads and verifies it as a signing-key registry and caches it, turning
 * typed failures into PKI events. fetch is written as a coroutine state machine: a
 * FetchSigningKeyRegistryContinuation keeps every local across suspensions and stateBits says
 * where to resume. registryApi.fetchKeyId is tried up to three times; the body and ETag then go
 * through SigningKeyRegistry.loadVerifiedRegistry and verifySignature before registryCache is set.
 * Failures are mapped to RegistryError values, saved through errorReporter and, when the save
 * returns true, deleted again, before ConfigFailure is returned.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ttp.orbu.sdk.constants.TTPErrorCode;

public final class RegistryFetchUseCase implements DataSource<FetchRequest, InvalidRequestError> {
    public static final RegistryFetchUseCaseCompanion helper = new RegistryFetchUseCaseCompanion();

    /**
     * Used both to fetch the registry and to verify its signature against the ETag.
     */
    public final RequestParser registryApi;
    public final PublicKeySignatureVerifier configStore;
    /**
     * Passed to loadVerifiedRegistry along with registryApi and configStore.
     */
    public final ChallengeResolver serializer;
    public final KeySupplier registryCache;

    /**
     * Receives a PkiEvent for each mapped registry error; fetch saves it and, when the save
     * returns true, deletes it.
     */
    public final ItemRepository errorReporter;

    @Override
    public Object fetch(Continuation<? super Result3<FetchRequest, InvalidRequestError>> continuation) {

        FetchSigningKeyRegistryContinuation registryContinuation;
        // A continuation of this type with the sign bit set is this call being resumed: the bit is
        // cleared and its saved locals are reused. Any other continuation belongs to the caller
        // and is wrapped in a new one.
        if (continuation instanceof FetchSigningKeyRegistryContinuation) {
            registryContinuation = (FetchSigningKeyRegistryContinuation) continuation;
            if ((registryContinuation.stateBits & Integer.MIN_VALUE) != 0) {
                registryContinuation.stateBits -= Integer.MIN_VALUE;

            } else {
                registryContinuation = new FetchSigningKeyRegistryContinuation(this, continuation);

            }
        } else {
            registryContinuation = new FetchSigningKeyRegistryContinuation(this, continuation);

        }
        // The value the last suspended call resumed with, or the starting value on the first
        // entry.
        Object result = registryContinuation.resultValue;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        RegistryFetchUseCase registryFetchUseCase = this;
        RegistryFetchUseCase requester = null;
        RegistryFetchUseCase registryOwner = null;
        ObjectRef response = null;
        ObjectRef pendingResponse = null;
        int maxAttempts = 0;
        int attempt = 0;
        int lastAttempt = 0;
        int step = 0;
        Throwable attemptError = null;
        Throwable failure = null;
        Object error = null;
        PkiEvent event = null;
        int reportState = 0;
        boolean resumedAfterSave = false;

        // stateBits records where the method last suspended: 0 is the first entry, 1 after
        // fetchKeyId, 2 after the retry delay, odd 3 to 15 after saving an event and even 4 to 16
        // after deleting it.
        switch (registryContinuation.stateBits) {
            case 0:
                // Kotlin's throwOnFailure rethrows if the resumed value is a failed Result.
                ResultKt.throwOnFailure(result);
                try {
                    response = new ObjectRef<>();
                    // Placeholder with an empty body. If no attempt replaces it, the empty-body
                    // check below throws EmptyRegistryBodyException.
                    response.element = new SuccessResult<>("", null);
                    attempt = 0;
                    requester = this;
                    registryOwner = this;
                    // Three fetch attempts, numbered 0 to 2.
                    maxAttempts = 3;
                } catch (Throwable t) {
                    failure = t;
                }
                step = 0;
                break;

            case 1:
                // Restores the locals saved before fetchKeyId; cursor and result both hold the
                // same response holder.
                attempt = registryContinuation.index;
                lastAttempt = registryContinuation.attempt;
                maxAttempts = registryContinuation.retries;
                response = (ObjectRef) registryContinuation.cursor;
                requester = (RegistryFetchUseCase) registryContinuation.entry;
                pendingResponse = (ObjectRef) registryContinuation.result;
                registryOwner = (RegistryFetchUseCase) registryContinuation.keys;
                registryFetchUseCase = (RegistryFetchUseCase) registryContinuation.registry;
                try {
                    // A failed fetch resumes as step 2, which leads to the retry delay; a
                    // successful one resumes as step 1, which stores the response.
                    ResultKt.throwOnFailure(result);
                    step = 1;
                } catch (Throwable t) {
                    attemptError = t;
                    step = 2;
                }
                break;

            case 2:
                // Restores the locals saved before the delay; step 4 then derives the next attempt
                // number from lastAttempt.
                lastAttempt = registryContinuation.attempt;
                maxAttempts = registryContinuation.retries;
                requester = (RegistryFetchUseCase) registryContinuation.entry;
                response = (ObjectRef) registryContinuation.result;
                registryOwner = (RegistryFetchUseCase) registryContinuation.keys;
                registryFetchUseCase = (RegistryFetchUseCase) registryContinuation.registry;
                try {
                    ResultKt.throwOnFailure(result);
                    step = 4;
                } catch (Throwable t) {
                    failure = t;
                }
                break;

            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
            case 13:
            case 15:
                // Resumed after the event save; keeping stateBits in reportState lets the delete
                // below suspend under reportState + 1.
                reportState = registryContinuation.stateBits;
                event = (PkiEvent) registryContinuation.result;
                error = registryContinuation.keys;
                registryFetchUseCase = (RegistryFetchUseCase) registryContinuation.registry;
                ResultKt.throwOnFailure(result);
                resumedAfterSave = true;
                break;

            case 4:
            case 6:
            case 8:
            case 10:
            case 12:
            case 14:
            case 16:
                // Resumed after the delete: the error was saved in the registry slot, and it is
                // returned as the failure.
                error = registryContinuation.registry;
                ResultKt.throwOnFailure(result);
                return new ConfigFailure<>(error);

            default:
                // No other state is ever stored, so any other value stops with an exception.
                throw new IllegalStateException("");

        }

        if (!resumedAfterSave) {
            if (failure == null) {
                try {
                    // requests the registry up to maxAttempts times, waiting 5 s after a failed attempt
                    retry:
                    while (true) {
                        // Steps: 0 issues the fetch, 1 stores a successful response, 2 handles a
                        // fetch that resumed with a failure, 3 handles one that threw at once, and
                        // any other step moves on to the next attempt.
                        switch (step) {
                            case 0:
                                try {
                                    RequestParser api = requester.registryApi;
                                    // Every local is copied into the continuation before the call,
                                    // because after a suspension this frame is gone and state 1
                                    // rebuilds them from these fields.
                                    registryContinuation.registry = registryFetchUseCase;
                                    registryContinuation.keys = registryOwner;
                                    registryContinuation.result = response;
                                    registryContinuation.entry = requester;
                                    registryContinuation.cursor = response;
                                    registryContinuation.retries = maxAttempts;
                                    registryContinuation.attempt = attempt;
                                    registryContinuation.index = attempt;
                                    registryContinuation.stateBits = 1;
                                    result = api.fetchKeyId(registryContinuation);
                                    // Suspended: the caller gets COROUTINE_SUSPENDED and this
                                    // method is entered again at state 1 when the fetch completes.
                                    if (result == coroutine_suspended) {
                                        return coroutine_suspended;
                                    }
                                    pendingResponse = response;
                                    lastAttempt = attempt;
                                    step = 1;
                                } catch (Throwable t) {
                                    attemptError = t;
                                    step = 3;
                                }
                                continue;
                            case 1:
                                try {
                                    // The fetched value replaces the empty placeholder, and
                                    // leaving the loop sends it to parsing.
                                    response.element = result;
                                    response = pendingResponse;
                                    break retry;
                                } catch (Throwable t) {
                                    attemptError = t;
                                }
                                step = 2;
                                continue;
                            case 2:
                                response = pendingResponse;
                                break;
                            case 3:
                                lastAttempt = attempt;
                                break;
                            default:
                                // Example: after attempt 2 fails, lastAttempt is 2, attempt
                                // becomes 3, which is not below maxAttempts, so the loop ends with
                                // the placeholder still in place.
                                attempt = lastAttempt + 1;
                                if (attempt < maxAttempts) {
                                    step = 0;
                                    continue;
                                }
                                break retry;
                        }
                        // A failed attempt waits under state 2 before step 4 runs; since attempt
                        // is at most 2 here, the wait also happens after the third failure, before
                        // giving up.
                        if (ResultBox.exceptionOf(new FailureResult(attemptError)) != null && attempt < 3) {
                            registryContinuation.registry = registryFetchUseCase;
                            registryContinuation.keys = registryOwner;
                            registryContinuation.result = response;
                            registryContinuation.entry = requester;
                            registryContinuation.cursor = null;
                            registryContinuation.retries = maxAttempts;
                            registryContinuation.attempt = lastAttempt;
                            registryContinuation.stateBits = 2;
                            if (CoroutineDelay.delay(5000L, registryContinuation) == coroutine_suspended) {
                                return coroutine_suspended;
                            }
                        }
                        step = 4;
                    }

                    // Holds either the fetched SuccessResult or the empty placeholder left when
                    // every attempt failed.
                    SuccessResult fetched = (SuccessResult) response.element;
                    String body = (String) fetched.body;
                    Map headers = fetched.headers;
                    List headerValue;
                    String eTag;
                    // The first "etag" header value, or null when there are no headers, no such
                    // key or an empty list.
                    if (headers != null && (headerValue = (List) headers.get("etag")) != null) {
                        eTag = (String) ListUtils4.firstOrNull(headerValue);
                    } else {
                        eTag = null;
                    }
                    if (body.length() == 0) {
                        throw new EmptyRegistryBodyException("");

                    }
                    // A NotModified body ends in success without loading anything or touching
                    // registryCache.
                    if (body.equals(String.valueOf(TTPErrorCode.NotModified.getValue()))) {
                        RemoteRegistryFetch ch = RemoteRegistryFetch.INSTANCE;
                        return new ConfigSuccess<>(ch);

                    }
                    if (body.length() > 0) {
                        // The registry is loaded first, then the signature is checked, and only
                        // then is it cached, so a throw at either step leaves the cache as it was
                        // and goes to the failure mapping below.
                        SigningKeyRegistry2 registry = SigningKeyRegistry.instance.loadVerifiedRegistry(
                                body,
                                registryOwner.registryApi,
                                registryOwner.configStore,
                                registryOwner.serializer
                        );
                        registryOwner.registryApi.verifySignature(body, eTag);
                        registryOwner.registryCache.setValue(registry);
                    }
                    RemoteRegistryFetch ch = RemoteRegistryFetch.INSTANCE;
                    return new ConfigSuccess<>(ch);

                } catch (Throwable t) {
                    failure = t;
                }
            }

            // Recovers the throwable from the failed attempt or parse; if none is recovered,
            // StateFailure is thrown instead of returning a result.
            Throwable thrown = ResultBox.exceptionOf(new FailureResult(failure));
            error = thrown;
            if (error == null) {
                throw new StateFailure();

            }

            // Failures that are not InvalidRequestError collapse into RegistryFetchException without
            // their cause and are not saved as events.
            if (!(error instanceof InvalidRequestError)) {
                thrown.getMessage();
                RegistryFetchException instance8 = new RegistryFetchException("");
                return new ConfigFailure<>(instance8);

            }

            // Each error type gets its own odd resume state; EmptyTextSeven and
            // TaggedCountStateTwo both map to noSigningKeyMatchFound but keep distinct states 11
            // and 15. When all fetches fail, the empty-body exception reaches failToFetchRegistry
            // with state 13 only if it is an InvalidRequestError, since the check above returns
            // earlier otherwise.
            RegistryError registryError;
            if (error instanceof EmptyTextFive) {
                registryError = RegistryError.registryExpired;
                reportState = 3;
            } else if (error instanceof SignatureVerifyException) {
                registryError = RegistryError.failToSerializeRegistry;
                reportState = 5;
            } else if ((error instanceof EmptyTextEight) || (error instanceof EmptyTextNine)) {
                registryError = RegistryError.failToDeserializeRegistry;
                reportState = 7;
            } else if (error instanceof EmptyTextTen) {
                registryError = RegistryError.failToValidateRegistry;
                reportState = 9;
            } else if (error instanceof EmptyTextSeven) {
                registryError = RegistryError.noSigningKeyMatchFound;
                reportState = 11;
            } else if (error instanceof EmptyRegistryBodyException) {
                registryError = RegistryError.failToFetchRegistry;
                reportState = 13;
            } else if (error instanceof TaggedCountStateTwo) {
                registryError = RegistryError.noSigningKeyMatchFound;
                reportState = 15;
            } else {
                // Other InvalidRequestError types are returned as they are, with no event saved.
                return new ConfigFailure<>(error);
            }

            // records the registry error as an event
            RegistryErrorMetadata context = new RegistryErrorMetadata(registryError);
            event = new PkiEvent(UUID.randomUUID(), new Date(), context);

            ItemRepository errorReporter = registryFetchUseCase.errorReporter;

            // Saved so that states 3 to 15 can restore the event, the error and this use case
            // after save resumes.
            registryContinuation.registry = registryFetchUseCase;
            registryContinuation.keys = error;
            registryContinuation.result = event;
            registryContinuation.entry = null;
            registryContinuation.cursor = null;
            registryContinuation.stateBits = reportState;
            result = errorReporter.save(event, registryContinuation);
            if (result == coroutine_suspended) {
                return coroutine_suspended;

            }
        }

        // The save's value is read as a Boolean; true deletes the same event under state
        // reportState + 1, for example 13 becomes 14, while false skips the delete.
        if ((Boolean) result) {
            ItemRepository errorReporter = registryFetchUseCase.errorReporter;
            registryContinuation.registry = error;
            registryContinuation.keys = null;
            registryContinuation.result = null;
            registryContinuation.stateBits = reportState + 1;
            if (errorReporter.delete(event, registryContinuation) == coroutine_suspended) {
                return coroutine_suspended;

            }

        }
        // Both paths end with the mapped error as a ConfigFailure.
        return new ConfigFailure<>(error);
    }

    public RegistryFetchUseCase(RequestParser registryApi, PublicKeySignatureVerifier configStore, ChallengeResolver serializer, KeySupplier registryCache, ItemRepository errorReporter) {
        this.registryApi = registryApi;
        this.configStore = configStore;
        this.serializer = serializer;
        this.registryCache = registryCache;
        this.errorReporter = errorReporter;
    }
}
