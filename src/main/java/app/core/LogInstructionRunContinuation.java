/*
 * Resolves a TtpUser from the LogEventRule's lazy sessionProvider and writes it into a shared
 * Ref.ObjectRef. The caller that owns the ref can read the user after this coroutine completes. If
 * the provider or its value is null, the ref is set to null. Otherwise resolveValue may suspend,
 * and the ref waits in target until resume.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

@DebugInfo(
  c = "ttp.orbu.sdk.orbucode.instructions.LogInstruction$run$1",
  f = "LogInstruction.kt",
  l = {64},
  m = "invokeSuspend"
)
public final class LogInstructionRunContinuation extends BaseContinuationImpl implements Function2 {
  // Keeps the output ref across the suspension, since the local is lost.
  public Object target;

  public int label;

  // Written on every path that completes, with null when no user could be resolved.
  public final Ref.ObjectRef<TtpUser> outputHolder;

  public final LogEventRule instruction;

  public LogInstructionRunContinuation(
          Ref.ObjectRef<TtpUser> outputHolder, LogEventRule instruction, Continuation<? super LogInstructionRunContinuation> completion
  ) {
    super(2, (Continuation) completion);
    this.outputHolder = outputHolder;
    this.instruction = instruction;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Ref.ObjectRef<TtpUser> holder = this.outputHolder;
    LogEventRule rule = this.instruction;
    return (Continuation<Unit>) (Continuation) (new LogInstructionRunContinuation(holder, rule, (Continuation) completion));
  }

  @Override
  public Object invoke(Object value, Object completion) {
    Ref.ObjectRef<TtpUser> holder = this.outputHolder;
    LogEventRule rule = this.instruction;
    return new LogInstructionRunContinuation(holder, rule, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object element) {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    Ref.ObjectRef holder;

    switch (this.label) {
      default:
        throw new IllegalStateException("");

      case 0:
        ResultKt.throwOnFailure(element);
        holder = this.outputHolder;
        LazyValue5<GenericPropertyHolder<TtpUser>> provider = this.instruction.sessionProvider;
        if (provider != null) {
          GenericPropertyHolder<TtpUser> value = provider.getValue();
          if (value != null) {
            this.target = holder;
            this.label = 1;
            // May suspend; on resume case 1 receives the resolved user as element.
            element = value.resolveValue(this);
            if (element == suspended) {
              return suspended;
            }
          } else {
            // A provider whose value is null gives the same null result as a missing provider.
            element = null;
          }
        } else {
          element = null;
        }
        break;

      case 1:
        // Restores the ref saved before suspending; a failed resolution is rethrown and the ref is
        // left unchanged.
        holder = (Ref.ObjectRef) this.target;
        ResultKt.throwOnFailure(element);
        break;
    }

    // Both states meet here and overwrite whatever the ref held before.
    holder.element = element;
    return Unit.INSTANCE;
  }
}
