/*
 * Scoped coroutine that, when its delegate has no dispatcher, saves a thread-context value for the
 * current thread and puts it back before resuming. resumeImpl restores any saved pair, switches
 * the thread context to the delegate's context and resumes the delegate. In finally it restores
 * the previous value unless an undispatched coroutine still holds saved state.
 */
package app.core;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;

public final class ThreadLocalCoroutine<T> extends ScopedCoroutine<T> {
   public final ThreadLocal<Pair<CoroutineContext, Object>> threadLocal = new ThreadLocal<>();
   public volatile boolean threadLocalIsSet;

   public final boolean removeThreadLocalState() {
      boolean cleared;
      // Returns false only when the flag is set but the current thread holds no entry; in every
      // case this thread's entry is removed.
      if (this.threadLocalIsSet && this.threadLocal.get() == null) {
         cleared = true;
      } else {
         cleared = false;
      }

      this.threadLocal.remove();
      return cleared ^ true;
   }

   @Override
   public final void resumeImpl(Object state) {
      if (this.threadLocalIsSet) {
         Pair<CoroutineContext, Object> saved = this.threadLocal.get();
         if (saved != null) {
            Object savedValue = saved.getSecond();
            CoroutineContext savedContext = saved.getFirst();
            ThreadContext.restoreState(savedValue, savedContext);
         }

         this.threadLocal.remove();
      }

      Object result = CompletionWrapper.wrapCompleted(state);
      ContinuationCallback2<T> delegate = this.continuation;
      CoroutineContext context = delegate.getContext();
      Object oldValue = ThreadContext.updateThreadContext(null, context);
      ThreadLocalCoroutine undispatched;
      // When updateThreadContext returns NO_THREAD_ELEMENTS, no undispatched coroutine is looked
      // up and finally always restores the old value.
      if (oldValue != ThreadContext.NO_THREAD_ELEMENTS) {
         undispatched = ContextUtils.updateUndispatched(delegate, context, oldValue);
      } else {
         undispatched = null;
      }

      try {
         this.continuation.resumeWith(result);
      } finally {
         // The restore is skipped only when an undispatched coroutine exists and its
         // removeThreadLocalState returns false.
         if (undispatched == null || undispatched.removeThreadLocalState()) {
            ThreadContext.restoreState(oldValue, context);
         }

      }

   }

   public final void setThreadLocalState(Object value, CoroutineContext context) {
      this.threadLocalIsSet = true;
      ThreadLocal<Pair<CoroutineContext, Object>> local = this.threadLocal;
      Pair<CoroutineContext, Object> entry = new Pair<>(context, value);
      local.set(entry);
   }

   public ThreadLocalCoroutine(ContinuationCallback2 delegate, CoroutineContext context) {
      // A context that lacks the DefaultDispatcher2 element gets it added before it reaches the
      // superclass.
      super(delegate, context.get(DefaultDispatcher2.INSTANCE) == null ? context.plus(DefaultDispatcher2.INSTANCE) : context);
      // Without a dispatcher the thread context is captured now and restored on resume
      if (!(delegate.getContext().get(InterceptorKeys.KEY) instanceof DispatcherBase)) {
         Object oldValue = ThreadContext.updateThreadContext(null, context);
         ThreadContext.restoreState(oldValue, context);
         this.setThreadLocalState(oldValue, context);
      }

   }
}
