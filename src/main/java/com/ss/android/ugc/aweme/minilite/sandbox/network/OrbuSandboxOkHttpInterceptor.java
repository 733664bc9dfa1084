/*
 * Gates outgoing OkHttp requests through a sandbox data-flow check. When the sandbox is enabled,
 * it strips the x-tt-dataflow-id header, describes the request as a DataFlowRequest with URL,
 * method, remaining headers, an optional body and the removed id, and asks the network manager for
 * a config. An enabled config blocks the request with an IOException; otherwise the stripped
 * request proceeds. A single shared INSTANCE serves all clients.
 */
package com.ss.android.ugc.aweme.minilite.sandbox.network;

import app.core.Config;
import app.core.ConfigUtils;
import app.core.DataFlowRequest;
import app.core.NetworkManagerHolder;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class OrbuSandboxOkHttpInterceptor implements Interceptor {
    public static final OrbuSandboxOkHttpInterceptor INSTANCE = new OrbuSandboxOkHttpInterceptor();

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            Request infoRequest = chain.request();
            // With the sandbox off the request passes untouched, dataflow header included.
            if (!NetworkManagerHolder.MANAGER.isSandboxEnabled()) {
                return chain.proceed(chain.request());
            }
            String dataFlowId = infoRequest.header("x-tt-dataflow-id");
            // A missing or empty id gives an empty map rather than an entry with an empty value.
            Map<String, String> headers = (dataFlowId == null || dataFlowId.length() == 0)
                    ? new LinkedHashMap<String, String>()
                    : MapsKt.mutableMapOf(new Pair<String, String>("x-tt-dataflow-id", dataFlowId));
            Request.Builder requestBuilder = infoRequest.newBuilder();
            requestBuilder.removeHeader("x-tt-dataflow-id");
            Request noDataFlowIdRequest = requestBuilder.build();
            String url = noDataFlowIdRequest.url().toString();
            Config conf = null;
            try {
                String sandboxBody;
                // The body comes from the x-tt-sandbox-body header as UTF-8 bytes; that header is
                // not removed, so it still travels with the forwarded request.
                DataFlowRequest dataFlowRequest = new DataFlowRequest(
                        url, infoRequest.method(), noDataFlowIdRequest.headers().toMultimap(),
                        ((sandboxBody = infoRequest.header("x-tt-sandbox-body")) != null) ? StringsKt.encodeToByteArray(sandboxBody) : null,
                        headers);
                // If the check throws, conf stays null and that null is what isEnabled receives.
                conf = NetworkManagerHolder.MANAGER.checkRequest(dataFlowRequest);
            } catch (Exception e) {
            }
            if (ConfigUtils.isEnabled(conf)) {
                // Blocking surfaces to the caller as an ordinary network failure.
                throw new IOException("");
            }
            return chain.proceed(noDataFlowIdRequest);
        } catch (Throwable t) {
            // Rethrows the original throwable unwrapped, so the IOException above reaches OkHttp
            // as a checked exception.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the throwable propagates
        // as is.
        throw (T) thrown;
    }
}
