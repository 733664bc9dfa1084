/*
 * Routes GET requests for configured hosts through a CDN-rewrite service, strips an
 * "sss-network-channel" marker from the URL and dispatches the security event registered under
 * that marker's type. It then sends the request down the chain. After the response returns, it
 * records rewrite metrics from the call's host-retry info and may replace the response headers.
 * The header filter rules come from HeaderFilterList, events come from EventRegistry, and services
 * come from SparkSecurityServiceCenter. The rewrite result and the channel event are each passed
 * to handleSparkSecurityAsyncResult after the response.
 */
package com.bytedance.hybrid.spark.security.impl

import X.CallFinishedEventInfo
import app.core.InterceptorChain as Chain
import X.ConfigHolder
import X.DefaultConfig
import X.EventRegistry
import X.GeckoCdnInfo
import X.HeaderFilterList
import app.core.HttpHeaderField as HttpHeader
import app.core.RawRequest as HttpRequest2
import X.HttpResponse
import app.core.Interceptor
import app.core.Response as NetworkResult
import app.core.RawRequestBuilder as RequestBuilder
import X.SecurityChannel
import X.SecurityEndpoint
import X.SecurityEventRequest
import X.SecurityEventResult

import com.bytedance.hybrid.spark.security.api.SparkSecurityServiceCenter
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityGeckoCDNWriteService
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityModifyResourceService
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityNetworkService
import com.bytedance.hybrid.spark.security.impl.service.gecko.SparkSecurityGeckoRewriteSwitchList

import org.json.JSONObject

class SparkSecurityTTNetIntercept : Interceptor {
    /**
     * Locking on the ConfigHolder class object keeps two interceptors built on different threads
     * from both seeing null and both assigning.
     */
    init {
        // Install the default config only if none has been set yet
        synchronized(ConfigHolder::class.java) {
            if (ConfigHolder.config == null) {
                ConfigHolder.config = DefaultConfig
            }
        }
    }

