/*
 * Network interceptor that lets the Spark security services inspect requests tagged with a
 * sss-network-channel query parameter and rewrite the headers of their responses. intercept strips
 * the parameter, looks up the registered SecurityEventRequest by its channel id and notifies the
 * network service before sending. After the chain returns, it asks the modify-resource service
 * whether to change the response. Header changes come either from the service's returned header
 * map or from the static HeaderFilterList remove and add lists. replaceHeaders rebuilds the
 * response with the new headers while keeping status, body and timing, and requests without the
 * parameter pass through untouched.
 */
package com.ss.android.ugc.aweme.hybridkit.security;

import app.core.InterceptorChain;
import X.EventRegistry;
import X.HeaderFilterList;
import app.core.HttpHeaderField;
import app.core.RawRequest;
import app.core.RawResponse;
import app.core.Interceptor;
import kotlin.jvm.internal.TypeIntrinsics;
import app.core.Response;
import app.core.RawRequestBuilder;
import X.SecurityChannel;
import X.SecurityEndpoint;
import X.SecurityEventRequest;
import X.SecurityEventResult;

import com.bytedance.hybrid.spark.security.api.SparkSecurityServiceCenter;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityModifyResourceService;
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityNetworkService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;

public final class SparkSecurityTTNetIntercept implements Interceptor {

    /**
     * Rebuilds the raw response with the same request, code, reason and body but the given header
     * list, then copies the sent and received timestamps, which the constructor does not take.
     * Success or failure is preserved, keeping the parsed body or the error respectively.
     */
    public final Response<?> replaceHeaders(List<HttpHeaderField> headers, Response<?> originNetResp) {
        if (!originNetResp.isSuccessful()) {
            RawResponse failureResponse = new RawResponse(
                    originNetResp.rawResponse.request,
                    originNetResp.rawResponse.code,
                    originNetResp.rawResponse.reason,
                    headers,
                    originNetResp.rawResponse.body
            );
            failureResponse.sentAt = originNetResp.rawResponse.sentAt;
            failureResponse.receivedAt = originNetResp.rawResponse.receivedAt;
            return Response.failure(originNetResp.error, failureResponse);
        }
        RawResponse successResponse = new RawResponse(
                originNetResp.rawResponse.request,
                originNetResp.rawResponse.code,
                originNetResp.rawResponse.reason,
                headers,
                originNetResp.rawResponse.body
        );
        successResponse.sentAt = originNetResp.rawResponse.sentAt;
        successResponse.receivedAt = originNetResp.rawResponse.receivedAt;
        return Response.success(originNetResp.body, successResponse);
        }

