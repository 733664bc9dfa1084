/*
 * Scoped coroutine that carries a time limit in milliseconds. As a Runnable, run disposes the
 * context's DelayHandle if there is one, then cancels this coroutine with a ResumeTask that wraps
 * it.
 */
package app.core;

public final class TimeLimitCoroutine<U, T extends U> extends ScopedCoroutine<T> implements Runnable {
   public final long timeMillis;

   @Override
   public final String nameString() {
      // The limit is added to the name, for example the base name followed by "(timeMillis=500)".
      return super.nameString() + "(timeMillis=" + this.timeMillis + ")";
   }

   @Override
   public final void run() {
      long millis = this.timeMillis;
      DelaySupport delay = CoroutineDelay.getDelay(this.context);
      if (delay instanceof DelayHandle) {
         DelayHandle handle = (DelayHandle)delay;
         if (handle != null) {
            DurationConversions.durationOfLong(millis, DurationUnits.MILLISECONDS);
            handle.dispose();
         }
      }

      this.cancelWithCause(new ResumeTask(this));
   }

   public TimeLimitCoroutine(long timeMillis, ContinuationCallback2<? super U> delegate) {
      super(delegate, delegate.getContext());
      this.timeMillis = timeMillis;
   }
}
