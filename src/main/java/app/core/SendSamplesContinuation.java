/*
 * The annotation names sendSamples, but on resume invokeSuspend records the result, sets label's
 * top bit and re-enters EventProcessor.processSampleEvents with one null argument and this object
 * as continuation.
 */
package app.core;

@ContinuationMetadata(
   c = "ttp.orbu.sdk.app.domain.usecase.event.EventHandlerUseCase",
   f = "EventHandlerUseCase.kt",
   l = {274, 283, 292, 297, 306, 308, 324, 331, 336, 339},
   m = "sendSamples"
)
public final class SendSamplesContinuation extends InterceptedContinuation {
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public Object L$3;
   public Object L$4;
   public int I$0;
   public int I$1;
   public Object result;
   public int label;
   public final EventProcessor outer;

   public SendSamplesContinuation(EventProcessor outer, Continuation<? super SendSamplesContinuation> completion) {
      super((Continuation) completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // A label of 4, for instance, becomes 0x80000004; its low bits stay as they were.
      this.label |= Integer.MIN_VALUE;
      return this.outer.processSampleEvents(null, this);
   }
}
