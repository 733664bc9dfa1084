/*
 * Implements a log rule. evaluate checks that the bucket named by the input is known to the
 * manifest store, reads three integers, hands them to a LogInstructionCoroutine on the global
 * launcher and reports True at once. recordLogEntry is a suspend-style state machine. It fetches a
 * SandboxRuntime snapshot through dataFetcher and builds generic and request-specific parameter
 * maps from the two masks. It then adjusts and saves the bucket's frequency counters and passes a
 * new CodeLogEvent to the repository's delete. If delete returns true, the event then goes to
 * save.
 */
package app.core;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.text.u;
import kotlin.coroutines.Continuation;

public final class CodeLogRecorder extends RuleDefinition {

    public final ManifestStore manifestStore;

    /**
     * Receives the finished event; delete is called first, and its Boolean result gates save.
     */
    public final ItemRepository eventRecorder;

    /**
     * Invoked with the continuation to obtain the SandboxRuntime snapshot, and it may suspend.
     */
    public final CoroutineAction dataFetcher;

    public CodeLogRecorder(List<UnsignedInt> entries,
                           ManifestStore manifestStore,
                           ItemRepository eventRecorder,
                           CoroutineAction dataFetcher) {
        super(RuleType.Log, entries);
        this.manifestStore = manifestStore;
        this.eventRecorder = eventRecorder;
        this.dataFetcher = dataFetcher;
    }

    @Override
    public CompareResult evaluate(
            ValueReader regionComponent,
            ValidationRequestContext requestContext) {
        // The input string is lower-cased with Locale.ROOT, so the result does not depend on the
        // default locale's case rules, and is then passed through u.LILJ.
        String bucketId =
                u.LILJ(
                        readString(regionComponent).toLowerCase(
                                Locale.ROOT)
                ).toString();
        // An unknown bucket fails the rule, and nothing is launched.
        if (!manifestStore.exists(bucketId)) {
            return CompareResult.False;
        }

        // Entries at indices 2, 3 and 4 supply the values passed to readInt. The list therefore
        // needs at least five entries, or get throws IndexOutOfBoundsException.
        int reasonCode = readInt(regionComponent, entries.get(2).value);
        int flagMask = readInt(regionComponent, entries.get(3).value);
        int fieldMask = readInt(regionComponent, entries.get(4).value);

        // Recording runs asynchronously, so evaluate neither waits for it nor sees its outcome.
        GlobalCoroutineLauncher.INSTANCE.launchGlobal(
                new LogInstructionCoroutine(
                        this,
                        bucketId,
                        reasonCode,
                        flagMask,
                        fieldMask,
                        requestContext,
                        null
                )
        );
        return CompareResult.True;
    }

