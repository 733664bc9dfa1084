/*
 * Keeps the suspended state of EventProcessor.processEvents; each resume stores the incoming
 * result, flags label and re-enters processEvents with this object as its only argument.
 */
package app.core;

@ContinuationMetadata(
   c = "ttp.orbu.sdk.app.domain.usecase.event.EventHandlerUseCase",
   f = "EventHandlerUseCase.kt",
   l = {125, 131, 135, 143, 146, 151, 161, 166, 171, 175, 178},
   m = "processEvents"
)
public final class ProcessEventsContinuation extends InterceptedContinuation {
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public Object L$3;
   public Object result;
   public int label;
   public final EventProcessor outer;

   public ProcessEventsContinuation(EventProcessor outer, Continuation<? super ProcessEventsContinuation> completion) {
      super((Continuation) completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting bit 31 leaves the low bits intact: a label of 3 becomes 0x80000003.
      this.label |= Integer.MIN_VALUE;
      return this.outer.processEvents(this);
   }
}
