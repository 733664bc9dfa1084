/*
 * Passes a sample name and a ValidationRequestContext to EventRecorder.recordEvent inside a
 * coroutine and completes with Unit. State 0 sets label to 1 before the call, so a suspended call
 * resumes in state 1. State 1 only rethrows a failure.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugInfo(
        c = "ttp.orbu.sdk.orbucode.instructions.SampleInstruction$run$1",
        f = "SampleInstruction.kt",
        l = {52},
        m = "invokeSuspend"
)
public final class SampleInstructionRunContinuation extends BaseContinuationImpl implements Function2 {
  public int label;

  public final EventRecorder instruction;

  public final String sampleName;

  // Passed whole to recordEvent, unlike the log instruction, which reads only its request type
  // name.
  public final ValidationRequestContext sampleInput;

  public SampleInstructionRunContinuation(EventRecorder instruction, String sampleName,
                                          ValidationRequestContext sampleInput, Continuation<? super SampleInstructionRunContinuation> completion) {
    super(2, (Continuation) completion);
    this.instruction = instruction;
    this.sampleName = sampleName;
    this.sampleInput = sampleInput;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // The incoming value is ignored; the copy carries the same recorder, name and input.
    return (Continuation<Unit>) (Continuation) (new SampleInstructionRunContinuation(this.instruction, this.sampleName, this.sampleInput, (Continuation) completion));
  }

  @Override
  public Object invoke(Object value, Object completion) {
    return ((SampleInstructionRunContinuation) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    switch (this.label) {
      default:
        throw new IllegalStateException("");

      case 0:
        ResultKt.throwOnFailure(outcome);
        EventRecorder recorder = this.instruction;
        String name = this.sampleName;
        ValidationRequestContext input = this.sampleInput;
        this.label = 1;
        // Any result other than the suspension marker is discarded.
        if (recorder.recordEvent(name, input, this) == suspended) {
          return suspended;
        }
        return Unit.INSTANCE;

      case 1:
        // Failures from recordEvent reach here after resume and are rethrown.
        ResultKt.throwOnFailure(outcome);
        return Unit.INSTANCE;
    }
  }
}
