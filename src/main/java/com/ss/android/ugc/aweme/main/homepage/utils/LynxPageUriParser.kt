/*
 * Builds Lynx page URLs for music, marketplace, challenge, profile and search pages by appending
 * query parameters to a base URL. It also works out a video's background-music mode, its download
 * URL and the stored share platforms. The download path runs from getDownloadUrl through
 * selectUrl. For logged-out users in transcode modes 2 and 3 it then goes into
 * resolveMiscDownloadUrl, which reads a JSON string through the shared gson field, and choices are
 * reported to DownloadReporter along the way. The builders keep no state; they only read config
 * flags at call time. getSharePlatforms reads shared preferences and turns any failure into an
 * empty string.
 */
package com.ss.android.ugc.aweme.main.homepage.utils

import X.AppContextHolder
import X.AuthorIdUtils
import X.DiscoverConfig
import X.DownloadReporter
import X.JsonParser
import X.ListUtils2
import X.MarketplaceConfig
import X.SearchPageEventRegistry
import X.SearchPageType
import com.google.gson.annotations.SerializedName
import X.SharedPrefsProvider
import X.ShareListUtils
import X.TranscodeUtils
import X.UrlHelper
import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.minilite.feed.model.AwemeStatus
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.share.model.SharePlatformModel
import java.io.Serializable
import java.util.Collections

/**
 * Helpers that build Lynx page URLs and resolve share and download values for them.
 */
object LynxPageUriParser {

    @JvmField
    val gson = Gson()

    /**
     * Target type for the miscDownloadAddrs JSON, whose suffix_scene key fills urlModel; when
     * urlModel is null, resolveMiscDownloadUrl returns its fallback.
     */
    data class MiscDownload(
        @SerializedName("suffix_scene")
        val urlModel: UrlModel?,
    ) : Serializable

    /**
     * The fixed keys type, music_id, hide_nav_bar and group_id come first. Optional keys are added
     * only when set: for example, beginTime 0 and endTime 15000 add only music_end_time=15000.
     * extraParams are appended after the fixed keys, so a key that is already present appears
     * twice. The two anchor lists are always appended, even when empty.
     */
    @JvmStatic
    fun buildMusicUrl(
        lynxBaseUrl: String,
        music: Music,
        groupId: String,
        enterFrom: String? = "",
        beginTime: Int = 0,
        endTime: Int = 0,
        extraParams: Map<String, String>? = null,
        anchorPropIds: String = "",
        anchorGroups: String = "",
        saf: Boolean = false,
    ): String {
        var uri = Uri.parse(lynxBaseUrl).buildUpon()
        val musicId = music.idStr
        uri.appendQueryParameter("type", "music")
        uri.appendQueryParameter("music_id", musicId)
        uri.appendQueryParameter("hide_nav_bar", "1")
        uri.appendQueryParameter("group_id", groupId)
        if (!enterFrom.isNullOrEmpty()) {
            uri.appendQueryParameter("enter_from", enterFrom)
        }
        if (beginTime != 0) {
            uri.appendQueryParameter("music_begin_time", beginTime.toString())
        }
        if (endTime != 0) {
            uri.appendQueryParameter("music_end_time", endTime.toString())
        }
        if (extraParams?.isNotEmpty() == true) {
            for ((k, v) in extraParams) {
                uri.appendQueryParameter(k, v)
            }
        }
        // SAF mode always adds both flags together.
        if (saf) {
            uri.appendQueryParameter("is_saf_mode", "true")
            uri.appendQueryParameter("cancel_open_schema_event", "1")
        }
        uri.appendQueryParameter("prop_resource_id", null)
        uri.appendQueryParameter("from_group_id_prop_list", anchorPropIds)
        uri.appendQueryParameter("from_group_id_prop_resource_list", anchorGroups)
        return uri.toString()
    }

    @JvmStatic
    fun buildMarketplaceUrl(
        lynxBaseUrl: String,
        groupId: String,
        enterFrom: String?,
    ): String {
        val uri = Uri.parse(lynxBaseUrl).buildUpon()
        uri.appendQueryParameter("type", "marketplace")
        uri.appendQueryParameter("hide_nav_bar", "1")
        uri.appendQueryParameter("group_id", groupId)
        // Read from MarketplaceConfig at each call and written as "true" or "false".
        uri.appendQueryParameter("is_marketplace_enable", MarketplaceConfig.isEnabled().toString())
        if (!enterFrom.isNullOrEmpty()) {
            uri.appendQueryParameter("enter_from", enterFrom)
        }
        return uri.toString()
    }

