/*
 * Records one log entry through a CodeLogRecorder and finishes with Unit. The recorder, bucket
 * string, three integers and the ValidationRequestContext are captured at construction. create
 * passes them unchanged into each new instance. The first state suspends on recordLogEntry, and
 * the second state only rethrows a failure delivered on resumption.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Records the log entry of a log instruction.
 */
@DebugMetadata(c = "ttp.orbu.sdk.app.domain.runtime.instruction.LogInstruction$run$1", f = "LogInstruction.kt", l = {47}, m = "invokeSuspend")
public final class LogInstructionCoroutine extends SuspendLambda implements Function2 {
    public int label;
    public final CodeLogRecorder path;

    public final String bucket;

    public final ValidationRequestContext condition;

    // The constructor stores its third argument here, not its second.
    public final int logger;

    public final int priority;

    public final int requestId;

    // The arguments map as i to requestId, i2 to logger and i3 to priority. Swapping them changes
    // what recordLogEntry receives.
    public LogInstructionCoroutine(CodeLogRecorder codeLogRecorder, String str, int i, int i2, int i3, ValidationRequestContext requestContext4, Continuation<? super LogInstructionCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.path = codeLogRecorder;
        this.bucket = str;
        this.requestId = i;
        this.logger = i2;
        this.priority = i3;
        this.condition = requestContext4;
    }

    @Override
    public final Continuation<Unit> create(Object $result, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LogInstructionCoroutine(this.path, this.bucket, this.requestId, this.logger, this.priority, this.condition, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Runs through create, so the captured values are copied and label starts at 0.
        return ((LogInstructionCoroutine) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object $result2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                CodeLogRecorder codeLogRecorder = this.path;
                String str = this.bucket;
                int i = this.requestId;
                int i2 = this.logger;
                int i3 = this.priority;
                ValidationRequestContext requestContext4 = this.condition;
                this.label = 1;
                // The values go to recordLogEntry in the order bucket, requestId, logger,
                // priority, context.
                if (codeLogRecorder.recordLogEntry(str, i, i2, i3, requestContext4, this) == $result2) {
                    return $result2;
                }
                break;
            case 1:
                ResultKt.throwOnFailure($result);
                break;
            default:
                throw new IllegalStateException("");
        }
        // Whatever recordLogEntry returns is dropped; callers only see Unit.
        return Unit.INSTANCE;
    }
}
