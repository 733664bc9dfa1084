/*
 * Completes a call locally without network I/O. Execute always succeeds with a 200 response for
 * the request's URL, with empty headers, no body and a null payload.
 */
package app.core;

import java.util.Collections;

public final class SyntheticCall implements Call<Object>, RequestInfoHolder {
    public boolean executed;
    public boolean canceled;
    public final RawRequest request;

    public SyntheticCall(RawRequest request) {
        this.request = request;
    }

    @Override
    public final void cancel() {
        canceled = true;
    }

    @Override
    public final Call<Object> clone() {
        // The clone starts fresh, neither executed nor canceled, and shares the same request.
        RawRequest request = this.request;
        return new SyntheticCall(request);
    }

    @Override
    public final void enqueue(CallbackHandler<Object> callbackHandler) {
        // Runs synchronously on the caller's thread; cancel is only recorded and stops neither
        // execution nor the callback.
        executed = true;
        try {
            callbackHandler.onResponse(this, execute());
        } catch (Throwable e) {
            // Any throwable, including one thrown by onResponse itself, is routed to onFailure.
            callbackHandler.onFailure(this, e);
        }
    }

    @Override
    public final Response<Object> execute() {
        executed = true;
        return Response.success(null, new RawResponse(request.url, 200, "Synthetic Call", Collections.emptyList(), null));
    }

    @Override
    public final Object getRequestInfo() {
        return null;
    }

    @Override
    public final boolean isCanceled() {
        return canceled;
    }

    @Override
    public final boolean isExecuted() {
        return executed;
    }

    @Override
    public final RawRequest request() {
        return request;
    }
}
