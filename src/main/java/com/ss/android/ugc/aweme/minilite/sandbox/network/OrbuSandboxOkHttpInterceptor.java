package com.ss.android.ugc.aweme.minilite.sandbox.network;

import app.core.Chain;
import app.core.Config;
import app.core.ConfigUtils;
import app.core.DataFlowRequest;
import app.core.MapUtils2;
import app.core.NetworkManagerHolder;
import app.core.Request4;
import app.core.RequestBuilder6;
import app.core.Response4;
import app.core.SandboxInterceptor;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.text.r;

public final class OrbuSandboxOkHttpInterceptor implements SandboxInterceptor {
    public static final OrbuSandboxOkHttpInterceptor INSTANCE = new OrbuSandboxOkHttpInterceptor();

    @Override
    public Response4 intercept(Chain chain) {
        try {
            Request4 infoRequest = chain.request();
            // With sandbox off, the request passes through unchanged, dataflow header included.
            if (!NetworkManagerHolder.MANAGER.isSandboxEnabled()) {
                return chain.proceed(chain.request());
            }
            String dataFlowId = infoRequest.header("x-tt-dataflow-id");
            // An empty header counts as absent.
            Map<String, String> headers = (dataFlowId == null || dataFlowId.length() == 0)
                    ? new LinkedHashMap<String, String>()
                    : MapUtils2.mutableMapOf(new Pair<String, String>("x-tt-dataflow-id", dataFlowId));
            RequestBuilder6 reqbuilder6 = new RequestBuilder6(infoRequest);
            // The dataflow id is stripped from the forwarded request. It reaches the check only
            // through the separate header map.
            reqbuilder6.headers.removeAll("x-tt-dataflow-id");
            Request4 noDataFlowIdRequest = reqbuilder6.build();
            String url = noDataFlowIdRequest.url.urlString;
            Config conf = null;
            try {
                String sandboxBody;
                DataFlowRequest dataFlowRequest = new DataFlowRequest(
                        url, infoRequest.method, noDataFlowIdRequest.headers.toMultimap(),
                        ((sandboxBody = infoRequest.header("x-tt-sandbox-body")) != null) ? r.LFFFF(sandboxBody) : null,
                        headers);
                // A failing check leaves conf null and is not rethrown.
                conf = NetworkManagerHolder.MANAGER.checkRequest(dataFlowRequest);
            } catch (Exception e) {
            }
            // An enabled config blocks the request with an IOException instead of proceeding.
            if (ConfigUtils.isEnabled(conf)) {
                throw new IOException("");
            }
            return chain.proceed(noDataFlowIdRequest);
        } catch (Throwable t) {
            // Rethrows any throwable unchanged, checked or not, despite the signature.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
