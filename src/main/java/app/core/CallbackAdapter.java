package app.core;

/**
 * Forwards cancellation, failure and progress unchanged to the wrapped callback, so subclasses
 * only add their own handling.
 */
public abstract class CallbackAdapter<I, O> extends BaseConsumer<I> {
    public final Consumer<O> callback;

    public CallbackAdapter(Consumer<O> callback) {
        this.callback = callback;
    }

    @Override // app.core.BaseConsumer
    public void onCancellationInternal() {
        this.callback.onCancellation();
    }

    @Override // app.core.BaseConsumer
    public void onFailureInternal(Throwable error) {
        this.callback.onFailure(error);
    }

    @Override // app.core.BaseConsumer
    public void onProgressUpdateInternal(float progress) {
        this.callback.onProgressUpdate(progress);
    }
}
