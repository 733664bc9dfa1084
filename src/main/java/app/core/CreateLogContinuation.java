/*
 * Keeps the paused state of CodeLogRecorder.recordLogEntry. L$ fields hold object values and I$
 * fields hold int values. invokeSuspend saves the resumed value, marks the resumption and calls
 * recordLogEntry again, passing this object.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "ttp.orbu.sdk.app.domain.runtime.instruction.LogInstruction", f = "LogInstruction.kt", l = {67, 114, 116}, m = "createLog")
public final class CreateLogContinuation extends InterceptedContinuation {
    // Locals saved across suspension points.
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object resultValue;
    public int stateBits;
    public final CodeLogRecorder instruction;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // The top bit marks this call as a resumption, as opposed to a fresh entry. The lower bits
        // are left for the position to resume at.
        this.stateBits |= Integer.MIN_VALUE;
        return this.instruction.recordLogEntry(null, 0, 0, 0, null, this);
    }

    public CreateLogContinuation(CodeLogRecorder logInstruction, Continuation<? super CreateLogContinuation> continuation) {
        super(continuation);
        this.instruction = logInstruction;
    }


}
