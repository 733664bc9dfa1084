/*
 * Rule of type Log: when the file path read from its input is known to the file store, it gathers
 * query and request parameters, launches a background send and reports a match. recordEvent stores
 * one event. It decrements the sampling counters in the file's bucket and saves the bucket, then
 * builds a LogEventResult and passes it to eventSink.delete and then to eventSink.save. Failures
 * inside its try blocks end the call with Unit.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlin.text.u;

import org.json.JSONException;

public final class LogEventRule extends RuleDefinition {

    /**
     * evaluate checks it for the normalized path, and recordEvent loads and saves through it to
     * update the file's counters.
     */
    public final ManifestStore fileStore;
    public final LazyValue<GenericPropertyHolder<TtpUser>> sessionProvider;
    public final TtpUser session;
    public final GeneralConfig config;
    public final OrbuCodeConfig orbuCodeConfig;
    /**
     * Receives each event through delete and, when delete returns true, through save.
     */
    public final SuspendCallback eventSink;

    @Override
    public CompareResult evaluate(ValueReader eventSink5,
                                         ValidationRequestContext requestContext4)
            throws JSONException {
        // The path is lowercased with Locale.ROOT so the store lookup does not vary with the
        // device locale, then passed through u.LILJ before the lookup.
        String filePath = readString(eventSink5).toLowerCase(Locale.ROOT);
        String sanitizedPath = u.LILJ(filePath).toString();
        if (!fileStore.exists(sanitizedPath)) {
            return CompareResult.False;
        }

        // These reads use the third to fifth entries, so the rule needs at least five entries or
        // List.get throws IndexOutOfBoundsException.
        int eventType = readInt(eventSink5, entries.get(2).value);
        int filterMask = readInt(eventSink5, entries.get(3).value);
        int fieldMask = readInt(eventSink5, entries.get(4).value);
        // A mutable holder lets a launched block set the user; its element starts null, and
        // buildParams gets whatever it holds at that moment.
        Ref.ObjectRef<Object> userReference = new Ref.ObjectRef<>();
        TtpUser currentUser = session;
        if (currentUser != null) {
            userReference.element = currentUser;
        } else {
            CoroutineLauncher.launch(DefaultContext.INSTANCE, null, null,
                    new LogInstructionRunContinuation(userReference, this, null), 3);
        }

        QueryParamBuilder queryBuilder = QueryField.builder;
        // filterMask picks which record tags go into the query parameters; fieldMask below picks
        // the request fields.
        List<RecordTag> filterList = queryBuilder.fieldsForMask(filterMask);
        LogInstructionTagSupplier tagSupplier = new LogInstructionTagSupplier(this);
        LogInstructionValueSupplier valueSupplier = new LogInstructionValueSupplier(this);
        Map<String, String> queryParams = queryBuilder.buildParams(filterList, (TtpUser) userReference.element,
                tagSupplier, valueSupplier, AndroidContextStoreSupplier.instance,
                SdkPrimaryStoreSupplier.instance, SdkSecondaryStoreSupplier.instance);

        RequestParamMapper requestMapper = RequestField.mapper;
        List<OrbuParameterInit> requestFields = requestMapper.filterFields(fieldMask);
        String fullPath = sanitizedPath;
        Map<String, String> requestParams = requestMapper.buildParams(requestFields, requestContext4.request);
        int capturedEventType = eventType;

        // evaluate does not wait for any result from this launch; it returns True right after
        // handing over the path, event type, both parameter maps and the context.
        GlobalCoroutineLauncher.INSTANCE.launchGlobal(
                new LogInstructionSendContinuation(this, fullPath, capturedEventType, queryParams, requestParams, requestContext4, null));
        return CompareResult.True;
    }

    public final Object recordEvent(String filePath, int eventType, Map<String, String> queryParams,
                               Map<String, String> requestParams, String userId,
                               Continuation<? super Unit> callback) {
        LogInstructionCreateLogContinuation continuation;
        // A LogInstructionCreateLogContinuation whose label has the high bit set is a resumption
        // of this call and is reused; otherwise a new one starts at label 0.
        boolean isInitialized = callback instanceof LogInstructionCreateLogContinuation;
        if (isInitialized) {
            LogInstructionCreateLogContinuation existingContinuation = (LogInstructionCreateLogContinuation)callback;
            if ((existingContinuation.label & 0x80000000) != 0) {
                // Adding 0x80000000 overflows and clears the high bit, so a stored 0x80000001
                // becomes 1.
                existingContinuation.label += 0x80000000;
                continuation = existingContinuation;
            } else {
                continuation = new LogInstructionCreateLogContinuation(this, callback);
            }
        } else {
            continuation = new LogInstructionCreateLogContinuation(this, callback);
        }

        Object result = continuation.result;
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        int current = continuation.label;

        // Label 2 means save has run and label 1 means delete has run; label 0 is the first entry.
        if (current != 0) {
            if (current != 1) {
                if (current != 2) {
                    throw new IllegalStateException("");
                }

                // The save result is ignored; only a failure is swallowed.
                try {
                    ResultUtils.throwOnFailure(result);
                } catch (Throwable throwable) {
                    // Failures while storing the event are ignored.
                }
                return Unit.INSTANCE;
            }

            // Restored from the fields that were stored before delete suspended.
            LogEventResult savedEvent = (LogEventResult) continuation.logData;
            LogEventRule savedReference = (LogEventRule) continuation.instructionState;

            try {
                ResultUtils.throwOnFailure(result);
                // A false result from delete ends the call without saving; a null would throw and
                // also end it with Unit.
                Boolean deleteSuccess = (Boolean)result;
                if (deleteSuccess) {
                    SuspendCallback callback2 = savedReference.eventSink;
                    // Cleared before save because state 2 reads neither, so the continuation stops
                    // holding the event and this rule.
                    continuation.instructionState = null;
                    continuation.logData = null;
                    continuation.label = 2;
                    if (callback2.save(savedEvent, continuation) == suspendState) {
                        return suspendState;
                    }
                }
            } catch (Throwable throwable) {
                // Failures while storing the event are ignored.
            }
            return Unit.INSTANCE;
        }

        // This check sits outside the try, so a failure carried into a first entry is rethrown,
        // not swallowed.
        ResultUtils.throwOnFailure(result);

        try {
            Bucket dynamicEntry = this.fileStore.load(filePath);
            // An unknown path records nothing.
            if (dynamicEntry == null) {
                return Unit.INSTANCE;
            }

            Object frequency = dynamicEntry.frequency;
            // Only a RandomTimeBasedSampler frequency has its sampleCount reduced, and only a
            // BurstCountRule has its burstCount reduced. The bucket is saved after each check
            // whether or not anything changed.
            RandomTimeBasedSampler randomBasedEntry = frequency instanceof RandomTimeBasedSampler ? (RandomTimeBasedSampler)frequency :
                    null;
            if (randomBasedEntry != null) {
                --randomBasedEntry.sampleCount;
            }

            this.fileStore.save(dynamicEntry);
            frequency = dynamicEntry.frequency;
            BurstCountRule burstBasedEntry = (frequency instanceof BurstCountRule ? (BurstCountRule)frequency : null);
            if (burstBasedEntry != null) {
                --burstBasedEntry.burstCount;
            }

            this.fileStore.save(dynamicEntry);

            LogEventData eventData = new LogEventData(filePath, dynamicEntry.id, dynamicEntry.frequency
                            .type, eventType, userId,
                    queryParams, requestParams);
            // Each event gets a random UUID and the current time.
            LogEventResult logEvent = new LogEventResult(UUID.randomUUID(),
                            new Date(), eventData);

            SuspendCallback callback3 = this.eventSink;
            // Stored on the continuation so state 1 can carry on if delete suspends.
            continuation.instructionState = this;
            continuation.logData = logEvent;
            continuation.label = 1;
            Object deleted = callback3.delete(logEvent, continuation);
            if (deleted == suspendState) {
                return suspendState;
            }

            // Reached when delete finished without suspending; it repeats what state 1 does.
            Object deleteResult = deleted;
            LogEventRule savedReference = this;
            try {
                if ((Boolean)deleteResult) {
                    SuspendCallback callback4 = savedReference.eventSink;
                    continuation.instructionState = null;
                    continuation.logData = null;
                    continuation.label = 2;
                    if (callback4.save(logEvent, continuation) == suspendState) {
                        return suspendState;
                    }
                }
            } catch (Throwable throwable) {
                // Failures while storing the event are ignored.
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Any failure while loading, saving or building the event also ends the call with
            // Unit.
            return Unit.INSTANCE;
        }
    }

    public LogEventRule(List<UnsignedInt> logEvent, ManifestStore webIdManifestStore,
                        LazyValue<? extends GenericPropertyHolder<TtpUser>> ttpUserProvider, TtpUser ttpUser,
                        GeneralConfig generalConfig, OrbuCodeConfig orbuCodeConfig,
                        SuspendCallback eventSink) {
        super(RuleType.Log, logEvent);
        this.fileStore = webIdManifestStore;
        // The wildcard type is narrowed by an unchecked cast, so no check happens at runtime.
        this.sessionProvider = (LazyValue<GenericPropertyHolder<TtpUser>>)ttpUserProvider;
        this.session = ttpUser;
        this.config = generalConfig;
        this.orbuCodeConfig = orbuCodeConfig;
        this.eventSink = eventSink;
    }
}
