/*
 * Adapts Forest resource loading to a TTNet-style network stack. Requests are built from a WebView
 * request or from explicit headers, then fetch issues a GET through a generated NetApi and wraps
 * the outcome in a ForestNetResponse. Network exceptions are not thrown to the caller but turned
 * into error responses with an HTTP-like status and a message. Any other throwable is rethrown
 * unchanged.
 */
package com.ss.android.ugc.aweme.hybridkit.forest;

import X.ApiCall;
import X.CdnInfo;
import X.ForestNetApi;
import X.ForestNetException;
import X.ForestNetResponse;
import X.ForestNetResult;
import X.ForestRequest;
import X.GET;
import X.GeckoCdnInfo;
import X.HEAD;
import X.HeaderMap;
import X.MapFactory;
import X.NetworkError;
import X.NullResponseException;
import X.ResourceInfo;
import X.Retry;
import X.ServiceManager;
import X.Tag;
import X.TTNetException;
import X.TTNetRequest;
import X.Url;
import X.ErrorUtils;

import android.webkit.WebResourceRequest;

import com.bytedance.forest.experiments.ForestExperiment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ForestTTNetApi extends ForestNetApi {
    /**
     * Declarative endpoints: the url, header map and tag parameters are bound by annotation, and
     * the tag is where fetch passes its per-request CdnInfo.
     */
    public interface NetApi {
        @Retry
        @GET
        ApiCall<NetworkError> doGet(@Url String url, @HeaderMap Map<String, String> headers, @Tag Object tag);

        @HEAD
        ApiCall<Void> doHead(@Url String url, @HeaderMap Map<String, String> headers, @Tag Object tag);
    }

    @Override
    public final ForestRequest buildRequest(WebResourceRequest request, ResourceInfo resourceInfo) {
        Map<String, String> requestHeaders = request.getRequestHeaders();
        // A null header map is replaced by an empty one, so TTNetRequest always receives a map.
        if (requestHeaders == null) {
            requestHeaders = new HashMap<>();
        }
        return new TTNetRequest(resourceInfo, requestHeaders);
    }

    @Override
    public final ForestRequest buildRequestWithHeaders(ResourceInfo resourceInfo, Map<String, String> headers) {
        // Headers pass through as given, possibly null; fetch substitutes an empty map for null.
        return new TTNetRequest(resourceInfo, headers);
    }

    @Override
    public final ForestNetResult fetch(ForestRequest request) {
        int retTemp;
        try {
            NetApi api = (NetApi) ServiceManager.create(NetApi.class, request.url);
            String url = request.url;
            Map<String, String> requestHeaders;
            Map<String, String> headers = request.headers;
            // When the caller has not set a dataflow id, the headers are copied into a new ordered
            // map before the fixed id is added, so the request's own map is never modified.
            if (headers == null || !headers.containsKey("x-tt-dataflow-id")) {
                requestHeaders = new LinkedHashMap<>();
                Map<String, String> originalHeaders = request.headers;
                if (originalHeaders == null) {
                    originalHeaders = MapFactory.newMap();
                }
                requestHeaders.putAll(originalHeaders);
                requestHeaders.put("x-tt-dataflow-id", "671088653");
            } else {
                requestHeaders = request.headers;
                if (requestHeaders == null) {
                    requestHeaders = MapFactory.newMap();
                }
            }
            CdnInfo tag = new GeckoCdnInfo();
            tag.channelAlias = tag.channel = request.channel;
            tag.enabled = true;
            boolean followRedirect = false;
            // Redirects are followed only when the experiment flag is on and the request is a
            // TTNetRequest; in every other case false is sent.
            if (ForestExperiment.followTTNetRedirect && (request instanceof TTNetRequest)) {
                TTNetRequest ttNetRequest = (TTNetRequest) request;
                followRedirect = ttNetRequest.followRedirect;
            }
            tag.followRedirect = followRedirect;
            ApiCall<NetworkError> call = api.doGet(url, requestHeaders, tag);
            if (call == null) {
                throw new NullResponseException();
            }
            // The call is stored before execute, so the in-flight call can be reached from the
            // request while execute blocks.
            if (request instanceof TTNetRequest) {
                TTNetRequest ttNetRequest = (TTNetRequest) request;
                ttNetRequest.call = call;
            }
            return new ForestNetResponse(call.execute().response, request);
        } catch (TTNetException e) {
            Integer statusCode = e.statusCode;
            // A zero status means no HTTP code was received and is reported as 499; for example,
            // 404 stays 404 and 0 becomes 499.
            int status = statusCode.intValue() != 0 ? statusCode.intValue() : 499;
            Map<String, String> emptyHeaders = new HashMap<>();
            String message = null;
            // Message extraction is best effort: a null result, or any throwable from ErrorUtils,
            // falls back to the exception's own message.
            try {
                String extractedMessage = ErrorUtils.extractMessage(e);
                if (extractedMessage == null) {
                    extractedMessage = e.getMessage();
                }
                message = extractedMessage;
            } catch (Throwable ignored) {
                message = e.getMessage();
            }
            return new ForestNetResponse(status, emptyHeaders, request, message);
        } catch (ForestNetException e) {
            Integer statusCode = e.statusCode;
            Integer innerStatusCode = e.innerStatusCode;
            // Uses the outer status if it is nonzero, else the inner status, else 499; for
            // example, an outer status of 0 and an inner status of 502 give 502.
            if (statusCode.intValue() == 0) {
                retTemp = innerStatusCode.intValue() != 0 ? innerStatusCode.intValue() : 499;
            } else {
                retTemp = statusCode.intValue();
            }
            return new ForestNetResponse(retTemp, new HashMap<String, String>(), request, e.getMessage());
        } catch (Throwable throwable) {
            // Anything else propagates unchanged; the throw keyword only satisfies the compiler,
            // since sneakyRethrow never returns.
            throw sneakyRethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so this cast is unchecked and erased
        // and the original throwable, checked or not, leaves as it is.
        throw (T) thrown;
    }
}
