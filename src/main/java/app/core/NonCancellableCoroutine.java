/*
 * Scoped coroutine whose isExpectedException returns false for every cause, so no failure is
 * counted as expected.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class NonCancellableCoroutine<T> extends ScopedCoroutine<T> {
   public NonCancellableCoroutine(InterceptedContinuation delegate, CoroutineContext context) {
      super(delegate, context);
   }

   @Override
   public final boolean isExpectedException(Throwable cause) {
      return false;
   }
}
