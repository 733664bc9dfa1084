/*
 * Fills event-tracking parameters for series and mini-drama videos into whatever parameter
 * container the caller passes, and returns that same container. appendPaidContentParam works out
 * an enter_from value, derives flags from the video's banners, paid-content info and extra params,
 * and writes each entry through addParamInner, which picks a write method based on the container's
 * runtime type. When enter_from is homepage_series, it reads the dramaTabETParams map that
 * setDramaTabETParam last filled, so that setter must run first for those values to appear.
 * getInstance prefers a registered service and otherwise lazily creates one shared instance.
 */
package com.ss.android.ugc.aweme.minidrama.impl

import X.ChainedEventParams
import X.HashMapParams
import X.MapParams
import X.MapUtils
import X.AwemeTypeChecker
import X.DramaFeedChecker
import X.MonitorReporter
import X.PaidContentFeatures
import X.SeriesCardHelper
import X.SeriesFeedTypeHelper
import X.StringUtils
import X.HotZoneChecker
import X.ServiceRegistry

import android.net.Uri
import android.os.Bundle

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.series.common.serviceimpl.SeriesCommonETService
import com.ss.android.ugc.aweme.service.ISeriesCommonETService

import kotlin.Pair

import org.json.JSONObject

class SeriesCommonETServiceImpl: SeriesCommonETService() {
    override fun <T> appendPaidContentParam(aweme: Aweme?, params: T): T {

        // When the feature is off, the container comes back untouched and not even the superclass
        // parameters are added.
        if (!PaidContentFeatures.isEnabled()) {
            return params
        }

        // The superclass result is not used; this method keeps writing into the same params object
        // and returns it.
        super.appendPaidContentParam(aweme, params)

        // Any exception becomes null, and toString on null yields the text "null", so enterFrom is
        // never null. A Map without the key also gives "null", while a JSONObject without it gives
        // "" from optString.
        val enterFrom = runCatching {
            val awemeEnterFrom = aweme?.getExtraParams()?.get("enter_from") as? String
            // An empty or missing enter_from on the video falls through to whatever the container
            // already holds.
            if (StringUtils.isNotEmpty(awemeEnterFrom)) {
                awemeEnterFrom
            } else {
                // Fall back to the value already present in params
                when (val receiver: Any? = params) {
                    is HashMapParams -> (receiver.params as HashMap<*, *>)["enter_from"]
                    is MapParams -> receiver.params["enter_from"]
                    is ChainedEventParams -> MapUtils.findValue("enter_from", receiver.params)
                    is JSONObject -> receiver.optString("enter_from")
                    is Uri.Builder -> receiver.build().getQueryParameter("enter_from")
                    is Bundle -> receiver.getString("enter_from")
                    is Map<*, *> -> receiver["enter_from"]
                    else -> ""
                }
            }
        }.getOrNull().toString()

        // The flag needs an exact componentKey match on at least one banner. Null banners or no
        // match give false.
        val hasMikuActsOnBottomStatusbar = aweme?.banners?.any {
            it.bannerKey?.componentKey == "bottom_banner_series_mini_drama"
        } ?: false

        // A bottom button counts only for paid content that asks to show it and has non-empty
        // text. From paid_series_detail_page, the video must also be in a drama feed.
        val hasBottomButton = if (aweme != null && aweme.isPaidContent
            && aweme.mPaidContentInfo?.shouldShowBottomButton == true
            && !aweme.mPaidContentInfo?.bottomButtonText.isNullOrEmpty()
        ) {
            if (enterFrom == "paid_series_detail_page") DramaFeedChecker.isDramaFeed(aweme) else true
        } else {
            false
        }

        // The value must be the string "true". Any other value, or a missing key, gives false.
        val hasSeriesAnchor = aweme != null && aweme.getExtraParams()?.get("has_series_anchor") == "true"

       runCatching {
            addParamInner(params, "is_with_series_anchor", hasSeriesAnchor.toIntValue())
            addParamInner(params, "is_with_series_bottom_bar", (hasMikuActsOnBottomStatusbar || hasBottomButton).toIntValue())
            // Type 110 takes precedence, so its card fields are written even when enterFrom is
            // homepage_series or paid_series_detail_page. A missing card_id becomes "".
            if (aweme != null && aweme.awemeType == 110) {
                addParamInner(params, "series_card_type", SeriesCardHelper.getCardType(aweme))
                addParamInner(params, "series_card_id",
                    SeriesCardHelper.getCardParams(aweme)["card_id"] ?: "")
                addParamInner(params, "series_category", "1")
            } else if (enterFrom == "homepage_series") {
                addParamInner(
                    params, "source_series_card_type",
                    dramaTabETParams["source_series_card_type"] ?: ""
                )
                addParamInner(
                    params, "source_series_card_id",
                    dramaTabETParams["source_series_card_id"] ?: ""
                )
                addParamInner(
                    params, "source_series_card_button",
                    dramaTabETParams["source_series_card_button"] ?: ""
                )
            } else if (enterFrom == "paid_series_detail_page") {
                addParamInner(
                    obj = params,
                    paramKey = "source_series_card_type",
                    paramValue = getCommonETParams()?.sourceInfo?.sourceSeriesCardType ?:""
                )
                addParamInner(
                    params,
                    "source_series_card_id",
                    getCommonETParams()?.sourceInfo?.sourceSeriesCardId ?:""
                )
                // Writes the resolved value back, so the container ends up with the one taken from
                // the video's extra params when that was non-empty.
                addParamInner(
                    params,
                    "enter_from",
                    enterFrom
                )
            }
            // series_enter_entrance is written only when the common params supply a non-null
            // value.
            getCommonETParams()?.seriesEnterEntrance?.let {
                addParamInner(
                    obj = params,
                    paramKey = "series_enter_entrance",
                    paramValue = it
                )
            }
        }

        // Everything after this point applies only to paid content that carries paid-content info.
        if (aweme == null || !aweme.isPaidContent || aweme.mPaidContentInfo == null) {
            return params
        }

        runCatching {
            var isWithSeriesHotZone = HotZoneChecker.hasHotZone(aweme) && !AwemeTypeChecker.isExcludedType(aweme)
            addParamInner(
                obj = params,
                paramKey = "is_with_series_hot_zone",
                paramValue = isWithSeriesHotZone.toIntValue()
            )

            // Every logExtra entry is copied as-is and can overwrite keys written above, such as
            // series_feed_type or is_with_series_hot_zone.
            aweme.mPaidContentInfo?.paidContentMiniDramaInfo?.logExtra?.forEach { (key, value) ->
                addParamInner(params, key, value)
            }

            // Outside a drama feed on the paid detail page, the feed type comes from the stored
            // source info instead of being computed from the video.
            if (enterFrom == "paid_series_detail_page" && !DramaFeedChecker.isDramaFeed(aweme)) {
                addParamInner(
                    params,
                    "series_feed_type",
                    getCommonETParams()?.sourceInfo?.seriesFeedType ?:""
                )
            } else {
                addParamInner(params, "series_feed_type",
                    SeriesFeedTypeHelper.getFeedType(aweme, enterFrom))
            }
        }

        return params
    }
    /**
     * A missing key or a non-String value both give null rather than a converted string.
     */
    override fun getMobParams(aweme: Aweme, key: String): String? {
        return aweme.getExtraParams()?.get(key).let {
            when(it) {
                is String -> it
                else -> null
            }
        }
    }

