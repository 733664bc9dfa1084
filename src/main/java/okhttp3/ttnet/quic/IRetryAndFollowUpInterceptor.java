/*
 * Interceptor contract that adds cancellation with a reason code, failure reporting, state checks
 * and a timeout accessor.
 */
package okhttp3.ttnet.quic;

import okhttp3.Interceptor;
import okio.Timeout;

public interface IRetryAndFollowUpInterceptor extends Interceptor {
    void cancel(int reason);

    void onFailure(Object e);

    boolean isCanceled();

    boolean isFinished();

    Timeout getTimeout();
}
