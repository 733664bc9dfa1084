/*
 * Keeps one SeriesContext per key in an ordered list whose last entry is current. It turns that
 * entry's common parameters, plus a video's paid-content info, into string tracking parameters on
 * a caller-supplied target. setCommonETParams adds or replaces entries, pushSeriesContext moves a
 * key to the end and removeSeriesContext drops it. Subclasses decide how a parameter is written
 * and supply the per-video values.
 */
package com.ss.android.ugc.aweme.minidrama

import app.layout.CollectionUtils
import app.layout.CommonETParams
import app.layout.ListUtils2
import app.layout.PlayVideoType
import app.layout.SeriesContext
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.service.ISeriesCommonETService
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

abstract class SeriesCommonETService : ISeriesCommonETService {

    /**
     * CopyOnWriteArrayList lets readers iterate while other threads write; order matters because
     * the last element is the current context.
     */
    val commonParamsStack = CopyOnWriteArrayList<SeriesContext>()

    override fun setCommonETParams(context: SeriesContext) {
        try {
            // Replaces the entry with the same key in place, keeping its position, or appends the
            // context as the new current one; any exception is swallowed.
            commonParamsStack.firstOrNull { it.key == context.key }
                ?.let {
                    commonParamsStack[commonParamsStack.indexOf(it)] = context
                } ?: commonParamsStack.add(context)
        } catch (e: Throwable) {
        }
    }

    fun getCommonETParams(): CommonETParams? {
        return getCurrentContext()?.commonParams
    }

    override fun monitorEvent(
        event: String?,
        category: JSONObject?,
        metric: JSONObject?,
        extra: JSONObject?
    ) {
    }

    /**
     * Every caller ignores the returned value, so a parameter only lands when the implementation
     * mutates target in place.
     */
    abstract fun <T> addParamInner(target: T, key: String, value: String): T

    override fun getSeriesEnterEntrance(
        prefix: String,
        isRecall: Boolean?,
        isPinned: Boolean?,
        isAd: Boolean?,
        isSource: Boolean?,
        tag: String?
    ): String {
        // The first true flag in this order wins: prefix "feed" with pinned set gives
        // "feed_bottom_banner". Only the ad case drops the prefix, and a null or empty tag gives
        // plain "feed".
        if (isRecall == true) {
            return "${prefix}_anchor"
        }
        if (isPinned == true) {
            return "${prefix}_bottom_banner"
        }
        if (isAd == true) {
            return "series_ads"
        }
        if (isSource == true) {
            return "${prefix}_hot_zone"
        }
        return if (tag.isNullOrEmpty()) prefix else "${prefix}_$tag"
    }

    /**
     * Falls back to DEFAULT when there is no current context or it has no play type.
     */
    override fun getPlayVideoType(): PlayVideoType? =
        getCommonETParams()?.playVideoType ?: PlayVideoType.DEFAULT

    override fun getCurrentContext(): SeriesContext? =
        if (!commonParamsStack.isEmpty()) {
            CollectionUtils.getLastItem(commonParamsStack)
        } else {
            null
        }

    override fun pushSeriesContext(context: SeriesContext) {
        // This is a no-op only when the last element has the key. Otherwise every entry with that
        // key is removed and the context is appended as current.
        if (CollectionUtils.getLastItem(commonParamsStack)?.key == context.key) {
            return
        } else {
            // Example: stack [A, B] pushed with A2, which shares A's key, becomes [B, A2].
            ListUtils2.removeAll(commonParamsStack) {
                it.key == context.key
            }
            commonParamsStack.add(context)
        }
    }

    override fun removeSeriesContext(key: String) {
        // If the removed entry was last, the one before it becomes current.
        ListUtils2.removeAll(commonParamsStack) {
            it.key == key
        }
    }