    @Override
    public final Response<?> intercept(InterceptorChain chain) {
        SecurityEventRequest securityEventRequest;
        RawRequest proceedRequest;
        Response<?> response;
        Map resultData;
        Object modifiedHeaders = null;
        Object hybridChannel = null;
        RawRequest request = chain.request;
        // The search is case-sensitive and starts at the beginning of the URL, so only the first
        // occurrence is handled.
        int channelIndex = StringsKt.indexOf(request.url, "sss-network-channel", 0, false);
        if (channelIndex != -1) {
            String url = request.url;
            // The parameter name is followed by one separator character and a 13-character channel id
            String channelId = url.substring(channelIndex + 19 + 1, channelIndex + 19 + 14);
            String strippedUrl;
            boolean notAtStart = channelIndex != 0;
            boolean precededByAmpersand = false;
            // A preceding '&' is removed along with the parameter so no dangling separator is
            // left; for example, ...?x=1&sss-network-channel= followed by a 13-character id
            // becomes ...?x=1.
            if (notAtStart && url.charAt(channelIndex - 1) == '&') {
                    precededByAmpersand = true;
            }
            if (precededByAmpersand) {
                strippedUrl = StringsKt.removeRange(
                    request.url, channelIndex - 1, channelIndex + 19 + 14).toString();
            } else {
                strippedUrl = StringsKt.removeRange(
                    request.url, channelIndex, channelIndex + 19 + 14).toString();
            }
            // The stripped URL is what the chain sends, and it is also what the security service
            // sees under the request key.
            RawRequestBuilder requestBuilder = new RawRequestBuilder(request);
            requestBuilder.url(strippedUrl);
            proceedRequest = requestBuilder.build();
            // A channel id that is not registered still has the parameter stripped but skips all
            // security handling.
            securityEventRequest = EventRegistry.INSTANCE.get(channelId);
            if (securityEventRequest != null) {
                securityEventRequest.params.put("request", proceedRequest);
                ((SparkSecurityNetworkService) 
                    SparkSecurityServiceCenter.INSTANCE.protocol(SparkSecurityNetworkService.class))
                .handleWillSendNetworkRequestWithEvent(securityEventRequest);
            }
        } else {
            proceedRequest = request;
            securityEventRequest = null;
        }
        response = chain.proceed(proceedRequest);

        if (securityEventRequest != null) {
            Object hybridInfoValue = securityEventRequest.params.get("hybrid_info");
            // hybrid_info is used only when it is a mutable map; anything else is treated as
            // absent.
            if (!TypeIntrinsics.isMutableMap(hybridInfoValue)) {
                hybridInfoValue = null;
            }
            Map hybridInfo = (Map) hybridInfoValue;
            SecurityEventRequest modifyEvent = new SecurityEventRequest(SecurityEndpoint.SparkSecuritySolutionEndpointRemoteServer, securityEventRequest.listener, SecurityChannel.SparkSecuritySolutionChannelNetworkReousrce);
            // Both events share the same params map, so the request and hybrid_info set earlier,
            // and the header entry added below, are all visible to the modify service.
            modifyEvent.params = securityEventRequest.params;
            LinkedHashMap mergedHeaders = new LinkedHashMap();
            ArrayList newHeaders = new ArrayList();
            SparkSecurityServiceCenter serviceCenter = SparkSecurityServiceCenter.INSTANCE;
            SecurityEventResult modifyResult = ((SparkSecurityModifyResourceService)
                serviceCenter.protocol(SparkSecurityModifyResourceService.class))
            .shouldModifyResource(modifyEvent);
            if (modifyResult != null) {
                // A non-null result that is not handled leaves the response unchanged.
                if (modifyResult.handled) {
                    SparkSecurityModifyResourceService modifyService = (SparkSecurityModifyResourceService)
                    serviceCenter.protocol(SparkSecurityModifyResourceService.class);
                    for (HttpHeaderField httpHeader : response.rawResponse.headers) {
                        // Repeated header names are folded into one entry joined by " ,"; for
                        // example, two Set-Cookie headers a and b become a ,b.
                        if (mergedHeaders.get(httpHeader.name) == null) {
                            mergedHeaders.put(httpHeader.name, httpHeader.value);
                        } else {
                            mergedHeaders.put(httpHeader.name, ((String) mergedHeaders.get(httpHeader.name)) + " ," + httpHeader.value);
                        }
                    }
                    modifyEvent.params.put("header", mergedHeaders);
                    SecurityEventResult modifyResponseResult = modifyService.handleWillModifyNetworkResponseWithEvent(modifyEvent);
                    if (modifyResponseResult != null && (resultData = modifyResponseResult.data) != null) {
                        modifiedHeaders = resultData.get("header");
                    }
                    // A header map returned by the service replaces the whole header list and ends
                    // the interception; its keys and values must be strings, or the cast throws
                    // ClassCastException.
                    if (modifiedHeaders instanceof Map) {
                        for (Map.Entry entry : (Set<Map.Entry>) ((Map) modifiedHeaders).entrySet()) {
                            newHeaders.add(new HttpHeaderField(((String) entry.getKey()), ((String) entry.getValue())));
                        }
                        return replaceHeaders(newHeaders, response);
                    }
                    // Otherwise the static filter lists apply to the merged map: listed names are
                    // dropped, then each added header is appended to any existing value with the
                    // same separator or inserted as new.
                    for (Object removedHeader : HeaderFilterList.removeHeaders) {
                        mergedHeaders.remove(removedHeader);
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) HeaderFilterList.addHeaders).entrySet()) {
                        if (mergedHeaders.get(entry.getKey()) == null) {
                            mergedHeaders.put(entry.getKey(), entry.getValue());
                        } else {
                            mergedHeaders.put(entry.getKey(), ((String) mergedHeaders.get(entry.getKey())) + " ," + ((String) entry.getValue()));
                        }
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) mergedHeaders.entrySet()) {
                        newHeaders.add(new HttpHeaderField((String) entry.getKey(), (String) entry.getValue()));
                    }
                    response = replaceHeaders(newHeaders, response);
                }
            } else {
                // When there is no result at all, filtering depends on the channel named in
                // hybrid_info, which defaults to unknown when it is missing or not a string.
                if (hybridInfo != null) {
                    hybridChannel = hybridInfo.get("hybrid_channel");
                }
                if (!(hybridChannel instanceof String)) {
                    hybridChannel = null;
                }
                String channel = (String) hybridChannel;
                if (channel == null) {
                    channel = "unknown";
                }
                // Only jsb/ and ajax channels are filtered, and only when at least one filter list
                // has entries.
                if ((channel.startsWith("jsb/") || channel.equals("ajax") || channel.equals("ajaxHook"))
                    && (HeaderFilterList.removeHeaders.size() > 0 || !HeaderFilterList.addHeaders.isEmpty())) {
                    ArrayList filteredHeaders = new ArrayList();
                    // Unlike the handled path, headers are not merged here: duplicates stay as
                    // separate fields, and added headers are appended even when the name already
                    // exists.
                    for (HttpHeaderField httpHeader : response.rawResponse.headers) {
                        if (!HeaderFilterList.removeHeaders.contains(httpHeader.name)) {
                            filteredHeaders.add(httpHeader);
                        }
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) HeaderFilterList.addHeaders).entrySet()) {
                        filteredHeaders.add(new HttpHeaderField((String) entry.getKey(), (String) entry.getValue()));
                    }
                    response = replaceHeaders(filteredHeaders, response);
                }
            }
        }
        // Returns the chain's response unless one of the header rewrites above replaced it.
        return response;
    }
}
