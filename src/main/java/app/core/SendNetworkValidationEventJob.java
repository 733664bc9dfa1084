/*
 * A resumable job that builds a network validation event locally from its fields, asks the event
 * store whether it should be saved, and saves it if so. The state field records the resume point,
 * and the event and eventStore fields keep values across the shouldSave suspension. invoke starts
 * a fresh copy for each run.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@ContinuationMetadata(c = "ttp.orbu.sdk.netnative.TTPOrbuNetworkCaller$sendNativeNetworkValidationEventInternal$1", f = "TTPOrbuNetworkCaller.kt", l = {297, 298}, m = "invokeSuspend")
public final class SendNetworkValidationEventJob extends BaseContinuationImpl implements Function2 {
    // Kept only while shouldSave may suspend, and cleared before the save.
    public Object event;
    public Object eventStore;
    // Resume point: 0 to start, 1 after shouldSave, 2 after save. It is always set before the
    // suspending call it belongs to.
    public int state;
    public final HashMap<String, String> validationHeaders;
    public final String validationId;
    public final HashMap<String, String> validationParams;
    public final String validationTag;
    public final int validationType;
    public final int validationSource;
    public final int validationIndex;

    public SendNetworkValidationEventJob(int validationType, int validationSource, int validationIndex, String validationId, String validationTag, HashMap<String, String> validationHeaders, HashMap<String, String> validationParams, Continuation<? super SendNetworkValidationEventJob> continuation) {
        super((Continuation<Object>) continuation);
        this.validationType = validationType;
        this.validationSource = validationSource;
        this.validationIndex = validationIndex;
        this.validationId = validationId;
        this.validationTag = validationTag;
        this.validationHeaders = validationHeaders;
        this.validationParams = validationParams;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A new instance bound to the completion starts at state 0 and is run with Unit.
        return ((SendNetworkValidationEventJob) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SendNetworkValidationEventJob(this.validationType, this.validationSource, this.validationIndex, this.validationId, this.validationTag, this.validationHeaders, this.validationParams, (Continuation) continuation);
    }

    // State machine: 0 builds the event and checks whether it should be saved, 1 saves it.
    @Override
    public final Object invokeSuspend(Object outcome) {
        Object current = outcome;
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        int label = this.state;
        NetworkValidationEvent validationEvent;
        EventStore store;
        if (label == 0) {
            ResultChecks.throwOnFailure(outcome);
            HashMap<String, String> headers = this.validationHeaders;
            // A null header or parameter map stays null in the event; otherwise it is converted
            // with MapUtils.toMap.
            Map headerMap = headers != null ? MapUtils.toMap(headers) : null;
            HashMap<String, String> params = this.validationParams;
            Map paramMap = params != null ? MapUtils.toMap(params) : null;
            NetworkValidationData data = new NetworkValidationData(this.validationType, this.validationSource, this.validationIndex, this.validationId, this.validationTag, headerMap, paramMap);
            // Each run gets a new random UUID and the current time, so two runs with the same
            // fields still produce distinct events.
            validationEvent = new NetworkValidationEvent(UUID.randomUUID(), new Date(), data);
            store = EventStorage.INSTANCE.get().repository().eventStore();
            this.event = validationEvent;
            this.eventStore = store;
            // Set before shouldSave so a suspension resumes in the state 1 branch, which reloads
            // the event and store.
            this.state = 1;
            current = store.shouldSave(validationEvent, this);
            if (current == suspended) {
                return suspended;
            }
        } else if (label == 1) {
            // Resumed after shouldSave: the event and store come back from the fields, and outcome
            // holds the Boolean answer.
            store = (EventStore) this.eventStore;
            validationEvent = (NetworkValidationEvent) this.event;
            ResultChecks.throwOnFailure(outcome);
        } else if (label == 2) {
            // Resumed after save; only a failure result remains to be thrown.
            ResultChecks.throwOnFailure(outcome);
            return Unit.INSTANCE;
        } else {
            // Any other state cannot be reached by this job's own transitions.
            throw new IllegalStateException("");
        }
        // When shouldSave answers false, nothing is saved and the job ends with Unit.
        if ((Boolean) current) {
            this.event = null;
            this.eventStore = null;
            // State 2 is set before save so a suspended save resumes in the branch that just
            // checks for failure.
            this.state = 2;
            if (store.save(validationEvent, this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
