/*
 * Bridges request callbacks to a CallbackHandler. Success and failure are each wrapped in a task
 * and posted to the RequestDispatcher's executor, while the raw onCallResponse hook is forwarded
 * synchronously. prepare leaves the request builder unchanged.
 */
package app.core;

import com.bytedance.retrofit2.RequestBuilder;
import com.bytedance.retrofit2.SsHttpCall;

public final class ExecutorCallbackAdapter implements ReusableRequest {
    public final RequestDispatcher executor;
    public final CallbackHandler callback;

    /**
     * onResponse and onFailure dereference the dispatcher, so a null one fails only when a
     * callback arrives, not here.
     */
    public ExecutorCallbackAdapter(RequestDispatcher dispatcher, CallbackHandler handler) {
        this.executor = dispatcher;
        this.callback = handler;
    }

    @Override
    public final void prepare(RequestBuilder builder) {
    }

    /**
     * Calls the handler directly on the current thread. The handler must be a ResponseInterceptor
     * or the cast throws.
     */
    @Override
    public final void onCallResponse(SsHttpCall call, ApiResponse response) {
        ((ResponseInterceptor) this.callback).onCallResponse(call, response);
    }

    /**
     * Responses and failures are both handed to the dispatcher's executor, so the handler runs
     * there and not on the calling thread.
     */
    @Override
    public final void onResponse(ApiCall call, ApiResponse response) {
        // The task gets the dispatcher and handler themselves rather than the adapter, so it holds
        // no reference to the adapter.
        RequestDispatcher dispatcher = this.executor;
        CallbackHandler handler = this.callback;
        dispatcher.executor.execute(new ResponseTask(dispatcher, handler, response));
    }

    @Override
    public final void onFailure(ApiCall call, Throwable th) {
        RequestDispatcher dispatcher = this.executor;
        CallbackHandler handler = this.callback;
        // The throwable goes to FailureTask unchanged, and this method itself never rethrows it.
        dispatcher.executor.execute(new FailureTask(dispatcher, handler, th));
    }
}
