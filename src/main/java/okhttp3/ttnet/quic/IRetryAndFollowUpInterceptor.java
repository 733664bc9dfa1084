package okhttp3.ttnet.quic;

import X.Interceptor2;
import X.Timeout;

/**
 * A retry interceptor that others can cancel with an integer reason code and query for its state.
 */
public interface IRetryAndFollowUpInterceptor extends Interceptor2 {
    void cancel(int reason);

    void onFailure(Object e);

    boolean isCanceled();

    boolean isFinished();

    Timeout getTimeout();
}