    /**
     * Returns Unit.INSTANCE when finished, or COROUTINE_SUSPENDED when a call it makes suspends.
     * On resumption the same continuation comes back, and its saved label picks the step to
     * continue from.
     */
    public final Object recordLogEntry(
            String bucketId,
            int reasonCode,
            int flagMask,
            int fieldMask,
            ValidationRequestContext context2,
            Continuation<? super Unit> completion
    ) {
        String bucketId2 = bucketId;
        ValidationRequestContext context = context2;
        CreateLogContinuation continuation;

        // A CreateLogContinuation with the sign bit set in label is this method's own continuation
        // being resumed, so the bit is cleared and the object reused. Any other completion is
        // wrapped in a new CreateLogContinuation, which starts at label 0.
        if (completion instanceof CreateLogContinuation) {
            continuation = (CreateLogContinuation)completion;
            if ((continuation.label & Integer.MIN_VALUE) != 0) {
                continuation.label -= Integer.MIN_VALUE;
            } else {
                continuation = new CreateLogContinuation(this, (Continuation)completion);
            }
        } else {
            continuation = new CreateLogContinuation(this, (Continuation)completion);
        }

        Object result = continuation.result;
        // Sentinel value: a callee that returns it has suspended, and it must be passed straight
        // up to the caller.
        Object coroutineScope = CoroutineState.COROUTINE_SUSPENDED;
        // Failures while recording the log entry are ignored
        done: {
            // The failed and done blocks both end at the final return of Unit, so a caught
            // throwable simply skips the remaining steps.
            failed: {
                CodeLogEvent logEvent;
                CodeLogRecorder logRecorder;
                added: {
                    switch (continuation.label) {
                        case 0:
                            ResultUtils.throwOnFailure(result);
                            try {
                                CoroutineAction snapshotAction = dataFetcher;
                                // The arguments are stored in the continuation before the call
                                // because locals are lost if dataFetcher suspends; case 1 reads
                                // them back.
                                continuation.slotA = bucketId;
                                continuation.slotB = context2;
                                continuation.slotC = this;
                                continuation.reasonCode = reasonCode;
                                continuation.mask = flagMask;
                                continuation.fieldMask = fieldMask;
                                continuation.label = 1;
                                result = snapshotAction.invoke(continuation);
                                if (result == coroutineScope) {
                                    return coroutineScope;
                                }
                                // On an immediate result, execution leaves the switch with result
                                // holding the snapshot, which is the same state as after case 1.
                                logRecorder = this;
                            } catch (Throwable exception) {
                                break failed;
                            }
                            break;
                        case 1:
                            // Resuming after the fetch restores the parameters saved in case 0.
                            // Result now carries either the snapshot or a failure, which
                            // throwOnFailure rethrows.
                            fieldMask = continuation.fieldMask;
                            flagMask = continuation.mask;
                            reasonCode = continuation.reasonCode;
                            logRecorder = (CodeLogRecorder)continuation.slotC;
                            context = (ValidationRequestContext)continuation.slotB;
                            bucketId2 = (String)continuation.slotA;
                            try {
                                ResultUtils.throwOnFailure(result);
                            } catch (Throwable exception) {
                                break failed;
                            }
                            break;
                        case 2:
                            // Resuming after delete, the slots hold the recorder and the event,
                            // and break added jumps to the Boolean check.
                            logEvent = (CodeLogEvent)continuation.slotB;
                            logRecorder = (CodeLogRecorder)continuation.slotA;
                            try {
                                ResultUtils.throwOnFailure(result);
                                break added;
                            } catch (Throwable exception) {
                                break failed;
                            }
                        case 3:
                            // Resuming after save, all that remains is to return Unit.
                            try {
                                ResultUtils.throwOnFailure(result);
                                break done;
                            } catch (Throwable exception) {
                                break failed;
                            }
                        default:
                            // Any other label means the continuation was resumed in a state this
                            // method never sets.
                            throw new IllegalStateException("");
                    }

                    try {
                        SandboxRuntime snapshot = (SandboxRuntime)result;
                        TtpUser currentUser = snapshot.currentUser;
                        // Prefers the current user and falls back to the latest stored user, which
                        // may itself be null.
                        TtpUser ttpUser = currentUser == null ? snapshot.latestStoredUser : currentUser;

                        // fieldsForMask(flagMask) selects the generic fields, and all five getter
                        // tasks read from the same snapshot.
                        Map<String, String> genericParams = ParamKey.builder.buildParams(
                                ParamKey.builder.fieldsForMask(flagMask),
                                ttpUser,
                                new ConfigFlagsGetterTask(snapshot),
                                new ConfigKindGetterTask(snapshot),
                                new ConfigValueGetterTask(snapshot),
                                new ConfigCountGetterTask(snapshot),
                                new ConfigLabelGetterTask(snapshot)
                        );

                        // Request-specific values are taken from the validation request, limited
                        // by fieldMask.
                        Map<String, String> specificParams = RequestField.mapper.buildParams(
                                RequestField.mapper.filterFields(fieldMask),
                                context.request
                        );

                        Bucket ttpBucket = logRecorder.manifestStore.load(bucketId2);
                        // If load finds no bucket, nothing is recorded and Unit is returned.
                        if (ttpBucket == null) {
                            return Unit.INSTANCE;
                        }
                        BaseStrategy strategy = ttpBucket.frequency;
                        // Each recorded entry takes one from the bucket's sample count or burst
                        // count, depending on its strategy type. The bucket is saved after each
                        // adjustment so the store holds the new count.
                        if (strategy instanceof RandomTimeBasedSampler) {
                            ((RandomTimeBasedSampler)strategy).sampleCount--;
                        }
                        logRecorder.manifestStore.save(ttpBucket);

                        BaseStrategy frequency = ttpBucket.frequency;
                        if (frequency instanceof BurstCountRule) {
                            ((BurstCountRule)frequency).burstCount--;
                        }
                        logRecorder.manifestStore.save(ttpBucket);

                        // The event records both the requested bucket id and the stored bucket's
                        // own id, along with the frequency strategy's type.
                        LogEventData logEventData = new LogEventData(
                                bucketId2,
                                ttpBucket.id,
                                ttpBucket.frequency.type,
                                reasonCode,
                                context.requestTypeName(),
                                genericParams,
                                specificParams);

                        logEvent = new CodeLogEvent(
                                UUID.randomUUID(),
                                new Date(),
                                logEventData);

                        ItemRepository itemRepository = logRecorder.eventRecorder;
                        // Only the recorder and the event are needed after delete, so slotC is
                        // cleared.
                        continuation.slotA = logRecorder;
                        continuation.slotB = logEvent;
                        continuation.slotC = null;
                        continuation.label = 2;

                        // delete's Boolean result decides whether save runs next. It arrives
                        // either immediately or on resumption through case 2.
                        result = itemRepository.delete(logEvent, continuation);
                        if (result == coroutineScope) {
                            return coroutineScope;
                        }
                    } catch (Throwable exception) {
                        break failed;
                    }
                }

                try {
                    // When delete reports false, nothing is saved.
                    if ((Boolean) result) {
                        ItemRepository itemRepository2 = logRecorder.eventRecorder;
                        // The slots are cleared before the last suspension so the continuation no
                        // longer holds the event.
                        continuation.slotA = null;
                        continuation.slotB = null;
                        continuation.label = 3;
                        if (itemRepository2.save(logEvent, continuation) == coroutineScope) {
                            return coroutineScope;
                        }
                    }
                } catch (Throwable exception) {
                }
            }
        }
        // Reached on success, after any caught failure, and when delete returns false.
        return Unit.INSTANCE;
    }
}
