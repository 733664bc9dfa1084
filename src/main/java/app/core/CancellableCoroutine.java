/*
 * Coroutine that forwards its completion to its message channel, resuming it with null on success
 * or with the failure cause.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class CancellableCoroutine<E> extends AbstractCoroutine2 implements ProducingScope<E> {
   public CancellableCoroutine(CoroutineContext context, MessageChannel channel) {
      super(context, channel);
   }

   @Override
   public final boolean isActive() {
      return super.isActive();
   }

   @Override
   public final void onCompleted(Object value) {
      this.channel.tryResume(null);
   }

   @Override
   public final void onCompletedExceptionally(Throwable cause, boolean handled) {
      // Unhandled causes that the channel refuses go to the context's exception handler.
      if (!this.channel.tryResume(cause) && !handled) {
         ExceptionHandler.handleException(this.context, cause);
      }

   }
}