    @JvmStatic
    fun buildChallengeUrl(
        lynxBaseUrl: String,
        challengeId: String?,
        groupId: String,
        enterFrom: String?,
        hashtagName: String?,
        searchTagScene: String?,
        commerce: Boolean,
    ): String {
        val uri = Uri.parse(lynxBaseUrl).buildUpon()
        uri.appendQueryParameter("type", "challenge")
        uri.appendQueryParameter("hide_nav_bar", "1")
        uri.appendQueryParameter("group_id", groupId)
        // searchParams holds a JSON object with the single key is_search_tag_scene, serialized by
        // JsonParser.gson().
        uri.appendQueryParameter(
            "searchParams",
            JsonParser.gson().toJson(
                Collections.singletonMap<String, String?>(
                    "is_search_tag_scene", searchTagScene
                )
            ),
        )
        // is_commerce is always present as 1 or 0, unlike ch_id, hashtag_name and enter_from,
        // which are left out when null or empty.
        if (commerce) {
            uri.appendQueryParameter("is_commerce", "1")
        } else {
            uri.appendQueryParameter("is_commerce", "0")
        }
        if (!challengeId.isNullOrEmpty()) {
            uri.appendQueryParameter("ch_id", challengeId)
        }
        if (!hashtagName.isNullOrEmpty()) {
            uri.appendQueryParameter("hashtag_name", hashtagName)
        }
        if (!enterFrom.isNullOrEmpty()) {
            uri.appendQueryParameter("enter_from", enterFrom)
        }
        return uri.toString()
    }

    @JvmStatic
    fun getBgmMode(aweme: Aweme, currentUserId: String, isCurrentPlayingAweme: Boolean): String {
        if (!isCurrentPlayingAweme) return "none"
        val duetSetting = aweme.duetSetting
        val status: AwemeStatus? = aweme.status
        val music = aweme.music
        if (music == null || music.musicStatus == 0 || music.playUrl == null) return "none"
        if ((music.playUrl != null && music.playUrl.urlList != null && music.playUrl.urlList.isEmpty()) ||
            (status != null && status.videoMuteInfo != null && status.videoMuteInfo!!.isMute && status.videoMuteInfo!!.isCopyrightViolation)
        ) {
            return "none"
        }
        if (duetSetting != 0 && duetSetting != 1) return "none"
        val durationInSeconds = if (aweme.video != null) aweme.video!!.videoLength else null
        // A videoLength above 60500 (63000 minus 2500) gives "gray" before the author check, so
        // even the author gets gray for such a video.
        if (durationInSeconds != null && durationInSeconds > 63000 - 2500) return "gray"
        // Example: with duetSetting 1 and videoLength 30000, the author gets "highlight" here,
        // while any other viewer reaches the next check and gets "gray".
        if (currentUserId == AuthorIdUtils.getAuthorId(aweme)) return "highlight"
        if (duetSetting == 1 ||
            (music.playUrl != null && music.playUrl.urlList != null && music.playUrl.urlList.isEmpty())
        ) {
            return "gray"
        }
        return "highlight"
    }

    /**
     * Build a profile URL, keeping the base URL's query parameters.
     */
    @JvmStatic
    fun buildProfileUrl(
        lynxBaseUrl: String,
        awemeId: String,
        enterFrom: String?,
        sourceParams: Map<String, String?>?,
        uniqueId: String,
        authorId: String,
    ): String {
        // queryParameterNames is a set and getQueryParameter returns the first value, so a key
        // repeated in the base URL is re-added once, with its first value.
        val sourceUri = Uri.parse(lynxBaseUrl)
        val queryParams = sourceUri.queryParameterNames
        val uri = sourceUri.buildUpon().clearQuery()
        for (param in queryParams) {
            uri.appendQueryParameter(
                param,
                if ("from" == param) (enterFrom ?: "reflow") else sourceUri.getQueryParameter(param),
            )
        }
        uri.appendQueryParameter("type", "profile")
        if (authorId.isNotEmpty()) {
            uri.appendQueryParameter("sec_user_id", authorId)
        }
        if (awemeId.isNotEmpty()) {
            uri.appendQueryParameter("uid", awemeId)
        }
        if (uniqueId.isNotEmpty()) {
            uri.appendQueryParameter("unique_id", uniqueId)
        }
        uri.appendQueryParameter("hide_nav_bar", "1")
        // sourceParams go last and null values are skipped; a key that matches an earlier
        // parameter adds a second occurrence.
        if (sourceParams != null) {
            for ((k, v) in sourceParams) {
                if (v != null) {
                    uri.appendQueryParameter(k, v)
                }
            }
        }
        return uri.toString()
    }

