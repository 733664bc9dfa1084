/*
 * Loads the signing-key registry as a resumable suspending fetch. The store supplies a version,
 * SigningKeyRegistry loads and verifies the registry with the verifier and resolver, and the
 * result goes into the holder before a success is returned. On failure, a SignatureException2
 * subtype is mapped to a RegistryError and wrapped in a timestamped PkiEvent. The repository's
 * delete is called with that event, and its save too if delete yields true, and some paths then
 * clear the store's cache. Every failure path ends in a ConfigFailure, and the continuation object
 * carries locals across suspensions.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import java.util.Date;
import java.util.UUID;

public final class RegistryLoader implements DataSource<FetchRequest, SignatureException2> {
    /**
     * The store gives the version and owns the cache that some failures clear; the holder receives
     * the loaded registry; the repository receives the failure events.
     */
    public final SignatureStore store;
    public final PublicKeySignatureVerifier verifier;
    public final ChallengeResolver resolver;
    public final SigningKeyRegistryStore holder;
    public final ItemRepository repository;

    public RegistryLoader(SignatureStore signatureStore, PublicKeySignatureVerifier verifier, ChallengeResolver resolver, SigningKeyRegistryStore holder, ItemRepository repository) {
        this.store = signatureStore;
        this.verifier = verifier;
        this.resolver = resolver;
        this.holder = holder;
        this.repository = repository;
    }

    @Override
    public Object fetch(ContinuationCallback2<? super Result3<FetchRequest, SignatureException2>> continuationCallback2) {
        RegistryLoader loader;
        PkiEvent event;
        Object exception;
        RegistryError error;
        UUID random;
        Date date;
        RegistryErrorMetadata metadataGroup;
        PkiEvent event2;
        CachedSigningKeyRegistryContinuation registryContinuation;
        // The caller's continuation is reused only when it is this method's own type and has the
        // sign bit of resumeState set, which marks a resumption; the bit is subtracted so the
        // switch sees the plain state. Any other callback is wrapped in a fresh continuation.
        if (continuationCallback2 instanceof CachedSigningKeyRegistryContinuation) {
            CachedSigningKeyRegistryContinuation existing = (CachedSigningKeyRegistryContinuation) continuationCallback2;
            if ((existing.resumeState & Integer.MIN_VALUE) != 0) {
                existing.resumeState -= Integer.MIN_VALUE;
                registryContinuation = existing;
            } else {
                registryContinuation = new CachedSigningKeyRegistryContinuation(this, continuationCallback2);
            }
        } else {
            registryContinuation = new CachedSigningKeyRegistryContinuation(this, continuationCallback2);
        }
        // The fourth field holds the value passed in on resumption, such as the Boolean result of
        // delete or save.
        Object third = registryContinuation.fourth;
        // A repository call that returns this sentinel has suspended; the method then returns it
        // at once and is re-entered later at the stored state.
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Resumable state machine: odd states wait on delete, even states on the following save.
        switch (registryContinuation.resumeState) {
            case 0:
                ResultKt.throwOnFailure(third);
                try {
                    String version = this.store.getVersion();
                    // A missing version is thrown into the catch below, so it goes through the
                    // same mapping as a loader failure.
                    if (version == null) {
                        throw new MissingRegistryVersionException("");
                    }
                    SigningKeyRegistry2 registry = SigningKeyRegistry.instance.loadVerifiedRegistry(version, this.store, this.verifier, this.resolver);
                    // The registry is stored in the holder only on success; the failure paths
                    // never write to it.
                    this.holder.setValue(registry);
                    LocalRegistryFetch thirdPartySigningKey = LocalRegistryFetch.INSTANCE;
                    return new ConfigSuccess<>(thirdPartySigningKey);
                } catch (Throwable throwable) {
                    FailureResult2 result = new FailureResult2(throwable);
                    // The caught throwable is wrapped in a FailureResult2 and extracted again
                    // through ResultBox; if that yields null, StateFailure is thrown instead of
                    // returning.
                    Throwable failure = ResultBox.exceptionOf(result);
                    exception = failure;
                    if (exception == null) {
                        throw new StateFailure();
                    }
                    // Failures outside the SignatureException2 family produce no PkiEvent; they
                    // become a ConfigFailure carrying a new UnexpectedRegistryException rather
                    // than the original throwable.
                    if (!(exception instanceof SignatureException2)) {
                        failure.getMessage();
                        return new ConfigFailure<>(new UnexpectedRegistryException(""));
                    }
                    // The subtypes are tested in this order and the first match wins, so a type
                    // listed earlier shadows a later subtype. Each branch saves this, the
                    // exception and the event into the continuation before calling delete, because
                    // a suspension discards the locals. Each branch also sets its own odd
                    // resumeState: 1, 3, 5, 7, 9 or 11.
                    if (exception instanceof ExpiredRegistryException) {
                        error = RegistryError.registryExpired;
                        metadataGroup = new RegistryErrorMetadata(error);
                        random = UUID.randomUUID();
                        date = new Date();
                        event = new PkiEvent(random, date, metadataGroup);
                        registryContinuation.first = this;
                        registryContinuation.second = exception;
                        registryContinuation.third = event;
                        registryContinuation.resumeState = 1;
                        third = this.repository.delete(event, registryContinuation);
                        if (third == singletons) {
                            return singletons;
                        }
                        loader = this;
                    } else if ((exception instanceof RegistryVersionReadException) || (exception instanceof KeyLookupException) || (exception instanceof KeyFormatException)) {
                        loader = this;
                        error = RegistryError.failToDeserializeRegistry;
                        metadataGroup = new RegistryErrorMetadata(error);
                        random = UUID.randomUUID();
                        date = new Date();
                        event2 = new PkiEvent(random, date, metadataGroup);
                        ItemRepository previous = this.repository;
                        registryContinuation.first = loader;
                        registryContinuation.second = exception;
                        registryContinuation.third = event2;
                        registryContinuation.resumeState = 3;
                        third = previous.delete(event2, registryContinuation);
                        if (third == singletons) {
                            return singletons;
                        }
                        event = event2;
                    } else if (exception instanceof SignatureMismatchException) {
                        loader = this;
                        error = RegistryError.failToValidateRegistry;
                        metadataGroup = new RegistryErrorMetadata(error);
                        random = UUID.randomUUID();
                        date = new Date();
                        event2 = new PkiEvent(random, date, metadataGroup);
                        ItemRepository previous2 = this.repository;
                        registryContinuation.first = loader;
                        registryContinuation.second = exception;
                        registryContinuation.third = event2;
                        registryContinuation.resumeState = 5;
                        third = previous2.delete(event2, registryContinuation);
                        if (third == singletons) {
                            return singletons;
                        }
                        event = event2;
                    } else if (exception instanceof MissingKeyException) {
                        loader = this;
                        error = RegistryError.noSigningKeyMatchFound;
                        metadataGroup = new RegistryErrorMetadata(error);
                        random = UUID.randomUUID();
                        date = new Date();
                        event2 = new PkiEvent(random, date, metadataGroup);
                        ItemRepository previous3 = this.repository;
                        registryContinuation.first = loader;
                        registryContinuation.second = exception;
                        registryContinuation.third = event2;
                        registryContinuation.resumeState = 7;
                        third = previous3.delete(event2, registryContinuation);
                        if (third == singletons) {
                            return singletons;
                        }
                        event = event2;
                    } else if (exception instanceof EmptyTextFive) {
                        loader = this;
                        error = RegistryError.failToFetchRegistry;
                        metadataGroup = new RegistryErrorMetadata(error);
                        random = UUID.randomUUID();
                        date = new Date();
                        event2 = new PkiEvent(random, date, metadataGroup);
                        ItemRepository previous4 = this.repository;
                        registryContinuation.first = loader;
                        registryContinuation.second = exception;
                        registryContinuation.third = event2;
                        registryContinuation.resumeState = 9;
                        third = previous4.delete(event2, registryContinuation);
                        if (third == singletons) {
                            return singletons;
                        }
                        event = event2;
                    } else if (exception instanceof TaggedCountStateTwo) {
                        loader = this;
                        // This branch reports the same noSigningKeyMatchFound error as the
                        // MissingKeyException branch, but its state 11 does not clear the cache
                        // afterwards.
                        error = RegistryError.noSigningKeyMatchFound;
                        metadataGroup = new RegistryErrorMetadata(error);
                        random = UUID.randomUUID();
                        date = new Date();
                        event2 = new PkiEvent(random, date, metadataGroup);
                        ItemRepository previous5 = this.repository;
                        registryContinuation.first = loader;
                        registryContinuation.second = exception;
                        registryContinuation.third = event2;
                        registryContinuation.resumeState = 11;
                        third = previous5.delete(event2, registryContinuation);
                        if (third == singletons) {
                            return singletons;
                        }
                        event = event2;
                    } else {
                        // Any other SignatureException2 returns straight away with the original
                        // exception, without an event or repository call.
                        return new ConfigFailure<>(exception);
                    }
                    break;
                }
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
                // On resumption after delete, the locals are rebuilt from the continuation and a
                // failed delete is rethrown. Control then joins the shared tail, with third
                // holding delete's result.
                event = (PkiEvent) registryContinuation.third;
                exception = registryContinuation.second;
                loader = (RegistryLoader) registryContinuation.first;
                ResultKt.throwOnFailure(third);
                break;
            case 2:
            case 6:
            case 8:
                // This is resumption after save on a cache-clearing path, where first and second
                // hold the loader and the exception; the cache is cleared before the failure is
                // returned.
                exception = registryContinuation.second;
                loader = (RegistryLoader) registryContinuation.first;
                ResultKt.throwOnFailure(third);
                loader.store.clearCache();
                return new ConfigFailure<>(exception);
            case 4:
            case 10:
            case 12:
                // On the other paths the exception was moved into first and no loader was kept, so
                // only the failure is returned.
                exception = registryContinuation.first;
                ResultKt.throwOnFailure(third);
                return new ConfigFailure<>(exception);
            default:
                throw new IllegalStateException("");
        }
        // The state is still the odd value set before delete. For example, an expired registry
        // gives state 1; if delete yields true, resumeState becomes 2 and save is called. Whether
        // save suspends, resuming in case 2, or completes at once, the cache is cleared once
        // before the failure returns.
        int state = registryContinuation.resumeState;
        // Only the expired, validation and key-mismatch paths clear the store's cache afterwards.
        boolean clearsCache = state == 1 || state == 5 || state == 7;
        // Save runs only when delete yields true; with false, the method skips straight to the
        // cache check and returns.
        if ((Boolean) third) {
            if (clearsCache) {
                // The field layout differs by path, so that cases 2, 6, 8 and cases 4, 10, 12 each
                // find what they need on resumption.
                registryContinuation.first = loader;
                registryContinuation.second = exception;
            } else {
                registryContinuation.first = exception;
                registryContinuation.second = null;
            }
            // The event is passed to save directly, so the continuation no longer needs to hold
            // it.
            registryContinuation.third = null;
            registryContinuation.resumeState = state + 1;
            if (loader.repository.save(event, registryContinuation) == singletons) {
                return singletons;
            }
        }
        if (clearsCache) {
            loader.store.clearCache();
        }
        return new ConfigFailure<>(exception);
    }
}
