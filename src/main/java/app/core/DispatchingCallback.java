/*
 * Receives the results of a call and passes them to a delegate Callback5. onResponse and onFailure
 * do not call the delegate directly: each wraps its result in a task and submits it to the
 * ExecutorCallbackCall's executor, so delivery runs wherever that executor runs. onCallResponse
 * instead forwards at once on the caller's thread, and only when the delegate also implements
 * RawCallback.
 */
package app.core;

import com.bytedance.retrofit2.RequestBuilder;
import com.bytedance.retrofit2.SsHttpCall;

public final class DispatchingCallback implements RawCallback {
    public final ExecutorCallbackCall dispatcher;
    public final Callback5 delegate;

    public DispatchingCallback(ExecutorCallbackCall dispatcher, Callback5 delegate) {
        this.dispatcher = dispatcher;
        this.delegate = delegate;
    }

    @Override
    public final void onCallResponse(SsHttpCall call, Response response) {
        Callback5 delegate = this.delegate;
        if (delegate instanceof RawCallback) {
            ((RawCallback) delegate).onCallResponse(call, response);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ExecutorCallbackCall dispatcher = this.dispatcher;
        // The task receives the dispatcher as well as the delegate, so the same dispatcher is used
        // when the result is delivered.
        dispatcher.executor.execute(new DeliverResponseTask(dispatcher, this.delegate, response));
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        ExecutorCallbackCall dispatcher = this.dispatcher;
        dispatcher.executor.execute(new DeliverFailureTask(dispatcher, this.delegate, throwable));
    }

    @Override
    public final void prepare(RequestBuilder requestBuilder) {
        boolean raw = this.delegate instanceof RawCallback;
    }
}