    /**
     * Select the first or the last URL from a list, or an empty string if there is none.
     * Used for download URL selection.
     */
    @JvmStatic
    fun selectUrl(urlList: List<String>?, preferFirst: Boolean): String {
        // getDownloadUrl passes isLoggedIn here, so logged-in users get the first URL and others
        // the last. A null list, or a null from ListUtils2, yields "".
        return if (preferFirst) {
            if (urlList != null) ListUtils2.getFirst(urlList) ?: "" else ""
        } else {
            if (urlList != null) ListUtils2.getLast(urlList) ?: "" else ""
        }
    }

    /**
     * Build a search URL with all query parameters.
     */
    @JvmStatic
    fun buildSearchUrl(
        enterFrom: String?,
        groupId: String,
        keyword: String?,
        uid: String?,
        clickStartTime: String?,
        isFromOutside: Int,
        imprId: String?,
        enterMethod: String?,
        tabName: String?,
        isFromVideo: Int?,
        isSearchBackCard: Boolean,
        searchType: String?,
        isMusicStickerMode: Boolean,
    ): String {
        // The base is the search-home page URL for this groupId, with the searchResult path
        // segment appended.
        val uri = Uri.parse(
            UrlHelper.appendPath(
                SearchPageEventRegistry.getPageUrl(SearchPageType.SEARCH_HOME, groupId),
                "searchResult"
            )
        ).buildUpon()
        uri.appendQueryParameter("group_id", groupId)
        uri.appendQueryParameter("firstKeyword", keyword)
        uri.appendQueryParameter("uid", uid)
        uri.appendQueryParameter("enter_method", enterMethod)
        uri.appendQueryParameter("enter_from", enterFrom)
        // search_type and impr_id default to an empty string; keyword, uid, enter_method,
        // enter_from and tab_name are passed without a default.
        uri.appendQueryParameter("search_type", searchType ?: "")
        uri.appendQueryParameter("block_back_press", "1")
        uri.appendQueryParameter("is_from_outside", isFromOutside.toString())
        uri.appendQueryParameter("impr_id", imprId ?: "")
        uri.appendQueryParameter("tab_name", tabName)
        uri.appendQueryParameter("destination", "searchResult")
        uri.appendQueryParameter("cancel_discover_req", DiscoverConfig.cancelDiscoverReq().toString())
        // The following keys are added only when their condition holds.
        if (isSearchBackCard) {
            uri.appendQueryParameter("use_rs_top1_query", "true")
        }
        if (isFromVideo != null) {
            uri.appendQueryParameter("is_from_video", isFromVideo.toString())
        }
        if (isMusicStickerMode) {
            uri.appendQueryParameter("activity_anim", "no_enter_anim")
        }
        if (!TextUtils.isEmpty(clickStartTime)) {
            uri.appendQueryParameter("click_start_time", clickStartTime)
        }
        return uri.toString()
    }

