package com.bytedance.hybrid.spark.security.impl.service.gecko

import app.core.RequestExtra as CdnInfo
import X.EventMetrics
import X.EventRegistry
import X.GeckoCdnFallback
import X.GeckoCdnInfo
import X.GeckoCdnRewriteStatus
import app.core.RawRequest as HttpRequest
import app.core.RawRequestBuilder as RequestBuilder
import X.SecurityEventRequest
import X.SecurityEventResult
import X.SecurityEventStatusInfo

import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityGeckoCDNWriteService

import org.json.JSONException

/**
 * Spark Security Gecko CDN URL Rewrite Implementation
 *
 * This class implements the CDN URL rewrite functionality for Spark Security, transforming
 * original CDN URLs into the access paths configured for the current IDC. It supports special
 * handling for different bucket types (online, internal, multi-version), and provides
 * URL fallback mechanisms.
 *
 * Main features include:
 * 1. Analyzing original request URLs and extracting key segments
 * 2. Finding corresponding rewrite targets based on IDC (Internet Data Center)
 * 3. Supporting multi-version domain access
 * 4. Enabling fallback when needed
 *
 * @param getIdc Function to provide the current IDC identifier
 */
class SparkSecurityGeckoCDNWriteServiceImpl(
    val getIdc: () -> String,
) : SparkSecurityGeckoCDNWriteService {
    /**
     * Fetching both configs here caches them, so the first rewrite skips the lookup and later
     * getConfig calls return that same snapshot.
     */
    init {
        // Load both configs up front
        SparkSecurityGeckoRewriteSwitchList.getConfig()
        SparkSecurityGeckoRewriteConfigList.getConfig()
    }

    /**
     * Always true; requests that do not fit are turned away inside
     * handleWillRewriteGeckoCDNWithEvent through the status it returns.
     */
    override fun interceptable(): Boolean {
        return true
    }

    /**
     * Core method to process CDN URL rewriting
     *
     * This method analyzes the original request URL and performs the following steps:
     * 1. Extract core information from the URL (bucket, path, channel, etc.)
     * 2. Find corresponding rewrite target based on IDC
     * 3. Construct new URL and apply to request
     * 4. Set fallback information if needed
     *
     * @param securityEventRequest Security event request containing the original URL and related information
     * @return Result of security event processing, including the rewritten request and status information
     */
    @Throws(JSONException::class)
    override fun handleWillRewriteGeckoCDNWithEvent(securityEventRequest: SecurityEventRequest): SecurityEventResult {
        // Extract HTTP request from security event
        val request = securityEventRequest.params.remove("request") as? HttpRequest

        // Every exit returns this map as metrics. Status starts as REQUEST_EXCEPTION, so the
        // missing-request exit needs no further setup. The request was removed from extras above,
        // so a second call on the same event finds none.
        val metricsParamsMap = mutableMapOf<String, Any>()
        var sssGeckoCDNRewriteStatus: GeckoCdnRewriteStatus =
            GeckoCdnRewriteStatus.GECKO_CDN_REWRITE_REQUEST_EXCEPTION
        metricsParamsMap["status"] = sssGeckoCDNRewriteStatus.value

        // If no request, return directly
        if (request == null) {
            // Every exit sets successful = false. Exits are told apart by statusInfo and, on the
            // last one, by the request in extras.
            return SecurityEventResult(
                handled = false,
                data = mutableMapOf<String, Any>(),
            ).apply {
                statusInfo = SecurityEventStatusInfo(
                    sssGeckoCDNRewriteStatus,
                )
                metrics = EventMetrics(
                    metricsType = "spark_security_gecko_cdn_rewrite",
                    params = metricsParamsMap,
                )
            }
        }
        // Get current time (nanoseconds) for performance monitoring
        val startTs = System.nanoTime()

        // Get configuration
        val onlineBucketList = SparkSecurityGeckoRewriteConfigList.getConfig().onlineBucketList
        // Once a non-null model is cached, each getConfig call returns it, so these reads share
        // one snapshot.
        val internalBucketList = SparkSecurityGeckoRewriteConfigList.getConfig().internalBucketList
        val internalLooseBucketList = SparkSecurityGeckoRewriteConfigList.getConfig().internalLooseBucketList
        val multiBucketList = SparkSecurityGeckoRewriteConfigList.getConfig().multiBucketList
        val rewritePathPrefixMapping = SparkSecurityGeckoRewriteConfigList.getConfig().prefixMapping
        val rewriteChannelMapping = SparkSecurityGeckoRewriteConfigList.getConfig().channelMapping
        val rewriteIdcMapping = SparkSecurityGeckoRewriteConfigList.getConfig().idcMapping

        val stage1st = System.nanoTime()

        // Check if it's multi-version access
        val isMultiDomain = (securityEventRequest.params["isMultiDomain"] == true)

        // Get current IDC information
        val curIdc = getIdc()
        metricsParamsMap["idc"] = curIdc

        // Get rewrite config for current IDC
        val rewriteConfig = rewriteIdcMapping[curIdc]

        // remove query
        val urlStr = request.url
        val queryStartIdx = urlStr.indexOf("?")
        val urlWithoutQuery = if (queryStartIdx != -1) {
            urlStr.substring(0, queryStartIdx)
        } else {
            urlStr
        }
        metricsParamsMap["url"] = urlWithoutQuery
        // Original host of the request
        var oldDomain = request.host
        // If no matching IDC configuration, report it without rewriting
        if (rewriteConfig == null) {
            // An IDC missing from idc_mapping, including the empty default mapping, has no rewrite
            // target, so the request is left as it is.
            sssGeckoCDNRewriteStatus = GeckoCdnRewriteStatus.GECKO_CDN_REWRITE_IDC_INVALID
            metricsParamsMap["status"] = sssGeckoCDNRewriteStatus.value
            return SecurityEventResult(
                handled = false,
                data = mutableMapOf<String, Any>(),
            ).apply {
                statusInfo = SecurityEventStatusInfo(
                    sssGeckoCDNRewriteStatus,
                )
                metrics = EventMetrics(
                    metricsType = "spark_security_gecko_cdn_rewrite",
                    params = metricsParamsMap,
                )
                // Nanosecond differences are shown as milliseconds with two decimals; for example,
                // 1,234,567 ns gives "1.23".
                stageDurations = mutableMapOf(
                    "stage1" to String.format("%.2f", (stage1st - startTs) / 1000_000.0),
                    "stage2" to String.format("%.2f", (System.nanoTime() - stage1st) / 1000_000.0),
                )
            }
        }

        // isMultiDomain above is true only for a Boolean true in extras; a missing key or the
        // string "true" counts as false.
        val oldDomainKey = if (isMultiDomain) "multi_version_domain" else "domain"
        // A missing domain for this access type reports the same status as a missing IDC entry.
        val newDomain = rewriteConfig[oldDomainKey] ?: run {
            sssGeckoCDNRewriteStatus = GeckoCdnRewriteStatus.GECKO_CDN_REWRITE_IDC_INVALID
            metricsParamsMap["status"] = sssGeckoCDNRewriteStatus.value
            return SecurityEventResult(
                handled = false,
                data = mutableMapOf<String, Any>(),
            ).apply {
                statusInfo = SecurityEventStatusInfo(
                    sssGeckoCDNRewriteStatus,
                )
                metrics = EventMetrics(
                    metricsType = "spark_security_gecko_cdn_rewrite",
                    params = metricsParamsMap,
                )
                stageDurations = mutableMapOf(
                    "stage1" to String.format("%.2f", (stage1st - startTs) / 1000_000.0),
                    "stage2" to String.format("%.2f", (System.nanoTime() - stage1st) / 1000_000.0),
                )
            }
        }
        val urlPath = request.path
        // Path segments: [2] bucket, [3..5] prefix, [6] channel, [7..] remaining path
        val items = urlPath.split("/")
        // split keeps the empty segment before the leading "/". "/obj/b/p1/p2/p3/ch/f.js" gives
        // ["", "obj", "b", "p1", "p2", "p3", "ch", "f.js"], exactly 8, the fewest accepted. A path
        // ending at the channel needs a trailing "/" to pass.
        if (items.size < 8) {
            sssGeckoCDNRewriteStatus = GeckoCdnRewriteStatus.GECKO_CDN_REWRITE_PATH_INVALID
            metricsParamsMap["status"] = sssGeckoCDNRewriteStatus.value
            return SecurityEventResult(
                handled = false,
                data = mutableMapOf<String, Any>(),
            ).apply {
                statusInfo = SecurityEventStatusInfo(
                    sssGeckoCDNRewriteStatus,
                )
                metrics = EventMetrics(
                    metricsType = "spark_security_gecko_cdn_rewrite",
                    params = metricsParamsMap,
                )
                stageDurations = mutableMapOf(
                    "stage1" to String.format("%.2f", (stage1st - startTs) / 1000_000.0),
                    "stage2" to String.format("%.2f", (System.nanoTime() - stage1st) / 1000_000.0),
                )
            }
        }
        // items[1] is not checked; the rebuilt path always starts with "/obj/".
        val oldBucket = items[2]
        // The three segments are joined back with "/", so prefix_mapping keys look like
        // "p1/p2/p3", with no outer slashes.
        val oldPrefix = "${items[3]}/${items[4]}/${items[5]}"
        val oldChannel = items[6]
        metricsParamsMap["gecko_channel"] = oldChannel
        // Set only on the multi-version branch; with fallbacks enabled, it adds the online-bucket
        // fallback.
        var fallbackNeeded = false
        // Multi-version buckets are mapped to the IDC's multi bucket, if one is configured
        var newBucket = if (isMultiDomain && multiBucketList.find { it == oldBucket } != null) {
            // A fallback is needed only when the IDC names a multi_bucket different from the
            // current bucket and multi_rewrite_opt is on.
            if (rewriteConfig["multi_bucket"] != null && oldBucket != rewriteConfig["multi_bucket"]) {
                if (SparkSecurityGeckoRewriteSwitchList.getConfig().multiRewriteOpt) {
                    fallbackNeeded = true
                }
            }
            rewriteConfig["multi_bucket"] ?: oldBucket
        } else {
            // Select rewrite bucket (internal, online, etc.) based on current IDC config
            when {
                // Lists are checked in this order, so a bucket listed twice takes the first match.
                // An IDC without the matching key keeps the old bucket.
                onlineBucketList.contains(oldBucket) -> rewriteConfig["online_bucket"] ?: oldBucket
                internalBucketList.contains(oldBucket) -> rewriteConfig["internal_bucket"] ?: oldBucket
                internalLooseBucketList.contains(oldBucket) -> rewriteConfig["internal_loose_bucket"] ?: oldBucket
                // No match, keep original bucket
                else -> oldBucket
            }
        }
        // Prefix and channel mappings apply to every IDC; unmapped values pass through unchanged.
        val newPrefix = rewritePathPrefixMapping[oldPrefix] ?: oldPrefix
        val newChannel = rewriteChannelMapping[oldChannel]?.let {
            metricsParamsMap["gecko_channel"] = oldChannel
            it
        } ?: oldChannel
        val stage2nd = System.nanoTime()
        // drop(7) keeps everything after the channel, including deeper directories. For example,
        // [..., "ch", "d", "f.js"] yields "d/f.js".
        val newRelativePath = "/obj/$newBucket/$newPrefix/$newChannel/${items.drop(7).joinToString("/")}"
        // Same host and same path: nothing to rewrite
        val originUrl = request.url
        // Since the rebuilt path always starts with "/obj/", a path with a different second
        // segment never counts as equal, even when no mapping applies.
        if (oldDomain == newDomain && newRelativePath == urlPath) {
            sssGeckoCDNRewriteStatus = GeckoCdnRewriteStatus.GECKO_CDN_REWRITE_URL_EQUAL
            metricsParamsMap["status"] = sssGeckoCDNRewriteStatus.value
            return SecurityEventResult(
                handled = false,
                data = mutableMapOf<String, Any>(),
            ).apply {
                statusInfo = SecurityEventStatusInfo(
                    sssGeckoCDNRewriteStatus,
                )
                metrics = EventMetrics(
                    metricsType = "spark_security_gecko_cdn_rewrite",
                    params = metricsParamsMap,
                )
                stageDurations = mutableMapOf(
                    "stage1" to String.format("%.2f", (stage1st - startTs) / 1000_000.0),
                    "stage2" to String.format("%.2f", (stage2nd - stage1st) / 1000_000.0),
                    "stage3" to String.format("%.2f", (System.nanoTime() - stage2nd) / 1000_000.0),
                )
            }
        }

        // Extract protocol from original URL (http or https)
        val protocolEndIdx = originUrl.indexOf("//")
        // If protocol is not found, cannot rewrite
        if (protocolEndIdx == -1) {
            // This check runs after the equality exit, so a URL without "//" but with an unchanged
            // host and path reports URL_EQUAL instead.
            sssGeckoCDNRewriteStatus = GeckoCdnRewriteStatus.GECKO_CDN_REWRITE_EXCEPTION
            metricsParamsMap["status"] = sssGeckoCDNRewriteStatus.value
            return SecurityEventResult(
                handled = false,
                data = mutableMapOf<String, Any>(),
            ).apply {
                statusInfo = SecurityEventStatusInfo(
                    sssGeckoCDNRewriteStatus,
                )
                metrics = EventMetrics(
                    metricsType = "spark_security_gecko_cdn_rewrite",
                    params = metricsParamsMap,
                )
                stageDurations = mutableMapOf(
                    "stage1" to String.format("%.2f", (stage1st - startTs) / 1000_000.0),
                    "stage2" to String.format("%.2f", (stage2nd - stage1st) / 1000_000.0),
                    "stage3" to String.format("%.2f", (System.nanoTime() - stage2nd) / 1000_000.0),
                )
            }
        }
        val protocol = originUrl.substring(0, protocolEndIdx)

        // Extract query parameters from original URL
        val queryIndex = originUrl.indexOf("?")
        val queryParams = if (queryIndex != -1) {
            // The query keeps its leading "?" and everything after it, and is appended unchanged.
            originUrl.substring(queryIndex)
        } else {
            ""
        }

        // Construct new URL
        val targetUrl = "$newDomain$newRelativePath"
        // Output rewritten URL and update monitoring parameters
        metricsParamsMap["rewrite_url"] = targetUrl
        // newDomain follows "//" directly, so idc_mapping domains must be bare hosts. Example:
        // "https:" + "//" + "h2/obj/b2/p1/p2/p3/ch/f.js" + "?v=1".
        val newUrl = "$protocol//$targetUrl$queryParams"

        metricsParamsMap["url"] = urlWithoutQuery
        // Use RequestBuilder to create a copy of the request with the new URL
        val requestBuilder = RequestBuilder(request)
        requestBuilder.url(newUrl)
        val newRequest = requestBuilder.build()
        // Get or create CDN information for the request
        val cdnInfo: CdnInfo = (newRequest.tag as? GeckoCdnInfo) ?: GeckoCdnInfo()

        // Generate fallback URL (multi-version or online version)
        // If enabled, configure fallback strategy
        var fallbackUrl: String? = null
        if (SparkSecurityGeckoRewriteSwitchList.getConfig().fallbackEnable) {
            // Initialize fallback list
            cdnInfo.fallbacks = ArrayList()
            if (fallbackNeeded) {
                // newUrl is already built, so these reassignments only shape the fallback URL. It
                // uses the IDC's plain domain and online bucket, keeping the request host and
                // multi bucket when either key is absent.
                rewriteConfig.let {
                    oldDomain = it["domain"] ?: oldDomain
                    newBucket = it["online_bucket"] ?: newBucket
                }
                fallbackUrl = "$oldDomain/obj/$newBucket/$newPrefix/$newChannel/${items.drop(7).joinToString("/")}"
                (cdnInfo.fallbacks as ArrayList<GeckoCdnFallback>?)?.run {
                    val fallback = GeckoCdnFallback()
                    add(fallback)
                }
            }
            // Add default fallback information
            (cdnInfo.fallbacks as ArrayList<GeckoCdnFallback>?)?.run {
                val fallback = GeckoCdnFallback()
                add(fallback)
            }
            // This status is reported whenever fallbacks are enabled, even if only the default
            // entry was added.
            sssGeckoCDNRewriteStatus = GeckoCdnRewriteStatus.GECKO_CDN_REWRITE_SUCCESS_WITH_FALLBACK_CONFIG
            metricsParamsMap["status"] = sssGeckoCDNRewriteStatus.value
        } else {
            sssGeckoCDNRewriteStatus = GeckoCdnRewriteStatus.GECKO_CDN_REWRITE_SUCCESS_WITHOUT_FALLBACK_CONFIG
            metricsParamsMap["status"] = sssGeckoCDNRewriteStatus.value
        }
        cdnInfo.extras["gecko_cdn_write"] = true
        newRequest.tag = cdnInfo
        securityEventRequest.registry = EventRegistry.INSTANCE
        // fallbackUrl stays null unless fallback_enable is on and the multi-version fallback
        // applies.
        return SecurityEventResult(
            handled = false,
            data = mapOf(
                "request" to newRequest,
                "multi_domain_fallback_info_key" to fallbackUrl,
            ),
        ).apply {
            this.registry = securityEventRequest.registry
            statusInfo = SecurityEventStatusInfo(
                sssGeckoCDNRewriteStatus,
            )
            metrics = EventMetrics(
                metricsType = "spark_security_gecko_cdn_rewrite",
                params = metricsParamsMap,
            )
            stageDurations = mutableMapOf(
                "stage1" to String.format("%.2f", (stage1st - startTs) / 1000_000.0),
                "stage2" to String.format("%.2f", (stage2nd - stage1st) / 1000_000.0),
                "stage3" to String.format("%.2f", (System.nanoTime() - stage2nd) / 1000_000.0),
            )
        }
    } // end handleWillRewriteGeckoCDNWithEvent

}
