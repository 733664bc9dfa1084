/*
 * Scoped coroutine that counts a StackFreeCancellationException as expected at once; any other
 * cause goes to cancelWithCause, and that call's result decides.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class ChildExceptionCoroutine<T> extends ScopedCoroutine<T> {
   public ChildExceptionCoroutine(ContinuationCallback2 delegate, CoroutineContext context) {
      super(delegate, context);
   }

   @Override
   public final boolean isExpectedException(Throwable cause) {
      return cause instanceof StackFreeCancellationException ? true : this.cancelWithCause(cause);
   }
}
