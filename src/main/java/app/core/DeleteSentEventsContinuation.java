/*
 * Holds the suspended state of EventProcessor.deleteSentEventsOlderThanRetention: when resumed, it
 * records the delivered result, sets the label's top bit and calls that method again with a null
 * first argument and this object as its continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;

@ContinuationMetadata(
   c = "ttp.orbu.sdk.app.domain.usecase.event.EventHandlerUseCase",
   f = "EventHandlerUseCase.kt",
   l = {563, 565},
   m = "deleteSentEventsOlderThanRetention"
)
public final class DeleteSentEventsContinuation extends InterceptedContinuation {
   public Object L$0;
   public Object L$1;
   public long J$0;
   public Object result;
   public int label;
   public final EventProcessor outer;

   public DeleteSentEventsContinuation(EventProcessor outer, Continuation<? super DeleteSentEventsContinuation> completion) {
      super((Continuation) completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR-ing Integer.MIN_VALUE keeps the low bits, so a label of 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      return this.outer.deleteSentEventsOlderThanRetention(null, this);
   }
}
