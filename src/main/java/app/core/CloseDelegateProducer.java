/*
 * Overrides only onClose, which releases the delegate passed to the constructor.
 */
package app.core;

public final class CloseDelegateProducer extends BaseListener {
    public final Releasable delegate;

    public CloseDelegateProducer(CloseableDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClose() {
        this.delegate.release();
    }
}
