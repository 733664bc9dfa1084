/*
 * Routes coroutine work through the shared DispatchQueue. Work goes to the main dispatcher,
 * wrapped in DispatchTask, when the main dispatcher needs a dispatch, when the queue is busy or
 * when it is not closed. Otherwise it is added to the queue's tasks and drained on the calling
 * thread.
 */
package app.core;

import java.util.ArrayDeque;

import kotlin.coroutines.CoroutineContext;

public final class LifecyclePausingDispatcher extends UndispatchedMarker {
    public final DispatchQueue queue = new DispatchQueue();

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        DispatchQueue dispatchQueue = this.queue;
        dispatchQueue.getClass();
        UndispatchedMarker dispatcher = DispatcherProvider.INSTANCE.getMainDispatcher();
        boolean isDispatchNeeded = dispatcher.isDispatchNeeded(coroutineContext);
        if (isDispatchNeeded || dispatchQueue.busy || !dispatchQueue.closed) {
            dispatcher.dispatch(coroutineContext, new DispatchTask(dispatchQueue, runnable));
        } else if (!((ArrayDeque) dispatchQueue.tasks).offer(runnable)) {
            throw new IllegalStateException("");
        } else {
            dispatchQueue.drain();
        }
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContext coroutineContext) {
        if (DispatcherProvider.INSTANCE.getMainDispatcher().isDispatchNeeded(coroutineContext)) {
            return true;
        }
        // Same as closed && !busy, checked after the main dispatcher's own test.
        return !(this.queue.busy || !this.queue.closed);
    }
}
