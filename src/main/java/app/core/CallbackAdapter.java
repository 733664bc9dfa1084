package app.core;

/**
 * Forwards cancellation, failure and progress unchanged to the wrapped callback, so subclasses
 * only add their own handling.
 */
public abstract class CallbackAdapter<I, O> extends BaseConsumer<I> {
    public final Consumer<O> callback;

    public CallbackAdapter(Consumer<O> imageRequestSource) {
        this.callback = imageRequestSource;
    }

    @Override // app.core.BaseConsumer
    public void onCancellationInternal() {
        this.callback.onCancellation();
    }

    @Override // app.core.BaseConsumer
    public void onFailureInternal(Throwable th) {
        this.callback.onFailure(th);
    }

    @Override // app.core.BaseConsumer
    public void onProgressUpdateInternal(float f) {
        this.callback.onProgressUpdate(f);
    }
}
