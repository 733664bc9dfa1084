/*
 * Runnable that reads a finished Future's result without yielding to interrupts and reports it to
 * a FutureCallback: onFailure for errors, onSuccess otherwise.
 */
package app.core;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureCallbackRunner<V> implements Runnable {
    public final Future<V> future;
    public final FutureCallback<? super V> callback;
    public FutureCallbackRunner(Future<V> futureToUse, FutureCallback<? super V> callbackToUse) {
        this.future = futureToUse;
        this.callback = callbackToUse;
    }

    @Override
    public final void run() {
        V value;
        try {
            Future<V> future = this.future;
            StateChecks.checkState(future, "Future was expected to be done: %s", future.isDone());
            value = Uninterruptibles.getUninterruptibly(future);
        } catch (ExecutionException e) {
            this.callback.onFailure(e.getCause());
            return;
        } catch (RuntimeException | Error e2) {
            this.callback.onFailure(e2);
            return;
        }

        // Called outside the try, so an exception thrown by onSuccess propagates instead of being
        // reported through onFailure.
        this.callback.onSuccess(value);
    }

    @Override
    public final String toString() {
        String simpleName = FutureCallbackRunner.class.getSimpleName();
        ToStringHelper helper = new ToStringHelper(simpleName);
        FutureCallback<? super V> callback = this.callback;
        // Appends the callback as a new tail node of the helper's value chain, so toString
        // includes it.
        ValueHolder holder = new ValueHolder();
        helper.holderTail.next = holder;
        helper.holderTail = holder;
        holder.value = callback;
        return helper.toString();
    }
}
