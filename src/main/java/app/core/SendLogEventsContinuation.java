/*
 * Carries suspended state for EventProcessor.sendLogEvents, including two int fields alongside the
 * object fields; invokeSuspend stores the resumed result, sets label's top bit and calls
 * sendLogEvents with two nulls and this object.
 */
package app.core;

@ContinuationMetadata(
   c = "ttp.orbu.sdk.app.domain.usecase.event.EventHandlerUseCase",
   f = "EventHandlerUseCase.kt",
   l = {190, 201, 211, 216, 227, 229, 231, 243, 249, 255, 259, 262},
   m = "sendLogEvents"
)
public final class SendLogEventsContinuation extends InterceptedContinuation {
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public Object L$3;
   public Object L$4;
   public Object L$5;
   public int I$0;
   public int I$1;
   public Object result;
   public int label;
   public final EventProcessor outer;

   public SendLogEventsContinuation(EventProcessor outer, Continuation<? super SendLogEventsContinuation> completion) {
      super((Continuation) completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Low bits are kept: a label of 5 becomes 0x80000005.
      this.label |= Integer.MIN_VALUE;
      return this.outer.sendLogEvents(null, null, this);
   }
}
