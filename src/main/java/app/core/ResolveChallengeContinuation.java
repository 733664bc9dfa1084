/*
 * On resume, records the delivered result, sets label's top bit and hands this object to
 * EventProcessor.solveChallenge with two null arguments; the annotation names the method
 * resolveChallenge.
 */
package app.core;

@ContinuationMetadata(
   c = "ttp.orbu.sdk.app.domain.usecase.event.EventHandlerUseCase",
   f = "EventHandlerUseCase.kt",
   l = {350, 367},
   m = "resolveChallenge"
)
public final class ResolveChallengeContinuation extends InterceptedContinuation {
   public Object L$0;
   public Object result;
   public int label;
   public final EventProcessor outer;

   public ResolveChallengeContinuation(EventProcessor outer, Continuation<? super ResolveChallengeContinuation> completion) {
      super((Continuation) completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only bit 31 changes: a label of 0 becomes Integer.MIN_VALUE.
      this.label |= Integer.MIN_VALUE;
      return this.outer.solveChallenge(null, null, this);
   }
}
