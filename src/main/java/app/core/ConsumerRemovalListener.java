/*
 * Reacts to lifecycle events of one consumer-and-context pair in a MultiplexerHost.Group by
 * sending the group's callback lists through ResultDispatcher. On close it removes the pair from
 * the group's consumers, then either refreshes the new, completed and cancelled lists for the
 * consumers left or, if none remain, cancels the group's dispatcher.
 */
package app.core;

import android.util.Pair;

import java.util.List;

public final class ConsumerRemovalListener extends BaseListener {
    public final Pair consumerAndContext;
    public final MultiplexerHost.Group owner;

    public ConsumerRemovalListener(MultiplexerHost.Group owner, Pair pair) {
        this.owner = owner;
        this.consumerAndContext = pair;
    }

    @Override
    public final void notifyCancelled() {
        ResultDispatcher.cancelAll(this.owner.getCancelledList());
    }

    @Override
    public final void onClose() {
        boolean removed;
        List<ContextCallback> newList;
        ResultDispatcher dispatcherToCancel;
        List<ContextCallback> completedList;
        List<ContextCallback> cancelledList;
        // Lists are gathered under the group's monitor but dispatched after it is released, so
        // callbacks run without the lock held; if the pair was already gone, every list stays null
        // and nothing is cancelled.
        synchronized (owner) {
            removed = owner.consumers.remove(consumerAndContext);
            newList = null;
            if (removed) {
                if (!owner.consumers.isEmpty()) {
                    newList = owner.getNewList();
                    completedList = owner.getCompletedList();
                    cancelledList = owner.getCancelledList();
                    dispatcherToCancel = null;
                } else {
                    // The last consumer is gone, so the shared request is cancelled
                    dispatcherToCancel = owner.dispatcher;
                    completedList = null;
                    cancelledList = null;
                }
            } else {
                dispatcherToCancel = null;
                completedList = null;
                cancelledList = null;
            }
        }
        ResultDispatcher.newAll(newList);
        ResultDispatcher.completeAll(completedList);
        ResultDispatcher.cancelAll(cancelledList);
        if (dispatcherToCancel != null) {
            dispatcherToCancel.cancel();
        }
        // onCancellation reaches the consumer only when this call removed it, so a repeated close
        // does not cancel it twice.
        if (removed) {
            ((Consumer2) this.consumerAndContext.first).onCancellation();
        }
    }

    @Override
    public final void notifyNew() {
        ResultDispatcher.newAll(this.owner.getNewList());
    }

    @Override
    public final void notifyCompleted() {
        ResultDispatcher.completeAll(this.owner.getCompletedList());
    }
}