    /**
     * Runs in three phases: an optional CDN rewrite of the request, then stripping of the channel
     * marker with dispatch of its event, then the call itself. After the response comes back it
     * reports metrics and applies the header rules. The request may be replaced in each of the
     * first two phases, and later phases read the replaced one.
     */
    override fun intercept(chain: Chain): NetworkResult<*> {
        var request = chain.request

        val originUrl = request.url
        // The key is host plus path, with no scheme or query. Later it is looked up in the retry
        // info to tell whether the call fell back to the original host.
        val originHostPath = request.host() + request.path()

        var rewriteContext: SecurityEventResult? = null
        var multiDomainFallbackInfo: String? = null
        // canRewrite becomes true whenever the switch is on and the method is GET, even if the
        // host matches no list or the path is ignored. needRewrite requires a host match.
        var canRewrite = false
        var needRewrite = false
        if (SparkSecurityGeckoRewriteSwitchList.getConfig().enable && request.method == "GET") {
            val domainList = SparkSecurityGeckoRewriteSwitchList.getConfig().domainList
            val multiVersionDomainList = SparkSecurityGeckoRewriteSwitchList.getConfig().multiVersionDomainList
            val ignorePathList = SparkSecurityGeckoRewriteSwitchList.getConfig().ignorePathList
            var isMultiDomain = false
            // The multi-version list is checked first, so a host in both lists is treated as
            // multi-domain.
            if (multiVersionDomainList.contains(request.host())) {
                isMultiDomain = true
                needRewrite = true
            } else if (domainList.contains(request.host())) {
                needRewrite = true
            }
            if (needRewrite) {
                var isIgnoredPath = false
                // The match is a substring test, so an ignore entry "/api" also skips a path like
                // "/v1/api/x". The first hit ends the loop.
                for (ignorePath in ignorePathList) {
                    if (request.path().contains(ignorePath)) {
                        isIgnoredPath = true
                        break
                    }
                }
                if (!isIgnoredPath) {
                    val rewriteService =
                        SparkSecurityServiceCenter.protocol<SparkSecurityGeckoCDNWriteService>()
                    val rewriteRequest =
                        SecurityEventRequest(
                            emitter = SecurityEndpoint.SparkSecuritySolutionEndpointNative,
                            listener = SecurityEndpoint.SPARK_SECURITY_SOLUTION_ENDPOINT_GECKOCDN,
                            type = SecurityChannel.SparkSecuritySolutionChannelNetworkReousrce
                        )
                    rewriteRequest.params["request"] = request
                    rewriteRequest.params["URL"] = originUrl
                    rewriteRequest.params["isMultiDomain"] = isMultiDomain
                    // rewriteContext is kept after this call because its metrics are filled in
                    // after the response arrives.
                    rewriteContext = rewriteService.handleWillRewriteGeckoCDNWithEvent(rewriteRequest)
                    val data = rewriteContext?.data
                    // The "request" and fallback entries are removed from the result's data while
                    // being read. A non-request value leaves the original request in place, and a
                    // non-String value leaves the fallback info null.
                    if (data is MutableMap<*, *>) {
                        val mapData = data as MutableMap<String, Any?>
                        val newRequest = mapData.remove("request")
                        if (newRequest is HttpRequest2) {
                            request = newRequest
                        }
                        val multiDomainFallbackInfoStr = mapData.remove("multi_domain_fallback_info_key")
                        if (multiDomainFallbackInfoStr is String) {
                            multiDomainFallbackInfo = multiDomainFallbackInfoStr
                        }
                    }
                }
            }
            canRewrite = true
        }

        var rewriteURL = ""
        // The marker is searched in the possibly rewritten URL, not in originUrl.
        val index = request.url.indexOf("sss-network-channel")
        var eventRequest: SecurityEventRequest? = null
        if (index != -1) {
            // 19 is the length of "sss-network-channel"; the channel type is the 13 chars after '='
            val type =
                request.url.substring(
                    index + 19 + 1,
                    index + 19 + 14
                )
            // The '&' case removes the '&', the marker, '=' and the 13-character value. For
            // example, "h/p?a=1&sss-network-channel=XXXXXXXXXXXXX&b=2" becomes "h/p?a=1&b=2".
            if (index != 0 && (request.url[index - 1] == '&')) {
                rewriteURL =
                    request.url.removeRange(
                        index - 1,
                        index + 19 + 14
                    ).toString()
            } else if (index != 0 && (request.url[index - 1] == '?')) {
                // After '?' with more text following, the character right after the value is
                // removed too, so "?sss-network-channel=XXXXXXXXXXXXX&b=2" becomes "?b=2". When
                // the value ends the URL, the '?' itself is removed instead. A marker at index 0,
                // or one preceded by any other character, leaves rewriteURL empty.
                rewriteURL = if (index + 19 + 14 != request.url.length) {
                    request.url.removeRange(
                        index,
                        index + 19 + 15
                    ).toString()
                } else {
                    request.url.removeRange(
                        index - 1,
                        index + 19 + 14
                    ).toString()
                }
            }

            // The request is rebuilt only when the marker was actually removed. Otherwise the URL
            // still carries it, although the type was still read.
            if (rewriteURL != "") {
                request = RequestBuilder(request)
                    .url(rewriteURL)
                    .build()
            }
            // A null lookup skips all channel-event work, both here and after the response.
            eventRequest = EventRegistry.find(type)

            if (eventRequest != null) {
                eventRequest.params["request"] = request
                // finalRequestUrl is the empty string when the marker could not be stripped.
                eventRequest.params["finalRequestUrl"] = rewriteURL
                if (canRewrite) {
                    eventRequest.params["can_rewrite"] = true
                    eventRequest.params["need_rewrite"] = needRewrite
                }
                // The "URL" parameter is set only when the host matched a rewrite list, and its
                // value is the stripped URL rather than the CDN one.
                if (needRewrite) {
                    EventRegistry.setParam(
                        eventRequest,
                        "URL",
                        rewriteURL
                    )
                }
                SparkSecurityServiceCenter.protocol<SparkSecurityNetworkService>()
                    .handleWillSendNetworkRequestWithEvent(eventRequest)
            }
        }

        var response = chain.proceed(request)

        if (needRewrite) {
            // This is the host and path of the request actually sent, which may be the CDN
            // address. It is the key into the retry info.
            val finalCDnURL = request.host() + request.path()
            rewriteContext?.let { rewriteResult ->
                val monitor = rewriteResult.metrics
                if (monitor != null) {
                    val statusCode: Int = response.response.code
                    // Codes below 200 or at 400 and above count as failures, so 304 reports
                    // success and 404 reports failure with its code.
                    val requestStatusIsFail = statusCode < 200 || statusCode >= 400
                    if (!requestStatusIsFail) {
                        monitor.attrs["request_success"] = "1"
                    } else {
                        monitor.attrs["request_success"] = "0"
                        monitor.attrs["response_error_code"] = statusCode
                    }

                    val rotationHostRetryInfo: JSONObject? = chain.call.rotationHostRetryInfo

                    val finalCDNRetryInfo =
                        rotationHostRetryInfo?.optJSONObject(finalCDnURL)

                    var code = 0
                    var finalCDNCost = 0
                    var multiDomainFallbackRetryInfo: JSONObject? = null
                    var gotoOriginURL = "0"

                    // If either retry entry is missing, the metrics keep their defaults: status
                    // code 0, cost 0 and is_fallback "0".
                    if (rotationHostRetryInfo != null && finalCDNRetryInfo != null) {

                        val callFinishEventInfo = response.response.tag as? CallFinishedEventInfo

                        code = finalCDNRetryInfo.optInt("code")

                        multiDomainFallbackRetryInfo = rotationHostRetryInfo.optJSONObject(multiDomainFallbackInfo)

                        // With a fallback-domain entry, both the reported code and the starting
                        // cost come from it, and both URLs are listed, separated by a comma.
                        if (multiDomainFallbackRetryInfo != null) {
                            finalCDNCost = multiDomainFallbackRetryInfo.optInt(
                                "request_duration"
                            )
                            monitor.attrs["rewrite_url"] =
                                if (multiDomainFallbackInfo != null) multiDomainFallbackInfo else ""
                            callFinishEventInfo?.rewriteInfo?.put(
                                "geckocdn_rewrite_final_cdn_url",
                                multiDomainFallbackInfo
                            )

                            code = multiDomainFallbackRetryInfo.optInt("code")

                            monitor.attrs["rewrite_url_list"] = "${finalCDnURL},${multiDomainFallbackInfo}"
                        } else {
                            monitor.attrs["rewrite_url_list"] = finalCDnURL
                        }

                        val originURLRetryInfo =
                            rotationHostRetryInfo.optJSONObject(originHostPath)

                        // Retry info keyed by the original host and path means the call went back
                        // to the original host. In that case the CDN attempt's duration is added,
                        // so a fallback duration of 120 plus a CDN duration of 80 gives 200.
                        if (originURLRetryInfo != null) {
                            gotoOriginURL = "1"
                            finalCDNCost += finalCDNRetryInfo.optInt(
                                "request_duration"
                            )
                            callFinishEventInfo?.rewriteInfo?.put(
                                "geckocdn_rewrite_final_cdn_url",
                                originUrl
                            )
                        } else {
                            // Without origin retry info, the rewritten URL is recorded as final.
                            // The call is also flagged as redirected when the request tag's
                            // writeInfo has gecko_cdn_write set to true.
                            callFinishEventInfo?.rewriteInfo?.put(
                                "geckocdn_rewrite_final_cdn_url",
                                request.url
                            )

                            val geckoRequestMetadata = request.tag
                            if (geckoRequestMetadata is GeckoCdnInfo) {
                                if (geckoRequestMetadata.writeInfo?.optBoolean("gecko_cdn_write") == true) {
                                    callFinishEventInfo?.rewriteInfo?.put("geckocdn_redirected", true)
                                }
                            }
                        }
                    }

                    monitor.attrs["rewrite_status_code"] = code

                    // whether query multi target domain code and rewrite gecko cdn all fail, fallback to origin url
                    monitor.attrs["is_fallback"] = gotoOriginURL

                    monitor.attrs["retry_timing"] = finalCDNCost
                }

                // The rewrite result is handed on even when it carries no metrics.
                SparkSecurityServiceCenter.handleSparkSecurityAsyncResult(rewriteResult)
            }

        }

        if (eventRequest != null) {
            // This reports the channel event's info in a new result built with false and null.
            SparkSecurityServiceCenter.handleSparkSecurityAsyncResult(
                SecurityEventResult(
                    false,
                    null
                ).apply {
                    info = eventRequest.info
                }
            )
            // hybrid_info is used only when it is a mutable map. Otherwise the channel below is
            // read as "unknown".
            val rawHybridInfo = eventRequest.params["hybrid_info"]
            val hybridInfo = if (rawHybridInfo is MutableMap<*, *>) {
                rawHybridInfo as Map<String, Any>
            } else null

            // Params are assigned by reference, so the "header" entry added below also appears in
            // eventRequest.params.
            val serverEventRequest = SecurityEventRequest(
                emitter = SecurityEndpoint.SparkSecuritySolutionEndpointRemoteServer,
                listener = eventRequest.listener,
                type = SecurityChannel.SparkSecuritySolutionChannelNetworkReousrce
            ).apply {
                params = eventRequest.params
            }
            val headerMap = mutableMapOf<String, String>()
            val headers = mutableListOf<HttpHeader>()

            val headerEventResult = SparkSecurityServiceCenter.protocol<SparkSecurityModifyResourceService>()
                .shouldModifyResource(serverEventRequest)
            // With no service result, headers change only for "jsb/" channels, "ajax" and
            // "ajaxHook", and only when the filter list ignores or adds something. Ignored names
            // are dropped and extra headers are appended.
            if (headerEventResult == null) {
                val channel = hybridInfo?.get("hybrid_channel") as? String ?: "unknown"
                if (channel.startsWith("jsb/") || channel == "ajax" || channel == "ajaxHook") {
                    if (HeaderFilterList.ignoredNames.size > 0 || !HeaderFilterList.extraHeaders
                            .isEmpty()
                    ) {
                        for (header in response.response.headers) {
                            if (!HeaderFilterList.ignoredNames.contains(header.name)) {
                                headers.add(header)
                            }
                        }
                        for ((key, value) in HeaderFilterList.extraHeaders) {
                            headers.add(HttpHeader(key, value))
                        }
                        response = replaceHeaders(headers, response)
                    }
                }
            } else if (headerEventResult.handled) {
                // Intercept
                val headerService =
                    SparkSecurityServiceCenter.protocol<SparkSecurityModifyResourceService>()
                // Repeated header names are merged into one value joined by " ,". For example, two
                // "Set-Cookie" values "a" and "b" become "a ,b".
                for (header in response.response.headers) {
                    if (headerMap[header.name] == null) {
                        headerMap[header.name] = header.value
                    } else {
                        headerMap[header.name] = headerMap[header.name] + " ," + header.value
                    }
                }
                serverEventRequest.params["header"] = headerMap
                val headerResultEvent = headerService.handleWillModifyNetworkResponseWithEvent(
                    serverEventRequest
                )
                // A "header" map in the service's reply replaces the response headers entirely,
                // minus ignored names and plus the extras. This path returns at once.
                if (headerResultEvent != null) {
                    val tempHeaderMap = headerResultEvent.data?.get("header")
                    if (tempHeaderMap is Map<*, *>) {
                        for (entry in tempHeaderMap.entries) {
                            val key = entry.key as String
                            if (!HeaderFilterList.ignoredNames.contains(key)) {
                                headers.add(HttpHeader(key, entry.value as String))
                            }
                        }
                        for ((key, value) in HeaderFilterList.extraHeaders) {
                            headers.add(HttpHeader(key, value))
                        }
                        return replaceHeaders(headers, response)
                    }
                }
                // Without a usable reply, the merged map is used instead. Ignored names are
                // removed, and extras are joined onto any existing value with " ,". When
                // shouldModifyResource returns a result that is not handled, the response is left
                // as it is.
                for (name in HeaderFilterList.ignoredNames) {
                    headerMap.remove(name)
                }
                for ((key, value) in HeaderFilterList.extraHeaders) {
                    if (headerMap[key] == null) {
                        headerMap[key] = value
                    } else {
                        headerMap[key] = headerMap[key] + " ," + value
                    }
                }
                for (entry in headerMap.entries) {
                    headers.add(HttpHeader(entry.key, entry.value))
                }
                response = replaceHeaders(headers, response)
            }
        }
        return response
    }

    /**
     * Copies the request, code, message, handshake, tag and WebSocket-upgrade flag into a new
     * response with only the headers swapped. A success keeps its body and a failure keeps its
     * error.
     */
    fun replaceHeaders(headers: List<HttpHeader>, result: NetworkResult<*>): NetworkResult<*> {
        return if (result.isSuccess()) {
            NetworkResult.successResult(
                result.body,
                HttpResponse(
                    result.response.request,
                    result.response.code,
                    result.response.message,
                    headers,
                    result.response.handshake
                ).apply {
                    tag = result.response.tag
                    isWsupgrade = result.response.isWsupgrade
                })
        } else {
            NetworkResult.failureResult(
                result.error,
                HttpResponse(
                    result.response.request,
                    result.response.code,
                    result.response.message,
                    headers,
                    result.response.handshake
                ).apply {
                    tag = result.response.tag
                    isWsupgrade = result.response.isWsupgrade
                })
        }
    }
}
