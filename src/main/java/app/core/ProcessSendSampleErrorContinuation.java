/*
 * The annotation names processSendSampleError; on resume invokeSuspend records the result, sets
 * label's top bit and calls EventProcessor.handleSendFailure with two nulls and this object.
 */
package app.core;

@ContinuationMetadata(
   c = "ttp.orbu.sdk.app.domain.usecase.event.EventHandlerUseCase",
   f = "EventHandlerUseCase.kt",
   l = {491, 495, 505},
   m = "processSendSampleError"
)
public final class ProcessSendSampleErrorContinuation extends InterceptedContinuation {
   public Object L$0;
   public Object L$1;
   public Object result;
   public int label;
   public final EventProcessor outer;

   public ProcessSendSampleErrorContinuation(EventProcessor outer, Continuation<? super ProcessSendSampleErrorContinuation> completion) {
      super((Continuation) completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Example: label 1 becomes 0x80000001, with its low bits unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.outer.handleSendFailure(null, null, this);
   }
}
