/*
 * Implements the Sample rule: evaluate matches when the normalized bucket key resolves to a bucket
 * with an enabled frequency, starts background recording, and returns True at once. recordSample
 * fetches a runtime snapshot, uses up count-limited frequencies, builds a SampleEvent, and passes
 * it to the event store. It is a resumable state machine whose continuation carries the step and
 * the locals across suspensions.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import ttp.orbu.sdk.requestvalidator.Request;

// Sampling rule: records matching requests as sample events of their bucket
public final class RequestSampler extends RuleDefinition {
    public final BucketStore bucketCache;
    public final EventStore eventStore;
    public final RequestSource<Request> requestSource;
    public final SnapshotProvider snapshotProvider;

    public RequestSampler(List<RuleCriterion> criteria, BucketStore bucketCache, EventStore eventStore, RequestSource<Request> requestSource, SnapshotProvider snapshotProvider) {
        super(RuleType.Sample, criteria);
        this.bucketCache = bucketCache;
        this.eventStore = eventStore;
        this.requestSource = requestSource;
        this.snapshotProvider = snapshotProvider;
    }

    @Override
    public String describe(RuleOperation operation) {
        // Uses the same normalization as evaluate; a missing bucket or frequency is appended as
        // the text null, as in bucketId: null; frequencyId: null.
        String normalized = StringsKt.trim(readString(operation).toLowerCase(Locale.ROOT)).toString();
        Bucket bucket = bucketCache.load(normalized);
        StringBuilder sb = new StringBuilder();
        sb.append(" actualBucketId: ").append(normalized).append("; bucketId: ");
        sb.append(bucket != null ? bucket.id : null).append("; frequencyId: ");
        sb.append(bucket != null && bucket.frequency != null ? Integer.valueOf(bucket.frequency.type) : null);
        return sb.toString();
    }

    @Override
    public CompareResult evaluate(RuleOperation operation, EvaluationContext context) {
        // Lowercasing with Locale.ROOT and trimming makes "  Checkout.Pay " match "checkout.pay"
        // whatever the device locale.
        String normalized = StringsKt.trim(readString(operation).toLowerCase(Locale.ROOT)).toString();
        // exists also checks isEnabled, so probability strategies draw anew on every evaluation.
        if (!bucketCache.exists(normalized)) {
            return CompareResult.False;
        }
        // Requires at least three criteria; the third criterion's value feeds readInt, and the
        // result later selects query-param fields through fieldsForMask.
        int bucketIdOperationValue = readInt(operation, criteria.get(2).value);
        // The sample is recorded in the background; the rule matches right away
        GlobalCoroutineLauncher.INSTANCE.launchGlobal(
                new SampleInstructionRunLambda(this, normalized, context, bucketIdOperationValue, null));
        return CompareResult.True;
    }

    /**
     * Returns Unit when done, or COROUTINE_SUSPENDED when a call suspends; continuationFlags holds
     * the step: 0 start, 1 after the snapshot, 2 after delete, 3 after save.
     */
    public final Object recordSample(String renamedBucketId, EvaluationContext context, int bucketIdValue, Continuation<? super Unit> cont) {
        CreateSamplingContinuation c;
        if (cont instanceof CreateSamplingContinuation) {
            c = (CreateSamplingContinuation) cont;
            int l = c.continuationFlags;
            // A set sign bit marks a resumed call on an existing state object, and clearing it
            // recovers the step; any other continuation gets a fresh state wrapper.
            if ((l & Integer.MIN_VALUE) != 0) {
                c.continuationFlags = l - Integer.MIN_VALUE;
            } else {
                c = new CreateSamplingContinuation(this, cont);
            }
        } else {
            c = new CreateSamplingContinuation(this, cont);
        }
        Object result = c.resultValue;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = c.continuationFlags;
        if (state == 0) {
            ResultUtils.throwOnFailure(result);
        } else if (state != 1 && state != 2 && state != 3) {
            throw new IllegalStateException("");
        }
        try {
            RequestSampler this$0;
            SampleEvent sampleEvent;
            if (state == 3) {
                ResultUtils.throwOnFailure(result);
                return Unit.INSTANCE;
            }
            if (state == 2) {
                sampleEvent = (SampleEvent) c.sampleResult;
                this$0 = (RequestSampler) c.sampleSource;
                ResultUtils.throwOnFailure(result);
            } else {
                if (state == 0) {
                    SnapshotProvider action = snapshotProvider;
                    // Locals are parked before the suspending call because step 1 re-enters with
                    // only these fields; the same fields hold other types at step 2.
                    c.sampleSource = renamedBucketId;
                    c.sampleResult = context;
                    c.sampleState = this;
                    c.sampleIndex = bucketIdValue;
                    c.continuationFlags = 1;
                    result = action.invoke(c);
                    if (result == suspended) {
                        return suspended;
                    }
                    this$0 = this;
                } else {
                    bucketIdValue = c.sampleIndex;
                    this$0 = (RequestSampler) c.sampleState;
                    context = (EvaluationContext) c.sampleResult;
                    renamedBucketId = (String) c.sampleSource;
                    ResultUtils.throwOnFailure(result);
                }
                SandboxRuntime snapshot = (SandboxRuntime) result;
                // The event's user is the current user, falling back to the last stored user; if
                // both are null, clientIdentifier is empty.
                TtpUser userForEvent = snapshot.currentUser;
                if (userForEvent == null) {
                    userForEvent = snapshot.latestStoredUser;
                }
                // The bucket is looked up again because it may be gone since evaluate, in which
                // case nothing is recorded; its id may differ from renamedBucketId, and the
                // metadata keeps both.
                Bucket bucket = this$0.bucketCache.load(renamedBucketId);
                if (bucket == null) {
                    return Unit.INSTANCE;
                }
                BaseStrategy frequency = bucket.frequency;
                // Each recorded sample uses up one unit; for example, a BurstCountRule of 3
                // becomes 2, and at 0 evaluate returns False.
                if (frequency instanceof RandomTimeBasedSampler) {
                    RandomTimeBasedSampler sampler = (RandomTimeBasedSampler) frequency;
                    sampler.sampleCount--;
                }
                this$0.bucketCache.save(bucket);
                BaseStrategy secondFreq = bucket.frequency;
                if (secondFreq instanceof BurstCountRule) {
                    BurstCountRule sample2 = (BurstCountRule) secondFreq;
                    sample2.sampleCountSize--;
                }
                this$0.bucketCache.save(bucket);
                BaseStrategy thirdFreq = bucket.frequency;
                String serializedBody;
                // Buffered strategies send every buffered request as one JSON array, such as
                // [{...},{...}]; an empty buffer gives length 0 and falls back to the current
                // request.
                if (thirdFreq instanceof BufferedProbabilityRule) {
                    JSONArray jSONArray = new JSONArray();
                    for (Request request : this$0.requestSource.getItems()) {
                        String jSONObjectJson = request.toJson();
                        jSONArray.put(new JSONObject(jSONObjectJson));
                    }
                    serializedBody = jSONArray.toString();

                    // null и blank одинаково обрабатываются
                    if (jSONArray.length() == 0 || serializedBody == null || StringsKt.isBlank(serializedBody)) {
                        serializedBody = context.request.toJson();
                    }
                } else {
                    serializedBody = context.request.toJson();
                }

                QueryParamBuilder paramBuilder = ParamKey.builder;
                Map<String, String> params = paramBuilder.buildParams(paramBuilder.fieldsForMask(bucketIdValue)
                        , userForEvent
                        , new ReadHostLambda(snapshot)
                        , new ReadAppLambda(snapshot)
                        , new ReadDeviceLambda(snapshot)
                        , new ReadSessionLambda(snapshot)
                        , new ReadRegionLambda(snapshot)
                );

                long currentTime = System.currentTimeMillis();

                Date timestamp = new Date(currentTime);
                UUID requestId = UUID.randomUUID();
                String bucketId = bucket.id;
                final int frequencyType = bucket.frequency.type;
                // The metadata carries the evaluation start time, while the event itself gets the
                // current time and a fresh random UUID.
                long timestamp2 = context.startTime;
                Map<String, String> idValue = context.withDataflowId();
                String requestType = context.requestTypeName();

                String clientIdentifier;
                // The chosen body is Base64-encoded over its UTF-8 bytes and stored as the
                // metadata path.
                String path = MiscUtilsKt.encodeBase64(serializedBody.getBytes(Charsets.UTF_8));
                if (userForEvent == null || (clientIdentifier = userForEvent.clientIdentifier) == null) {
                    clientIdentifier = "";
                }
                BucketRequestMetadata metadata = new BucketRequestMetadata(
                        renamedBucketId, bucketId, frequencyType, timestamp2, requestType, idValue,
                        path, clientIdentifier, params
                );
                sampleEvent = new SampleEvent(requestId, timestamp, metadata);

                EventStore repository = this$0.eventStore;
                c.sampleSource = this$0;
                c.sampleResult = sampleEvent;
                c.sampleState = null;
                c.continuationFlags = 2;
                result = repository.delete(sampleEvent, c);
                if (result == suspended) {
                    return suspended;
                }
            }
            // The event is saved only when delete's result is true; step 2 restores this$0 and the
            // event from the fields set before delete, and step 3 clears them because nothing
            // after save reads them.
            if ((Boolean) result) {
                EventStore repository2 = this$0.eventStore;
                c.sampleSource = null;
                c.sampleResult = null;
                c.continuationFlags = 3;
                if (repository2.save(sampleEvent, c) == suspended) {
                    return suspended;
                }
            }
        } catch (Throwable ignored) {
            // Failures while recording a sample are dropped
        }
        return Unit.INSTANCE;
    }
}
