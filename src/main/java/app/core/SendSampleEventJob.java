/*
 * A resumable job that fetches a sample event through the network caller, asks the event store
 * whether it should be saved, and saves it if so. A setting chooses between the V17 and the newer
 * fetch. The state field marks where to resume after each suspension. The event and eventStore
 * fields hold values across the shouldSave suspension. invoke starts each run on a fresh copy
 * built by create, so runs never share progress.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ttp.orbu.sdk.netnative.TTPOrbuNetworkCaller;

@ContinuationMetadata(c = "ttp.orbu.sdk.netnative.TTPOrbuNetworkCaller$sendNativeSampleEvent$1", f = "TTPOrbuNetworkCaller.kt", l = {485, 500, 521, 522}, m = "invokeSuspend")
public final class SendSampleEventJob extends BaseContinuationImpl implements Function2 {
    // Holds the fetched event only while shouldSave may suspend; it is cleared before saving.
    public Object event;
    public Object eventStore;
    // Resume point, written before every suspending call so the next invokeSuspend knows what
    // outcome holds.
    public int state;
    // Passed to both fetch variants without being read here.
    public final byte[] samplePayload;
    public final HashMap<String, String> sampleHeaders;
    public final HashMap<String, String> sampleParams;
    public final int sampleIndex;
    public final String sampleId;
    public final String sampleTag;
    public final String sampleScene;
    public final String sampleVersion;
    public final String sampleChannel;
    public final String sampleExtra;
    public final int sampleType;
    public final int sampleSource;

    public SendSampleEventJob(int sampleType, int sampleSource, int sampleIndex, String sampleId, String sampleTag, String sampleScene, String sampleVersion, String sampleChannel, String sampleExtra, byte[] samplePayload, HashMap<String, String> sampleHeaders, HashMap<String, String> sampleParams, Continuation<? super SendSampleEventJob> continuation) {
        super((Continuation<Object>) continuation);
        this.sampleType = sampleType;
        this.sampleSource = sampleSource;
        this.sampleIndex = sampleIndex;
        this.sampleId = sampleId;
        this.sampleTag = sampleTag;
        this.sampleScene = sampleScene;
        this.sampleVersion = sampleVersion;
        this.sampleChannel = sampleChannel;
        this.sampleExtra = sampleExtra;
        this.samplePayload = samplePayload;
        this.sampleHeaders = sampleHeaders;
        this.sampleParams = sampleParams;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The new instance starts at state 0, bound to the given completion, and is run with Unit.
        return ((SendSampleEventJob) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SendSampleEventJob(this.sampleType, this.sampleSource, this.sampleIndex, this.sampleId, this.sampleTag, this.sampleScene, this.sampleVersion, this.sampleChannel, this.sampleExtra, this.samplePayload, this.sampleHeaders, this.sampleParams, (Continuation) continuation);
    }

    // State machine: 1/2 fetch the event, 3 checks whether it should be saved, 4 saves it.
    @Override
    public final Object invokeSuspend(Object outcome) {
        Object current = outcome;
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        int label = this.state;
        SampleEvent sampleEvent;
        EventStore store;
        // Save already done; a failure result is rethrown, otherwise the job ends.
        if (label == 4) {
            ResultChecks.throwOnFailure(outcome);
            return Unit.INSTANCE;
        }
        if (label == 3) {
            // Restores the event and store saved before shouldSave suspended. Here outcome is the
            // Boolean answer.
            store = (EventStore) this.eventStore;
            sampleEvent = (SampleEvent) this.event;
            ResultChecks.throwOnFailure(outcome);
        } else {
            if (label == 0) {
                ResultChecks.throwOnFailure(outcome);
                NetworkSettings.Companion.getClass();
                // the V17 variant is used only while the setting asks for it
                if (!NetworkSettings.current.useOldV17) {
                    // State 2 marks the newer fetch and state 1 the V17 fetch, but both resume in
                    // the same branch below.
                    this.state = 2;
                    current = TTPOrbuNetworkCaller.INSTANCE.getSampleEvent(this.sampleType, this.sampleSource, this.sampleIndex, this.sampleId, this.sampleTag, this.sampleScene, this.sampleVersion, this.sampleChannel, this.sampleExtra, this.samplePayload, this.sampleHeaders, this.sampleParams, this);
                } else {
                    this.state = 1;
                    current = TTPOrbuNetworkCaller.INSTANCE.getSampleEventOldV17(this.sampleType, this.sampleSource, this.sampleIndex, this.sampleId, this.sampleTag, this.sampleScene, this.sampleVersion, this.sampleChannel, this.sampleExtra, this.samplePayload, this.sampleHeaders, this.sampleParams, this);
                }
                // If the fetch did not suspend, current already holds the event and execution
                // falls through to the store lookup.
                if (current == suspended) {
                    return suspended;
                }
            } else if (label == 1 || label == 2) {
                // Resumed after a fetch: outcome is the sample event, or a failure that is thrown
                // here.
                ResultChecks.throwOnFailure(outcome);
            } else {
                throw new IllegalStateException("");
            }
            sampleEvent = (SampleEvent) current;
            // The store is looked up after the fetch, on every run.
            store = EventStorage.INSTANCE.get().repository().eventStore();
            this.event = sampleEvent;
            this.eventStore = store;
            // Example: the setting is on, so state 1 and getSampleEventOldV17 returns an event
            // without suspending. State 3 follows and shouldSave suspends. On resume with false,
            // nothing is saved and Unit is returned.
            this.state = 3;
            current = store.shouldSave(sampleEvent, this);
            if (current == suspended) {
                return suspended;
            }
        }
        if ((Boolean) current) {
            // Cleared before save because no later step reads them, so the finished job holds no
            // event.
            this.event = null;
            this.eventStore = null;
            this.state = 4;
            // When save suspends, state 4 makes the resume take the early branch that only checks
            // for failure.
            if (store.save(sampleEvent, this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
