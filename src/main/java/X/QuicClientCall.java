/*
 * Pairs a client context with the request it carries; both fields are final and set only by the
 * constructor.
 */
package X;

import com.bytedance.frameworks.baselib.quicclient.QuicClientContext;

/** One call made on a lite-QUIC client context (QuicClientContext.newCall): the context and the request it sends. */
public final class QuicClientCall {
    public final QuicClientContext context;
    public final QuicRequest request;

    public QuicClientCall(QuicClientContext context, QuicRequest request) {
        this.context = context;
        this.request = request;
    }
}
