/*
 * Passes one log event to LogEventRule.recordEvent. The name, code, attributes and extras come
 * from construction, and the request type name comes from the ValidationRequestContext. State 0
 * makes the call and state 1 only checks the resumed outcome. The coroutine always completes with
 * Unit, and recordEvent's own result is dropped.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugInfo(
  c = "ttp.orbu.sdk.orbucode.instructions.LogInstruction$run$2",
  f = "LogInstruction.kt",
  l = {103},
  m = "invokeSuspend"
)
public final class LogInstructionSendContinuation extends BaseContinuationImpl implements Function2 {
  public int label;

  public final LogEventRule instruction;

  public final String eventName;

  public final int eventCode;

  public final Map<String, String> attributes;

  public final Map<String, String> extras;

  // Only its requestTypeName is used.
  public final ValidationRequestContext sessionInfo;

  public LogInstructionSendContinuation(LogEventRule instruction, String eventName,
                                        int eventCode, Map<String, String> attributes, Map<String, String> extras, ValidationRequestContext sessionInfo,
                                        Continuation<? super LogInstructionSendContinuation> completion) {
    super((Continuation) completion);
    this.instruction = instruction;
    this.eventName = eventName;
    this.eventCode = eventCode;
    this.attributes = attributes;
    this.extras = extras;
    this.sessionInfo = sessionInfo;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // The incoming value is ignored; the copy shares every captured argument.
    return (Continuation<Unit>) (Continuation) (new LogInstructionSendContinuation(this.instruction, this.eventName, this.eventCode, this.attributes, this.extras, this.sessionInfo, (Continuation) completion));
  }

  @Override
  public Object invoke(Object value, Object completion) {
    // Goes through create so that the instance run here carries the same captured arguments.
    return ((LogInstructionSendContinuation) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    switch (this.label) {
      default:
        throw new IllegalStateException("");

      case 0:
        ResultKt.throwOnFailure(outcome);
        LogEventRule rule = this.instruction;
        String name = this.eventName;
        int code = this.eventCode;
        Map<String, String> attributes = this.attributes;
        Map<String, String> extras = this.extras;
        // Read when the body runs, not when the continuation is built.
        String requestTypeName = this.sessionInfo.requestTypeName();
        // Set before the call so that a suspended recordEvent resumes into case 1.
        this.label = 1;
        if (rule.recordEvent(name, code, attributes, extras, requestTypeName, this) == suspended) {
          return suspended;
        }
        return Unit.INSTANCE;

      case 1:
        // A failure inside recordEvent surfaces here and is rethrown to the caller.
        ResultKt.throwOnFailure(outcome);
        return Unit.INSTANCE;
    }
  }
}
