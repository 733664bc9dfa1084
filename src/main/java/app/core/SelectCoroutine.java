/*
 * Scoped coroutine whose resumeImpl settles the atomic _decision field: 0 becomes 2, and 1 makes
 * it resume the intercepted delegate with the wrapped state.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

public final class SelectCoroutine<T> extends ScopedCoroutine<T> {
   public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(SelectCoroutine.class, "_decision");
   public volatile int _decision;

   @Override
   public final void resumeWithValue(Object state) {
      this.resumeImpl(state);
   }

   @Override
   public final void resumeImpl(Object state) {
      AtomicIntegerFieldUpdater updater = decisionUpdater;
      do {
         int decision = updater.get(this);
         // At 0 the loop retries until its compare-and-set to 2 succeeds, and a lost race re-reads
         // the new value.
         if (decision != 0) {
            if (decision != 1) {
               // Any other value, such as 2 left by an earlier resume, throws.
               throw new IllegalStateException("");
            }

            ContinuationCallback2 intercepted = ContinuationUtils.intercepted(this.continuation);
            ContinuationUtils2.resumeDirect(CompletionWrapper.wrapCompleted(state), intercepted, null);
            return;
         }
      } while (!decisionUpdater.compareAndSet(this, 0, 2));
   }

   public SelectCoroutine(ContinuationCallback2 delegate, CoroutineContext context) {
      super(delegate, context);
   }
}
