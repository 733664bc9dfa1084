/*
 * Coroutine whose block becomes an unintercepted continuation at construction and runs only when
 * startCoroutine intercepts it and resumes it with Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class LazyCoroutine extends LazyBase {
   public final ContinuationCallback2<Unit> continuation;

   @Override
   public final void startCoroutine() {
      ContinuationCallback2<Unit> pending = this.continuation;

      try {
         ContinuationCallback2 intercepted = ContinuationUtils.intercepted(pending);
         ContinuationUtils2.resumeDirect(Unit.INSTANCE, intercepted, null);
      } catch (Throwable e) {
         // A failure while starting completes this coroutine with that failure before the
         // exception reaches the caller.
         this.resumeWith(new FailureResult2(e));
         throw e;
      }
   }

   public LazyCoroutine(CoroutineContext context, Function2<? super ScopeHandle, ? super ContinuationCallback2<? super Unit>, ? extends Object> block) {
      super(context, false);
      this.continuation = ContinuationUtils.createCoroutineUnintercepted(block, this, this);
   }
}
