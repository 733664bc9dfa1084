/*
 * Resumption state for EventProcessor.processSendLogError: invokeSuspend saves the delivered
 * result, sets label's sign bit and calls processSendLogError with three null arguments and this
 * continuation.
 */
package app.core;

@ContinuationMetadata(
   c = "ttp.orbu.sdk.app.domain.usecase.event.EventHandlerUseCase",
   f = "EventHandlerUseCase.kt",
   l = {436, 446, 456, 468},
   m = "processSendLogError"
)
public final class ProcessSendLogErrorContinuation extends InterceptedContinuation {
   public Object L$0;
   public Object L$1;
   public Object result;
   public int label;
   public final EventProcessor outer;

   public ProcessSendLogErrorContinuation(EventProcessor outer, Continuation<? super ProcessSendLogErrorContinuation> completion) {
      super((Continuation) completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // With the sign bit set, label turns negative; e.g. 2 becomes -2147483646.
      this.label |= Integer.MIN_VALUE;
      return this.outer.processSendLogError(null, null, null, this);
   }
}
