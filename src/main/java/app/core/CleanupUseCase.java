/*
 * Sends one cleanup event as an uploaded log unless the "standalone" key is allowed, and maps any
 * failure to a typed CleanupError. execute first calls getChallengeParams. For HashCash,
 * getChallengeParams asks the processor for challenge data from the Logs directory and then asks
 * the token provider for a result. execute then builds LogParams around a single event and hands
 * them to the log sink. Both methods are resumable state machines: before each call that may
 * suspend, they save their live values and a step label in a continuation object, and on
 * resumption they jump to that step.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;

import ttp.orbu.sdk.logging.LogParams;
import kotlin.coroutines.Continuation;

public final class CleanupUseCase implements AsyncOperation<CleanupParams, Unit, CleanupError> {
    public final LogUploadSink logger;
    public final Processor resultSubmitter;
    public final ChallengeTokenProvider challengeVerifier;
    public final KeyChecker settings;
    public final ConfigRepository logIdProvider;
    public final CleanupReporter debugReporter;

    /**
     * Resolves the challenge parameters sent along with the cleanup log.
     * Only a HashCash challenge produces entries; otherwise the map is empty.
     */
    public final Object getChallengeParams(ChallengeType challengeType, Continuation<? super Map<String, String>> continuation) {
        try {
            SendCleanUpResolveChallengeContinuation state;
            resume:
            {
                // A continuation of this method's own type that has the top bit of label set is
                // being resumed. Subtracting Integer.MIN_VALUE clears that bit and restores the
                // step number: for example, 0x80000001 becomes 1.
                if (continuation instanceof SendCleanUpResolveChallengeContinuation) {
                    state = (SendCleanUpResolveChallengeContinuation) continuation;
                    int label = state.label;
                    if ((label & 0x80000000) != 0) {
                        state.label = label - Integer.MIN_VALUE;
                        break resume;
                    }
                }
                state = new SendCleanUpResolveChallengeContinuation(this, (Continuation) continuation);
            }
            Object result = state.result;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int label = state.label;
            ChallengeData challenge;
            resolved:
            {
                CleanupUseCase owner;
                // Label 2 resumes after the token fetch and label 1 resumes after the processor
                // call. Any other non-zero label is an illegal state.
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw new IllegalStateException("");
                        }
                        // On resumption at step 2, the challenge saved before suspending is
                        // restored, and result now holds the fetched token.
                        challenge = (ChallengeData) state.challenge;
                        ResultKt.throwOnFailure(result);
                        break resolved;
                    }
                    // At step 1 the slot holds this instance, which was saved before the processor
                    // call.
                    owner = (CleanupUseCase) state.challenge;
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    // Only a HashCash challenge triggers any calls. Every other type returns an
                    // empty map immediately.
                    if (challengeType != ChallengeType.HashCash) {
                        return MapsKt.emptyMap();
                    }
                    Processor submitter = resultSubmitter;
                    LogDirectory directory = LogDirectory.Logs;
                    // Saving this instance and label 1 before the call lets a later resumption
                    // pick up at the processor's result.
                    state.challenge = this;
                    state.label = 1;
                    result = submitter.process(directory, state);
                    if (result == suspended) {
                        return suspended;
                    }
                    owner = this;
                }
                challenge = (ChallengeData) result;
                // A HashCash request can still end with an empty map when the processor reports a
                // challenge of type None.
                if (challenge.challengeType == ChallengeType.None) {
                    return MapsKt.emptyMap();
                }
                // execute maps this FieldErrorException to InvalidInputError.
                if (challenge.seedId == null) {
                    throw new FieldErrorException("seedId", "Seed Id cannot be null");
                }
                ChallengeTokenProvider verifier = owner.challengeVerifier;
                state.challenge = challenge;
                state.label = 2;
                result = verifier.fetch(challenge, state);
                if (result == suspended) {
                    return suspended;
                }
            }
            // The map has three entries: challenge_id from the challenge type's uuid,
            // challenge_result holding the token fetch result, and challenge_seed_id holding the
            // seed id as a string.
            String challengeId = challenge.challengeType.uuid;
            Pair idPair = new Pair<>("challenge_id", challengeId);
            Pair resultPair = new Pair<>("challenge_result", result);
            String seedId = challenge.seedId.toString();
            return MapsKt.mapOf(idPair, resultPair, new Pair<>("challenge_seed_id", seedId));
        } catch (Throwable e) {
            // Exceptions leave undeclared and are caught by the try around the call in execute.
            throw rethrow(e);
        }
    }

    @Override
    public Object execute(CleanupParams cleanupParams, Continuation<? super ConfigOutcome<Unit, CleanupError>> continuation) {
        CleanupParams params = cleanupParams;
        CleanupUseCase self = this;
        SendCleanUpEventContinuation state;
        resume:
        {
            // Same resume check as in getChallengeParams: a set top bit marks a resumption and is
            // cleared to recover the step.
            if (continuation instanceof SendCleanUpEventContinuation) {
                state = (SendCleanUpEventContinuation) continuation;
                int label = state.label;
                if ((label & 0x80000000) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break resume;
                }
            }
            state = new SendCleanUpEventContinuation(this, (Continuation) continuation);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        Object outcome;
        finished:
        {
            Throwable error;
            failed:
            {
                CleanupUseCase owner;
                logged:
                {
                    // Label 1 resumes after getChallengeParams and label 2 resumes after the log
                    // upload. A failure carried in result is caught and routed to the error
                    // mapping.
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                throw new IllegalStateException("");
                            }
                            // At step 2 only the two instance references are needed, because
                            // params were already used to build the event.
                            owner = (CleanupUseCase) state.challenge;
                            self = (CleanupUseCase) state.pending;
                            try {
                                ResultKt.throwOnFailure(result);
                                break logged;
                            } catch (Throwable e) {
                                error = e;
                                break failed;
                            }
                        }
                        // Step 1 restores owner, params and self from the slots filled just before
                        // getChallengeParams was called.
                        owner = (CleanupUseCase) state.context;
                        params = (CleanupParams) state.challenge;
                        self = (CleanupUseCase) state.pending;
                        try {
                            ResultKt.throwOnFailure(result);
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                    } else {
                        ResultKt.throwOnFailure(result);
                        try {
                            // In standalone mode nothing is sent
                            if (settings.isAllowed("standalone")) {
                                if (debugReporter != null) {
                                    Pair[] pairs = new Pair[2];
                                    pairs[0] = new Pair<>("result", "Not sent");
                                    String logId = ((GeneralConfig) logIdProvider.get()).logIdOverride;
                                    pairs[1] = new Pair<>("logId", logId);
                                    MapsKt.mapOf(pairs);
                                }
                                // The standalone path reports success without calling the
                                // processor, the token provider or the sink.
                                outcome = new ConfigSuccess<>(Unit.INSTANCE);
                                break finished;
                            }
                            ChallengeType challengeType = cleanupParams.challengeType;
                            // Storing params and both instance references lets step 1 rebuild its
                            // locals if the call suspends.
                            state.pending = this;
                            state.challenge = cleanupParams;
                            state.context = this;
                            state.label = 1;
                            result = getChallengeParams(challengeType, state);
                            if (result == suspended) {
                                return suspended;
                            }
                            owner = self;
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                    }
                    try {
                        Map challengeParams = (Map) result;
                        LogParamsFactory factory = LogParamsFactory.INSTANCE;
                        String reasonCode = params.reasonCode;
                        int returnCode = params.returnCode;
                        String clientIdentifier = params.clientIdentifier;
                        CleanupMetadata metadata = new CleanupMetadata(reasonCode, returnCode, clientIdentifier);
                        // Every run creates a new event id and timestamp, so a repeated call
                        // produces a distinct event.
                        UUID id = UUID.randomUUID();
                        Date date = new Date();
                        List events = Collections.singletonList(new CleanupEvent(id, date, metadata));
                        String logId = ((GeneralConfig) owner.logIdProvider.get()).logIdOverride;
                        // The log type is "cleanup", the fourth argument is an empty map, and the
                        // log id is read from logIdOverride of the current GeneralConfig.
                        LogParams logParams = factory.buildLogParams(events, "cleanup", challengeParams, MapsKt.emptyMap(), logId);
                        LogUploadSink sink = owner.logger;
                        state.pending = self;
                        state.challenge = owner;
                        // context is cleared because step 2 restores only pending and challenge.
                        state.context = null;
                        state.label = 2;
                        // Only suspension is checked on the sink's return value; a failure counts
                        // only if it is thrown or delivered on resumption.
                        if (sink.log(logParams, state) == suspended) {
                            return suspended;
                        }
                    } catch (Throwable e) {
                        error = e;
                        break failed;
                    }
                }
                try {
                    if (owner.debugReporter != null) {
                        Pair[] pairs = new Pair[2];
                        pairs[0] = new Pair<>("result", "Sent");
                        String logId = ((GeneralConfig) owner.logIdProvider.get()).logIdOverride;
                        pairs[1] = new Pair<>("logId", logId);
                        MapsKt.mapOf(pairs);
                    }
                    outcome = new ConfigSuccess<>(Unit.INSTANCE);
                    break finished;
                } catch (Throwable e) {
                    error = e;
                }
            }
            // Every caught throwable ends up here as a failure outcome that is mapped below.
            outcome = new ResultFailure(error);
        }
        Throwable failure = Result.exceptionOrNull(outcome);
        if (failure != null) {
            if (self.debugReporter != null) {
                Collections.singletonMap("error", ErrorFormatter.describe(failure));
            }
            // Checks run in order, so when failure types overlap the earlier one wins:
            // PreconditionException maps to PreconditionError, StorageException to StorageError,
            // InvalidInputException or FieldErrorException to InvalidInputError,
            // TransportException to TransportError, and anything else to UnexpectedError.
            if (!(failure instanceof PreconditionException)) {
                if (failure instanceof StorageException) {
                    return new ConfigFailure<>(StorageError.INSTANCE);
                }
                if (!(failure instanceof InvalidInputException) && !(failure instanceof FieldErrorException)) {
                    if (failure instanceof TransportException) {
                        return new ConfigFailure<>(TransportError.INSTANCE);
                    }
                    return new ConfigFailure<>(UnexpectedError.INSTANCE);
                }
                return new ConfigFailure<>(InvalidInputError.INSTANCE);
            }
            // Only the precondition case falls through to the shared return. The other errors
            // return directly.
            outcome = new ConfigFailure<>(PreconditionError.INSTANCE);
        }
        return outcome;
    }

    public CleanupUseCase(LogUploadSink logger, Processor resultSubmitter, ChallengeTokenProvider challengeVerifier, KeyChecker settings, ConfigRepository logIdProvider, CleanupReporter debugReporter) {

        this.logger = logger;
        this.resultSubmitter = resultSubmitter;
        this.challengeVerifier = challengeVerifier;
        this.settings = settings;
        this.logIdProvider = logIdProvider;
        this.debugReporter = debugReporter;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
