/*
 * Listener tied to a DecodeProducer2 context: a cancel notice records cancellation in the
 * context's metrics only while its request state is cancellable, and closing cancels the
 * unfinished context only when cancelOnClose was set.
 */
package app.core;

public final class CancelOnCloseListener extends BaseListener {
    public final boolean cancelOnClose;
    public final DecodeProducer2 producerContext;

    public CancelOnCloseListener(DecodeProducer2 context, boolean cancelOnClose) {
        this.producerContext = context;
        this.cancelOnClose = cancelOnClose;
    }

    @Override
    public final void notifyCancelled() {
        if (this.producerContext.requestState.isCancellable()) {
            this.producerContext.metrics.markCancelled();
        }
    }

    @Override
    public final void onClose() {
        if (this.cancelOnClose) {
            this.producerContext.cancelIfUnfinished();
        }
    }
}