    override fun getDramaDNUVideoLoginContext(): Pair<String, String>? {
        return null
    }

    /**
     * Replaces the whole map instead of merging into it; passing null just empties it.
     */
    override fun setDramaTabETParam(params: Map<String, String>?) {
        dramaTabETParams.clear()
        params?.let {
            dramaTabETParams.putAll(it)
        }
    }

    /**
     * Overload with the arguments in the opposite order. It delegates to the other overload and
     * returns the same params object.
     */
    override fun <T> appendPaidContentParam(
        params: T,
        aweme: Aweme?
    ): T {
         appendPaidContentParam(aweme, params)
         return params
    }

    override fun <T> addParamInner(
        obj: T,
        paramKey: String,
        paramValue: String?,
        throwExceptionIfFailed: Boolean
    ): T {
        // Errors raised by the container are swallowed, and containers of any type not listed here
        // are returned unchanged.
        runCatching {
            when (obj) {
                is MapParams -> {
                    obj.params.put(paramKey, paramValue)
                }
                is ChainedEventParams -> {
                    obj.putParam(paramKey, paramValue)
                }
                is JSONObject -> {
                    obj.put(paramKey, paramValue)
                }
                is Uri.Builder -> {
                    // appendQueryParameter adds a new entry, so writing the same key twice to a
                    // Uri.Builder leaves two query parameters.
                    obj.appendQueryParameter(paramKey, paramValue)
                }
                is MutableMap<*, *> -> {
                    (obj as? MutableMap<String, String?>)
                        ?.put(paramKey, paramValue)
                }
                is HashMap<*, *> -> {
                    (obj as? HashMap<String, String?>)
                        ?.put(paramKey, paramValue)
                }
                is Bundle -> {
                    obj.putString(paramKey, paramValue)
                }
                else -> {
                }
            }
        }
        return obj
    }

    override fun getMobContinuePlayParam(aweme: Aweme): String? {
        // Same lookup rule as getMobParams, fixed to the continuation-play key.
        return aweme.getExtraParams()?.get("is_series_continuation_play").let {
            when(it) {
                is String -> it
                else -> null
            }
        }
    }

    override fun isLimitFreeFromBanner(aweme: Aweme?): Boolean {
        return false
    }

    override fun getSeriesVideoType(aweme: Aweme?): String {
        return SeriesFeedTypeHelper.getVideoType(aweme)
    }

    override fun monitorEvent(type: String, methodParams: JSONObject?, detailParams: JSONObject?, dataHeaderParams: JSONObject?){
        MonitorReporter.report(type, methodParams, detailParams, dataHeaderParams)
    }

    companion object {
        @JvmStatic
        fun getInstance(): ISeriesCommonETService {
            // A service found in the registry is returned as-is, and the local instance is created
            // only when none is registered.
            val service = ServiceRegistry.getService(ISeriesCommonETService::class.java, false)
            if (service != null) {
                return service as ISeriesCommonETService
            }
            if (ServiceRegistry.seriesCommonETService == null) {
                // Double-checked creation under the interface class lock, so concurrent callers
                // end up sharing one SeriesCommonETServiceImpl.
                synchronized(ISeriesCommonETService::class.java) {
                    if (ServiceRegistry.seriesCommonETService == null) {
                        ServiceRegistry.seriesCommonETService = SeriesCommonETServiceImpl()
                    }
                }
            }
            return ServiceRegistry.seriesCommonETService
        }
    }

}
