/*
 * Wraps an SsHttpCall and routes cancel, state queries, enqueue and execute through a CallDelegate
 * built over the same call. cancel also tells the call its request ended. In enqueue and execute
 * the try block throws at once, so the catch path always runs. execute then returns the delegate's
 * result, and enqueue either reports a failure directly or hands the callbacks to the delegate.
 */
package app.core;

import com.bytedance.retrofit2.SsHttpCall;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import kotlin.jvm.internal.Ref;

public final class RetrofitCallWrapper<T> extends SsHttpCallWrapper<T> {
    public final CallDelegate<T> delegate;

    public RetrofitCallWrapper(SsHttpCall<T> call) {
        super(call);
        this.delegate = new CallDelegate<>(call);
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
        this.call.onRequestTerminated();
    }

    @Override
    public final boolean isExecuted() {
        try {
            return this.delegate.isExecuted();
        } catch (Exception e) {
            e.printStackTrace();
            // If the delegate throws, the trace is printed and the query is tried once more; a
            // second exception propagates.
            return this.delegate.isExecuted();
        }
    }

    @Override
    public final boolean isCanceled() {
        try {
            return this.delegate.isCanceled();
        } catch (Exception e) {
            e.printStackTrace();
            return this.delegate.isCanceled();
        }
    }

    @Override
    public final void enqueue(Callback5 callback5, Callback6 callback6) {
        Callback5 callback52 = null;
        // The direct-failure path applies only when the original request's LD flag is set and the
        // callback is a FailFastCallback.
        if (this.call.originalRequest.LD && (callback5 instanceof FailFastCallback)) {
            callback52 = callback5;
        }
        this.call.metrics.LILZZ.LCC.getClass();
        try {
            throw new IllegalStateException("");
        } catch (Throwable th) {
            this.call.metrics.LILZZ.LCC.getClass();
            if (callback52 != null) {
                // A new IOException goes to the callback. The finally block runs the metrics calls
                // and marks the request terminated even if onFailure throws.
                IOException iOException = new IOException("");
                this.call.metrics.LFFLLL();
                try {
                    callback5.onFailure(this.call, iOException);
                } finally {
                    this.call.metrics.LFFL();
                    this.call.metrics.LIIIIZ();
                    this.call.onRequestTerminated();
                }
                return;
            } else {
                // Otherwise the delegate performs the enqueue with both callbacks.
                this.delegate.enqueue(callback5, callback6);
                return;
            }
        }
    }

    @Override
    public final Response<T> execute() {
        new CountDownLatch(1);
        this.call.metrics.LILZZ.LCC.getClass();
        new Ref.ObjectRef<>();
        new Ref.ObjectRef<>();
        try {
            throw new IllegalStateException("");
        } catch (Throwable th) {
            this.call.metrics.LILZZ.LCC.getClass();
            // The delegate's response is returned as is; its exceptions propagate to the caller.
            return this.delegate.execute();
        }
    }
}