    /**
     * Resolve the download URL of [aweme] from its transcode setting.
     */
    @JvmStatic
    fun getDownloadUrl(
        aweme: Aweme,
        isLoggedIn: Boolean,
    ): String {
        // The mode comes from the transcode value. Forced transcoding overrides it to 1, but the
        // reports below still send the original transcode, or 0 when that is null.
        var reportType = aweme.awemeACLShareInfo?.downloadMaskPanel?.transcode
        if (TranscodeUtils.shouldForceTranscode(aweme)) {
            reportType = 1
        }
        if (reportType != null) {
            when (reportType) {
                // Mode 1 uses the play address and always reports with isLoggedIn. When mute is
                // true, no branch returns, and control falls through to the final "".
                1 -> if (aweme.awemeACLShareInfo?.downloadMaskPanel?.mute != true) {
                    val playAddr = aweme.video?.getPlayAddr()
                    DownloadReporter.report(
                        playAddr?.size, aweme.video?.videoLength,
                        aweme.awemeACLShareInfo?.downloadMaskPanel?.transcode ?: 0,
                        isLoggedIn,
                    )
                    return selectUrl(playAddr?.urlList, isLoggedIn)
                }
                // Mode 2 matches mode 3 but is skipped when mute is true. Example: not logged in,
                // with download URLs ["a","b"], url is "b"; if miscDownloadAddrs is empty, "b" is
                // returned without a report.
                2 -> if (aweme.awemeACLShareInfo?.downloadMaskPanel?.mute != true) {
                    val url = selectUrl(aweme.video?.downloadAddr?.urlList, isLoggedIn)
                    if (isLoggedIn) {
                        DownloadReporter.report(
                            aweme.video?.downloadAddr?.size,
                            aweme.video?.videoLength?.toInt(),
                            aweme.awemeACLShareInfo?.downloadMaskPanel?.transcode ?: 0,
                            true,
                        )
                    } else {
                        return resolveMiscDownloadUrl(aweme.video?.miscDownloadAddrs, aweme, url)
                    }
                    return url
                }
                // Mode 3 ignores mute. Logged-in users get the first download URL plus a report
                // here; others are passed on to resolveMiscDownloadUrl.
                3 -> {
                    val url = selectUrl(aweme.video?.downloadAddr?.urlList, isLoggedIn)
                    if (isLoggedIn) {
                        DownloadReporter.report(
                            aweme.video?.downloadAddr?.size,
                            aweme.video?.videoLength?.toInt(),
                            aweme.awemeACLShareInfo?.downloadMaskPanel?.transcode ?: 0,
                            true,
                        )
                    } else {
                        return resolveMiscDownloadUrl(aweme.video?.miscDownloadAddrs, aweme, url)
                    }
                    return url
                }
            }
        }
        // Reached for a null mode, any value other than 1 to 3, or modes 1 and 2 with mute true.
        return ""
    }

    /**
     * Resolve the miscDownload URL from a JSON string, falling back to [fallback].
     */
    @JvmStatic
    fun resolveMiscDownloadUrl(miscDownloadAddrs: String?, aweme: Aweme, fallback: String): String {
        // A null or empty string returns the fallback without any report.
        if (miscDownloadAddrs == null || miscDownloadAddrs.isEmpty()) return fallback
        try {
            // The result of gson.LCCII is cast to MiscDownload. Any Throwable from that call, the
            // cast or the report is caught, and the fallback is returned.
            val miscDownload = gson.LCCII(MiscDownload::class.java, miscDownloadAddrs) as MiscDownload
            // Reports with isLoggedIn false, matching the logged-out branches of getDownloadUrl
            // that call this method.
            DownloadReporter.report(
                miscDownload.urlModel?.size,
                aweme.video?.videoLength,
                aweme.awemeACLShareInfo?.downloadMaskPanel?.transcode ?: 0,
                false,
            )
            // Takes the last URL of urlModel; a null model, a null list or a null last entry gives
            // the fallback.
            return miscDownload.urlModel?.urlList?.let { ListUtils2.getLast(it) } ?: fallback
        } catch (throwable: Throwable) {
        }
        return fallback
    }

    /**
     * Get share platform names from SP storage as a JSON array string.
     */
    @JvmStatic
    fun getSharePlatforms(userId: String): String {
        try {
            // The per-user key is tried first (userId "42" reads share_platforms42); the shared
            // key is used only when that value is null.
            val prefs = SharedPrefsProvider.get(AppContextHolder.prefsName, "")
            var sharePlatformObj: Any? = prefs.get("share_platforms$userId")
            if (sharePlatformObj == null) {
                sharePlatformObj = prefs.get("share_platforms")
            }
            val sharePlatformModels: List<SharePlatformModel?>? =
                ShareListUtils.castToList<SharePlatformModel?>(sharePlatformObj)
            // The list must be non-empty and pass ShareListUtils.isValid; otherwise the method
            // returns "".
            val isValid = sharePlatformModels?.isNotEmpty() == true &&
                ShareListUtils.isValid(sharePlatformModels)
            if (isValid) {
                // Each model maps to key?.value, so null entries or keys become null elements of
                // the JSON array.
                return JsonParser.toJson(
                    sharePlatformModels.map { it?.key?.value }
                )
            }
        } catch (e: java.lang.Exception) {
        }
        // Reached for an invalid list or any exception thrown inside the try.
        return ""
    }
}
