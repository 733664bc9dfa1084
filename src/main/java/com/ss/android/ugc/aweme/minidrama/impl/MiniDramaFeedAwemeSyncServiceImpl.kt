/*
 * Copies the feed-visible state of one Aweme onto another and returns the target. It copies the
 * paid-content flags and prompts, the request id, the ad fields and the mini drama details, then
 * clears the target's extra params. The target's own next-episode id is read before the source's
 * mini drama info overwrites it. That id is then written back into the copied CTA config and into
 * the series banner's customized info. The target's aid replaces the id parameter in that banner's
 * tail-action schemas.
 */
package com.ss.android.ugc.aweme.minidrama.impl

import android.net.Uri

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.banner.BannerCommonAction
import com.ss.android.ugc.aweme.feed.model.banner.BannerCommonStruct
import com.ss.android.ugc.aweme.feed.model.banner.BannerCommonTailAction
import com.ss.android.ugc.aweme.feed.model.banner.BannerCommonUIStruct
import com.ss.android.ugc.aweme.service.IMiniDramaFeedAwemeSyncService

import org.json.JSONObject

class MiniDramaFeedAwemeSyncServiceImpl : IMiniDramaFeedAwemeSyncService {

    /**
     * Mutates and returns targetAweme itself. sourceAweme is only read, except for its CTA config
     * object, which is modified in place and then shared with the target.
     */
    override fun syncFeedAwemeState(sourceAweme: Aweme, targetAweme: Aweme): Aweme {
        targetAweme.apply {
            isPaidContent = sourceAweme.isPaidContent
            setRequestId(sourceAweme.requestId)
            mPaidContentInfo.apply {
                val sourceInfo = sourceAweme.mPaidContentInfo
                shouldShowPaidLabel = sourceInfo.shouldShowPaidLabel
                shouldShowInfoArea = sourceInfo.shouldShowInfoArea
                shouldShowBottomButton = sourceInfo.shouldShowBottomButton
                displayPrompt = sourceInfo.displayPrompt
                bottomButtonText = sourceInfo.bottomButtonText

                val paidContentMiniDramaInfo = sourceInfo.paidContentMiniDramaInfo
                val latestPaidContentMiniDramaInfo = mPaidContentInfo.paidContentMiniDramaInfo
                // Read from the target's existing mini drama info before the copy below overwrites
                // it. Its jumpEpisodeVideoId wins, otherwise the CTA's playNextVideoId is used,
                // and the result is null when the target has no mini drama info.
                val jumpEpisodeVideoId = latestPaidContentMiniDramaInfo?.let {
                    // CTA的展示对齐
                    val ctaPlayNextVideoId = it.ctaDisplayConfig?.playNextVideoId
                    if (it.jumpEpisodeVideoId != null) {
                        it.jumpEpisodeVideoId
                    } else {
                        ctaPlayNextVideoId
                    }
                }
                // Fields go into the target's existing info object rather than replacing it, and
                // only when both sides have mini drama info; otherwise the target's info is left
                // as it was.
                if (paidContentMiniDramaInfo != null && latestPaidContentMiniDramaInfo != null) {
                    latestPaidContentMiniDramaInfo.apply {
                        isInnerFeedRecommendVideo = paidContentMiniDramaInfo.isInnerFeedRecommendVideo
                        isJumpLastWatch = paidContentMiniDramaInfo.isJumpLastWatch
                        this.jumpEpisodeVideoId = paidContentMiniDramaInfo.jumpEpisodeVideoId
                        videoTitlePrefixForEpisodes = paidContentMiniDramaInfo.videoTitlePrefixForEpisodes
                        // Through apply, the source's CTA config gets its playNextVideoId
                        // overwritten with the preserved id, so the button keeps pointing at the
                        // target's episode; a null or empty preserved id keeps the source value.
                        ctaDisplayConfig = paidContentMiniDramaInfo.ctaDisplayConfig?.apply {
                            if (!jumpEpisodeVideoId.isNullOrEmpty()) {
                                playNextVideoId = jumpEpisodeVideoId
                            }
                        }
                    }
                    mPaidContentInfo.paidContentMiniDramaInfo = latestPaidContentMiniDramaInfo
                }
                val aid = targetAweme.aid
                // With neither a preserved episode id nor a target aid there is nothing to patch,
                // so the source banner list is reused directly.
                banners = if (jumpEpisodeVideoId.isNullOrEmpty() && aid.isNullOrEmpty()) {
                    sourceAweme.banners
                } else {
                    sourceAweme.banners?.map {
                        val key = it?.bannerKey?.componentKey
                        // Only the series mini drama bottom banner is rebuilt; every other entry,
                        // including null ones, passes through untouched.
                        if (key != "bottom_banner_series_mini_drama") {
                            return@map it
                        }
                        val customizedInfoJson = it.customizedInfo?.let { info ->
                            runCatching { JSONObject(info) }.getOrNull()
                        }
                        // True only when the parsed JSON holds boolean true under
                        // is_schema_encoded; a missing key, unparsable JSON or any other value
                        // reads as false.
                        val isSchemaEncoded = customizedInfoJson?.let { json ->
                            runCatching { json["is_schema_encoded"] }.getOrNull()
                        } == true
                        // Example: customizedInfo {"a":1} with preserved id "7" gains
                        // "next_episode_video_id":"7". If the JSON failed to parse, or there is no
                        // preserved id, the original string is kept.
                        val newCustomizedInfo = if (!jumpEpisodeVideoId.isNullOrEmpty() && customizedInfoJson != null) {
                            customizedInfoJson.putOpt("next_episode_video_id", jumpEpisodeVideoId).toString()
                        } else {
                            it.customizedInfo
                        }

                        // Schemas are rewritten only when the target has an aid. A missing
                        // tailAction or actions list falls back to the original UI struct, and so
                        // does any exception while rebuilding.
                        val bannerUIStruct = if (!aid.isNullOrEmpty()) {
                            it.bannerUIStruct?.let { bannerUIStruct ->
                                bannerUIStruct.tailAction?.actions?.let { actions ->
                                    try {
                                        BannerCommonUIStruct(
                                            bannerUIStruct.content,
                                            BannerCommonTailAction(
                                                actions.map { action ->
                                                    val schema = action.schema
                                                    // Encoded schemas are decoded first so the regex
                                                    // sees plain query text. Example: aid 99 turns
                                                    // ?a=1&id=42&b=2 into ?a=1&id=99&b=2, re-encoded if
                                                    // it was encoded. With no id parameter the original
                                                    // schema is returned unchanged.
                                                    val newSchema = if (schema.isNullOrEmpty()) {
                                                        schema
                                                    } else {
                                                        val decodedSchema =
                                                            if (isSchemaEncoded) Uri.decode(schema) else schema
                                                        val replaced = idParamRegex.replaceFirst(
                                                            decodedSchema,
                                                            "$1id=$aid"
                                                        )
                                                        if (replaced == decodedSchema) {
                                                            schema
                                                        } else {
                                                            if (isSchemaEncoded) Uri.encode(replaced) else replaced
                                                        }
                                                    }
                                                    BannerCommonAction(newSchema)
                                                }
                                            )
                                        )
                                    } catch (_: Exception) {
                                        bannerUIStruct
                                    }
                                }
                            } ?: it.bannerUIStruct
                        } else {
                            it.bannerUIStruct
                        }

                        BannerCommonStruct(it.bannerKey, bannerUIStruct, newCustomizedInfo)
                    }
                }
            }
            awemeRawAd = sourceAweme.awemeRawAd
            isAd = sourceAweme.isAd()
            isSoftAd = sourceAweme.isSoftAd()
            // Extra params are cleared rather than copied, so nothing from the target's earlier
            // extra params survives the sync.
            getExtraParams().clear()
        }
        return targetAweme
    }

    /**
     * Matches the first id parameter that follows ? or &, capturing that separator as group 1 so
     * the replacement keeps it. Keys such as episode_id do not match, because id must directly
     * follow the separator.
     */
    val idParamRegex = "([?&])id=([^&]*)".toRegex()
}
