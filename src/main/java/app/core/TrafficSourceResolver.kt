/*
 * Picks a traffic source handler for a deep link request. The URI is the override URL from
 * TrafficSourceOverrides when that is non-empty, and the request's URI otherwise. Ordered rules on
 * referrer host, query parameters and scheme choose the type, and the first match wins. Handlers
 * come from a shared map, so each call overwrites the request on a reused instance.
 */
package app.core

import android.content.Intent
import android.net.Uri

object TrafficSourceResolver {
    /**
     * Built once, and the same instances serve every call.
     */
    val handlers = HashMap<TrafficSourceType, TrafficSourceHandler>().apply {
        put(TrafficSourceType.Share, ShareHandler())
        put(TrafficSourceType.Paid, PaidHandler())
        put(TrafficSourceType.OpenPlatform, OpenPlatformHandler())
        put(TrafficSourceType.Post, PostHandler())
        put(TrafficSourceType.Seo, SeoHandler())
        put(TrafficSourceType.Web, WebHandler())
        put(TrafficSourceType.Unknown, UnknownHandler())
    }

    fun resolveHandler(request: DeepLinkRequest): TrafficSourceHandler? {
        val overrideUrl = TrafficSourceOverrides.overrideUrl
        val uri = when {
            overrideUrl.isNullOrEmpty() -> request.uri
            else -> Uri.parse(overrideUrl)
        }
        // Order matters here: a onelink.me host with utm_source=edm_x resolves to Paid, not Post.
        val sourceType = when {
            uri?.host?.contains("onelink.me") == true ||
            request.intent.hasReferHost("onelink.me") ||
            TrafficSourceOverrides.skipOneLinkCheck -> TrafficSourceType.Paid
            // equals here is null-safe, so a missing refer parameter simply fails this rule.
            uri?.getQueryParameter("refer").equals("embed") -> TrafficSourceType.OpenPlatform
            TrafficSourceOverrides.skipUtmRulesCheck -> TrafficSourceType.Post
            uri?.getQueryParameter("utm_source")?.startsWith("edm_") == true -> TrafficSourceType.Post
            uri?.getQueryParameter("utm_source")?.endsWith("_msg") == true -> TrafficSourceType.Post
            uri?.scheme?.startsWith("snssdk") == true &&
            uri.getQueryParameter("refer") == "web" &&
            uri.getQueryParameter("gd_label") == "click_wap_unknown" -> TrafficSourceType.Web
            uri?.getQueryParameter("utm_campaign").equals("client_share") -> TrafficSourceType.Share
            else -> when {
                request.intent.hasReferHost("tiktok") -> TrafficSourceType.Unknown
                else -> TrafficSourceType.Seo
            }
        }
        return handlers[sourceType]?.apply {
            this.request = request
        }
    }

    /**
     * Reads EXTRA_REFERRER, falling back to EXTRA_REFERRER_NAME, and checks whether its host
     * contains the given text. A null intent, missing extras or no referrer all give false.
     */
    fun Intent?.hasReferHost(refer: String): Boolean {
        var hasRefer = false
        this?.extras?.let {
            val referrer = (
                it.get(Intent.EXTRA_REFERRER)?.toString() ?: this.getStringExtra(Intent.EXTRA_REFERRER_NAME)
            ) ?: return false
            val referrerUri = Uri.parse(referrer) ?: return false

            hasRefer = referrerUri.host?.contains(refer) ?: false
        }
        return hasRefer
    }
}
