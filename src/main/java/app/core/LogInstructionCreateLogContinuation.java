/*
 * Suspension frame for LogEventRule.recordEvent. It keeps the instruction state, log data and
 * latest result across recordEvent's suspension points. invokeSuspend stores the resumed value,
 * sets the sign bit of label and calls recordEvent again with this frame.
 */
package app.core;

@ContinuationInfo(c = "ttp.orbu.sdk.orbucode.instructions.LogInstruction", f = "LogInstruction.kt", l = {146, 148}, m = "createLog")
public final class LogInstructionCreateLogContinuation extends InterceptedContinuation {
    public Object instructionState;
    public Object logData;
    public Object result;
    public int label;
    public final LogEventRule owner;

    public LogInstructionCreateLogContinuation(LogEventRule logEventRule, ContinuationCallback2<? super LogInstructionCreateLogContinuation> continuationCallback2) {
        super((ContinuationCallback2) continuationCallback2);
        this.owner = logEventRule;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.recordEvent(null, 0, null, null, null, this);
    }
}
