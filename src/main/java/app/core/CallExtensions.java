/*
 * await suspends a coroutine until a Call completes. It builds a cancellable task on the
 * intercepted continuation, cancels the call if the coroutine is cancelled, and enqueues the call
 * with a callback that resumes the task. resumeWithException is a hand-built suspend state machine
 * that delivers an exception to the caller through the dispatcher instead of throwing it directly.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class CallExtensions {
   public static final <T> Object await(Call<T> call, Continuation<? super T> continuation) {
      ResumableTask task = new ResumableTask(1, ContinuationUtils.intercepted(continuation));
      task.initCancellability();
      task.invokeOnCancellation(new CallCancelAction(call));
      call.enqueue(new ContinuationCallback(task));
      return task.getResult();
   }

   public static final Object resumeWithException(Exception exception, Continuation<?> continuation) {
      SuspendAndThrowContinuation cont;
      reuse: {
         // Reuse the state machine when it is resumed with the flag bit set
         if (continuation instanceof SuspendAndThrowContinuation) {
            cont = (SuspendAndThrowContinuation) continuation;
            if ((cont.label & 0x80000000) != 0) {
               cont.label -= 0x80000000;
               break reuse;
            }
         }

         cont = new SuspendAndThrowContinuation(continuation);
      }

      Object result = cont.result;
      Object suspended = CoroutineIntrinsics.getCoroutineSuspended();
      // Label 0 stores the exception, moves to label 1, dispatches an ExceptionResumer and
      // suspends. Label 1 runs after resumption, and throwOnFailure rethrows the delivered
      // failure. Any other label is an invalid state.
      switch (cont.label) {
         case 0:
            ResultUtils.throwOnFailure(result);
            cont.state = exception;
            cont.label = 1;
            DispatchersHolder.dispatcher.dispatch(cont.getContext(), new ExceptionResumer(exception, cont));
            if (CoroutineIntrinsics.getCoroutineSuspended() == suspended) {
               return suspended;
            }
            break;
         case 1:
            ResultUtils.throwOnFailure(result);
            break;
         default:
            throw new IllegalStateException("");
      }

      // Reached only when no exception was thrown, because this function never produces a normal
      // value.
      throw new NothingValueException();
   }
}
