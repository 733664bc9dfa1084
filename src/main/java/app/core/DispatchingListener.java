/*
 * Relays load events to a delegate Callback5 by posting one task per event onto the dispatcher's
 * executor. Error, loaded and cancel events each get their own task type, built from this listener
 * and the event's arguments. The delegate is therefore reached on the executor's thread, not on
 * the thread that reported the event.
 */
package app.core;

import java.util.List;

public final class DispatchingListener extends LoadCallback {
    public final ExecutorCallbackCall dispatcher;
    public final Callback5 delegate;

    public DispatchingListener(ExecutorCallbackCall dispatcher, Callback5 delegate) {
        this.dispatcher = dispatcher;
        this.delegate = delegate;
    }

    @Override
    public final void onError(Throwable throwable, RequestInfo requestInfo) {
        this.dispatcher.executor.execute(new DeliverErrorTask(this, throwable, requestInfo));
    }

    @Override
    public final void onLoaded(ResponseInfo responseInfo, List<HttpHeaderField> headers) {
        this.dispatcher.executor.execute(new DeliverLoadedTask(this, responseInfo, headers));
    }

    @Override
    public final void onCancel(RequestInfo requestInfo) {
        this.dispatcher.executor.execute(new DeliverCancelTask(this, requestInfo));
    }
}