    override fun <T> appendPaidContentParam(video: Aweme?, target: T): T {
        val commonETParams = getCommonETParams()

        val paidContent = video?.isPaidContent
        try {
            // Written before any early return, so every call sets it; a null or non-paid video
            // gives "0".
            addParamInner(target, "is_collection_item", paidContent.toIntValue())
        } catch (e: Throwable) {
        }
        if (video == null || !video.isPaidContent) {
            return target
        }
        val paidContentInfo = video.mPaidContentInfo ?: return target

        val isPartialPreview = paidContentInfo.isPartialPreview
        // Partial preview takes precedence over shouldShowPreview: "2", then "1", else "0".
        val previewStatus =
            when {
                isPartialPreview ->
                    "2"

                paidContentInfo.shouldShowPreview ->
                    "1"

                else ->
                    "0"
            }
        var isPurchased = paidContentInfo.hasPurchased || paidContentInfo.hasPurchasedVideo
        // The banner-based limited-free check runs first; either source yields
        // "limited_free_series".
        val seriesState =
            if (isLimitFreeFromBanner(video)) {
                "limited_free_series"
            } else if (video.mPaidContentInfo?.isLimitedFreeShortDrama == true) {
                "limited_free_series"
            } else {
                "paid_series"
            }
        // With no current context this becomes the string "null".
        var playVideoType = commonETParams?.playVideoType?.code.toString()

        var isSeriesContinuationPlay = commonETParams?.isContinuation
        try {
            addParamInner(target, "collection_id", video.mPaidContentInfo?.paidCollectionId.toString())
            addParamInner(target, "series_state", seriesState)
            addParamInner(target, "is_intro", paidContentInfo.isPaidCollectionIntro.toIntValue())
            addParamInner(target, "preview_status", previewStatus)
            addParamInner(target, "play_video_type", playVideoType)
            addParamInner(target, "is_purchased", isPurchased.toIntValue())
            addParamInner(
                target,
                "series_category",
                video.mPaidContentInfo?.category?.toString() ?: "0"
            )
            // A non-null mob value overrides the context's flag, and only "1" gives true;
            // otherwise the context's isContinuation is used, with null written as "0".
            val continuePlayParam = getMobContinuePlayParam(video)
            if (continuePlayParam != null) {
                isSeriesContinuationPlay = (continuePlayParam == "1")
                addParamInner(target, "is_series_continuation_play", isSeriesContinuationPlay.toIntValue())
            } else {
                addParamInner(target, "is_series_continuation_play", isSeriesContinuationPlay.toIntValue())
            }
        } catch (e: Throwable) {
            // A failure here returns early and skips the entrance and source parameters below;
            // parameters already written stay on target.
            return target
        }
        try {
            var entrance = commonETParams?.entrance
            // An explicit entrance wins; otherwise one is built from entranceBase (empty when
            // null) and the context's flags and suffix.
            entrance = if (entrance.isNullOrEmpty()) {
                getSeriesEnterEntrance(
                    commonETParams?.entranceBase ?: "",
                    commonETParams?.isAnchor,
                    commonETParams?.isBottomBanner,
                    commonETParams?.isAd,
                    commonETParams?.isHotZone,
                    commonETParams?.suffix
                )
            } else {
                entrance
            }
            addParamInner(target, "series_enter_entrance", entrance)
            addParamInner(target, "is_ad", (commonETParams?.isAd).toIntValue())

            // Lookup order is the video's mob parameter, then the context's source, then its
            // fallback, then an empty string; group id and anchor type below come from source
            // only.
            val authorId = getMobParams(video, "source_author_id")
                ?: commonETParams?.source?.authorId
                ?: commonETParams?.fallback?.authorId
                ?: ""
            addParamInner(target, "source_author_id", authorId)
            val groupId = commonETParams?.source?.groupId ?: ""
            addParamInner(target, "source_group_id", groupId)
            val anchorType = commonETParams?.source?.anchorType ?: ""
            addParamInner(target, "series_anchor_type", anchorType)
            val videoId = getMobParams(video, "source_video_id")
                ?: commonETParams?.source?.videoId
                ?: commonETParams?.fallback?.videoId
                ?: ""
            addParamInner(target, "source_video_id", videoId)
            val videoType =
                getMobParams(video, "source_video_type") ?: (commonETParams?.fallback?.videoType ?: "")
            addParamInner(target, "source_video_type", videoType)
            val seriesVideoType = getSeriesVideoType(video) ?: ""
            addParamInner(target, "series_video_type", seriesVideoType)
        } catch (e: Throwable) {

        }
        return target
    }

    open fun <T> appendPaidContentParam(target: T, video: Aweme?): T {
        return target
    }

    open fun <T> appendPaidContentFcpComponentParam(video: Aweme?, target: T): T {
        return target
    }

    open fun <T> appendPaidContentFcpComponentParam(target: T, video: Aweme?): T {
        return target
    }

    open fun getSeriesVideoType(aweme: Aweme?): String? {
        return null
    }

    /**
     * Returning null makes the lookups above fall through to the context values.
     */
    open fun getMobParams(aweme: Aweme?, key: String): String? {
        return null
    }

    /**
     * Null means the continuation flag comes from the current context.
     */
    abstract fun getMobContinuePlayParam(aweme: Aweme?): String?

    fun Boolean?.toIntValue(): String {
        // Only true maps to "1"; false and null both map to "0".
        return if (this == true) {
            "1"
        } else {
            "0"
        }
    }

    abstract fun isLimitFreeFromBanner(aweme: Aweme?): Boolean

    companion object
}
