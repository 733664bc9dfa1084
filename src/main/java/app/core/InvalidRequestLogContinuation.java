/*
 * Records an invalid-request event as a suspend lambda. It builds a log entry from the reason and
 * flow id and passes it to the runtime callback's delete. Only if delete returns true does it pass
 * the same entry to save. label tracks progress: 0 at start, 1 after delete, 2 after save. scope
 * and entry keep the runtime and the entry across the first suspension. An exception at any stage
 * ends the lambda with Unit.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ttp.orbu.sdk.requestvalidator.TTPOrbuCodeRuntimeV16$updateInvalidRequestLogBucket$1", f = "TTPOrbuCodeRuntimeV16.kt", l = {318,
        319}, m = "invokeSuspend")
public final class InvalidRequestLogContinuation extends BaseContinuationImpl implements Function2 {

    // Holds the built LogEventResult while delete is suspended. It is cleared before save.
    public Object entry;

    public int label;

    // create sets this to the lambda's first argument. It is then overwritten with the runtime
    // before the delete suspension, so the label-1 branch can restore it.
    public Object scope;

    public final String reason;

    public final Integer flowId;

    public final OrbuCodeRuntime2 bucket;

    public InvalidRequestLogContinuation(String str, Integer num, OrbuCodeRuntime2 bucket, Continuation<? super InvalidRequestLogContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.reason = str;
        this.flowId = num;
        this.bucket = bucket;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        InvalidRequestLogContinuation invalidRequestLogContinuation = new InvalidRequestLogContinuation(reason, flowId, bucket, (Continuation) continuation);
        invalidRequestLogContinuation.scope = obj;
        return (Continuation<Unit>) (Continuation) invalidRequestLogContinuation;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object completion) {
        return ((InvalidRequestLogContinuation) (Object) create(obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Failures while recording the invalid request are ignored.
    @Override
    public final Object invokeSuspend(Object obj) {
        Object boolValue;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        LogEventResult logEventResult;
        OrbuCodeRuntime2 runtime;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw new IllegalStateException("");
                }
                // Label 2: save has finished. Its result, or its failure, is discarded.
                try {
                    ResultUtils.throwOnFailure(obj);
                } catch (Throwable e) {
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            // Label 1: restore the state saved before delete. delete's result arrives in obj and
            // is read as a Boolean below.
            logEventResult = (LogEventResult) this.entry;
            runtime = (OrbuCodeRuntime2) this.scope;
            try {
                ResultUtils.throwOnFailure(obj);
            } catch (Throwable e) {
                return Unit.INSTANCE;
            }
            boolValue = obj;
        } else {
            ResultUtils.throwOnFailure(obj);
            runtime = bucket;
            try {
                // The event name lowercases the reason with Locale.ROOT, so reason "Expired" gives
                // "request.invalid.expired". A null reason throws here, and the catch below
                // absorbs it. A null flowId is stored as the string "null".
                LogEventData logEventData = new LogEventData("request.invalid." + reason.toLowerCase(Locale.ROOT), "", -1, 1, reason, Collections.singletonMap(String.valueOf(ParamKey.AppVersion.bitMask), (String) new AppContextValue(OrbuSdk.instance.getAppContext()).appVersion.getValue()), Collections.singletonMap(String.valueOf(RequestField.DataFlowId.flag), String.valueOf(flowId)));
                // Each entry gets a random UUID and the current time.
                logEventResult = new LogEventResult(UUID.randomUUID(), new Date(), logEventData);
                SuspendCallback context2 = OrbuCodeRuntime2.getContext(runtime);
                // Runtime and entry must be stored before delete can suspend, because the label-1
                // branch reads them back from the fields.
                this.scope = runtime;
                this.entry = logEventResult;
                this.label = 1;
                Object delete = context2.delete(logEventResult, this);
                boolValue = delete;
                if (delete == coroutineSingletons) {
                    return coroutineSingletons;
                }
            } catch (Throwable e) {
                return Unit.INSTANCE;
            }
        }
        try {
            // Save runs only when delete returned true. A false result ends the lambda with Unit
            // and nothing is saved.
            if (((Boolean) boolValue).booleanValue()) {
                SuspendCallback context = OrbuCodeRuntime2.getContext(runtime);
                // The fields are cleared before the last suspension because the label-2 branch
                // does not read them.
                this.scope = null;
                this.entry = null;
                this.label = 2;
                if (context.save(logEventResult, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
        } catch (Throwable e) {
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
