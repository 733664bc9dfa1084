package app.core;

import com.bytedance.retrofit2.RequestBuilder;
import com.bytedance.retrofit2.SsHttpCall;

/**
 * A callback to access the raw {@link SsHttpCall}.
 */
public interface RawCallback<T> extends CallbackHandler<T> {
    /**
     * Receives the underlying SsHttpCall alongside the response.
     */
    void onCallResponse(SsHttpCall call, Response response);

    /**
     * Receives the request builder for the call.
     */
    void prepare(RequestBuilder builder);
}
