/*
 * A resumable job that fetches a log event through the network caller, asks the event store
 * whether the event should be saved, and saves it if so. The state field records where to resume
 * after each suspension. The event and eventStore fields carry values across the shouldSave
 * suspension. invoke starts a fresh copy for each run, so runs never share progress.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ttp.orbu.sdk.netnative.TTPOrbuNetworkCaller;

@ContinuationMetadata(c = "ttp.orbu.sdk.netnative.TTPOrbuNetworkCaller$sendNativeLogEvent$1", f = "TTPOrbuNetworkCaller.kt", l = {436, 446, 462, 463}, m = "invokeSuspend")
public final class SendLogEventJob extends BaseContinuationImpl implements Function2 {
    // Holds the fetched event only while shouldSave may suspend; it is cleared before saving.
    public Object event;
    public Object eventStore;
    // Resume point, set before each suspending call so the next invokeSuspend continues from the
    // right step.
    public int state;
    public final int logIndex;
    public final String logId;
    public final HashMap<String, String> logParams;
    public final String logScene;
    public final int logSource;
    public final String logTag;
    public final int logType;

    public SendLogEventJob(int logType, int logSource, int logIndex, String logId, String logTag, String logScene, HashMap<String, String> logParams, Continuation<? super SendLogEventJob> continuation) {
        super((Continuation<Object>) continuation);
        this.logType = logType;
        this.logSource = logSource;
        this.logIndex = logIndex;
        this.logId = logId;
        this.logTag = logTag;
        this.logScene = logScene;
        this.logParams = logParams;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create makes a new instance bound to the completion, so each invocation starts at state
        // 0 and is then run with Unit.
        return ((SendLogEventJob) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SendLogEventJob(this.logType, this.logSource, this.logIndex, this.logId, this.logTag, this.logScene, this.logParams, (Continuation) continuation);
    }

    // State machine: 1/2 fetch the event, 3 checks whether it should be saved, 4 saves it.
    @Override
    public final Object invokeSuspend(Object outcome) {
        Object current = outcome;
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        int label = this.state;
        LogEvent logEvent;
        EventStore store;
        // The save has finished; only a failure result still has to be rethrown.
        if (label == 4) {
            ResultChecks.throwOnFailure(outcome);
            return Unit.INSTANCE;
        }
        if (label == 3) {
            // Restores what was stored before shouldSave suspended. Here outcome is that call's
            // Boolean answer.
            store = (EventStore) this.eventStore;
            logEvent = (LogEvent) this.event;
            ResultChecks.throwOnFailure(outcome);
        } else {
            if (label == 0) {
                ResultChecks.throwOnFailure(outcome);
                NetworkSettings.Companion.getClass();
                // the V17 variant is used only while the setting asks for it
                if (!NetworkSettings.current.useOldV17) {
                    // The state is written before the call so a suspended fetch resumes in the
                    // branch that reads outcome as the event.
                    this.state = 2;
                    current = TTPOrbuNetworkCaller.INSTANCE.getLogEvent(this.logType, this.logSource, this.logIndex, this.logId, this.logTag, this.logScene, this.logParams, this);
                } else {
                    this.state = 1;
                    current = TTPOrbuNetworkCaller.INSTANCE.getLogEventOldV17(this.logType, this.logSource, this.logIndex, this.logId, this.logTag, this.logScene, this.logParams, this);
                }
                if (current == suspended) {
                    return suspended;
                }
            } else if (label == 1 || label == 2) {
                // Resumed after either fetch; outcome is the event, or a failure that is thrown
                // here.
                ResultChecks.throwOnFailure(outcome);
            } else {
                throw new IllegalStateException("");
            }
            logEvent = (LogEvent) current;
            store = EventStorage.INSTANCE.get().repository().eventStore();
            this.event = logEvent;
            this.eventStore = store;
            this.state = 3;
            // Example: the setting is off, so state 2 and getLogEvent suspends. On resume, state 3
            // and shouldSave returns true at once, so state 4 and save runs. Unit is returned if
            // save does not suspend.
            current = store.shouldSave(logEvent, this);
            if (current == suspended) {
                return suspended;
            }
        }
        if ((Boolean) current) {
            // Cleared before saving because no later step reads them, so the job stops holding the
            // event.
            this.event = null;
            this.eventStore = null;
            this.state = 4;
            if (store.save(logEvent, this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
