/*
 * Builds the home-page share features. It decides which share actions and channel objects a panel
 * may offer for an item, sends direct-message shares to a contact page through a built URI, and
 * adds tracking parameters to share links before trying to shorten them. It also reports shares
 * and starts downloads before a video share. buildShareModel and createSharePanel turn a channel
 * string into one object, or null when the string is unknown or its conditions fail.
 * openShareTarget pairs pause and resume transitions through two step stacks kept in
 * ShareStepTracker, which persist between calls.
 */
package com.ss.android.ugc.aweme.share.arch

import X.AclShareHelper
import X.ActivityStack
import X.ActivityTracker
import X.AdPersonalizationAction
import X.AdReportAction
import X.AddToStoryAction
import X.AppContextHolder
import X.AwemeConstants
import X.AwemeShareHelper
import X.AwemeShareInfo
import X.AwemeSharePanel
import X.AwemeUtils
import X.BandChannel
import X.ChatMergeSettings
import X.CopyLinkAction
import X.DeleteAction
import X.DiscordChannel
import X.DislikeAction
import X.DownloadResultCallback
import X.DuetAction
import X.DuetHelper
import X.EmailChannel
import X.EnterFrom
import X.EntranceType
import X.EventCenter
import X.EventMessage
import X.EventParamsBuilder
import X.EventReporter
import X.FacebookChannel
import X.FacebookGroupChannel
import X.FacebookLiteChannel
import X.FacebookStoryChannel
import X.FavoriteAction
import X.FavoriteSettings
import X.GoogleMessagesChannel
import X.ImageResizeContinuation
import X.ImageShareCallback
import X.ImageShareContinuation
import X.ImgurChannel
import X.InstagramChannel
import X.InstagramStoryChannel
import X.JsonParser
import X.JsonUtils
import X.KakaoTalkChannel
import X.KakaoTalkExperiment
import X.Lemon8Channel
import X.LineChannel
import X.LivePhotoAction
import X.MessengerChannel
import X.MoreChannel
import X.OpenBrowserAction
import X.PageState
import X.PageStateEvent
import X.PinterestChannel
import X.PrivacySettingAction
import X.PromoteAction
import X.RedditChannel
import X.RefreshAction
import X.ReportAction
import X.ReportHashtagAction
import X.ReportMusicAction
import X.ReportStickerAction
import X.RepostHelper
import X.RepostRestriction
import X.RepostSettings
import X.RequestMode
import X.SaveAction
import X.SaveImageAction
import X.SaveSettings
import X.ServiceRegistry
import X.ShareAction
import X.ShareActionHelper
import X.ShareActionListener
import X.ShareActivityHost
import X.ShareChecker
import X.ShareContentFactory
import X.ShareCoverConfig
import X.ShareEntry
import X.ShareEventLogger
import X.ShareEventReporter
import X.ShareExecutors
import X.ShareExperiment
import X.ShareHelper
import X.ShareLocalFileTask
import X.ShareOpenConfig
import X.SharePanelChannel
import X.ShareParams
import X.SharePlatform
import X.ShareResultHandler
import X.ShareRouter
import X.ShareSchemaHelper
import X.ShareSource
import X.ShareStep
import X.ShareStepTracker
import X.ShareVideoHelper
import X.ShortLinkSettings
import X.SmsChannel
import X.SnapchatChannel
import X.StoryExperiment
import X.StoryHelper
import X.StorySettings
import X.TelegramChannel
import X.TextHelper
import X.TwitterChannel
import X.UserSession
import X.VideoDownloader
import X.ViberChannel
import X.VkChannel
import X.WhatsAppBusinessChannel
import X.WhatsAppChannel
import X.WhatsAppStatusChannel
import X.ZaloChannel
import X.ZeroRatingEntranceProvider
import X.ZeroRatingShareAction
import X._1c1
import X._9xE
import Y.ACallableS0S1100000_1
import Y.ACallableS0S2200000_1
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.bytedance.hybrid.spark.page.SparkActivity
import com.bytedance.tiktok.go.live.wallpaper.api.ILiveWallpaperService
import com.ss.android.ugc.aweme.IHomePageShareService
import com.ss.android.ugc.aweme.compliance.business.whythisvideo.WhyThisVideoService
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.minilite.feed.model.AwemeStatus
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.pagestate.PageStatesServiceImpl
import com.ss.android.ugc.aweme.share.channel.CopyLinkChannel
import com.ss.android.ugc.aweme.share.channel.DnuExchangeChannel
import com.ss.android.ugc.aweme.share.channel.ImChannel
import com.ss.android.ugc.aweme.share.channel.RepostChannel
import com.ss.android.ugc.aweme.share.dnuexchange.DnuExchangeAppInfo
import com.ss.android.ugc.aweme.share.request.ShortenApi
import com.tiktok.lite.go.R
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

class HomePageShareServiceImpl : IHomePageShareService {
    /**
     * Builds a contact-page deep link from the share package and opens it in one-off mode, with
     * SELECT_CONTACT as the next step.
     */
    override fun showShareSheet(
        activity: Activity,
        shareParams: ShareParams,
        num: Int?,
        bundle: Bundle?,
    ) {
        val bsp = shareParams.sharePackage
        val request: RequestMode = RequestMode.ONE_OFF
        val next: ShareStep = ShareStep.SELECT_CONTACT
        val style: ShareEntry = ShareEntry.DM_CONTACT
        // The send id falls back to the hash of the share URL when the package has no unique id.
        // For example, an empty uniqueId with url "a" gives "97".
        val shareId = bsp.uniqueId.let {
            it.ifEmpty { bsp.url.hashCode().toString() }
        }
        val url = ShareSchemaHelper.getSchema(style)
        val builder = Uri.parse(url).buildUpon()
        // Copies these keys from the package extras onto the builder through
        // ShareActionHelper.appendFromBundle, so they come before the fixed parameters added
        // below.
        bsp.extras.run {
            ShareActionHelper.appendFromBundle(this, builder, "im_contact_type")
            ShareActionHelper.appendFromBundle(this, builder, "im_clientId")
            ShareActionHelper.appendFromBundle(this, builder, "im_conversationId")
            ShareActionHelper.appendFromBundle(this, builder, "im_msgType")
            ShareActionHelper.appendFromBundle(this, builder, "im_share_cover_url")
            ShareActionHelper.appendFromBundle(this, builder, "im_send_id")
            ShareActionHelper.appendFromBundle(this, builder, "chat_forward")
            ShareActionHelper.appendFromBundle(this, builder, "im_share_author_id")
            ShareActionHelper.appendFromBundle(this, builder, "im_share_is_story")
        }

        // Uri.Builder.appendQueryParameter adds a value and does not replace one. A key set both
        // here and from the extras therefore appears more than once in the query. A missing
        // "video_cover" becomes an empty cover parameter.
        val targetUri = builder
            .appendQueryParameter("share_url", bsp.url)
            .appendQueryParameter("enter_from", "message")
            .appendQueryParameter("enter_method", "cell")
            .appendQueryParameter("im_share_enter_method", "icon")
            .appendQueryParameter("im_contact_type", "share")
            .appendQueryParameter("im_share_type", "other")
            .appendQueryParameter("im_contact_type", "share")
            .appendQueryParameter("im_share_cover_url", bsp.extras.getString("video_cover") ?: "")
            .appendQueryParameter("im_send_id", shareId)
            .build()

        // queryParameterNames yields each key once, and getQueryParameter returns the first value
        // for a key. For a repeated key, the map therefore keeps the earliest appended value,
        // which may be the one copied from the extras.
        val data = targetUri.queryParameterNames.map { key ->
            key to (targetUri.getQueryParameter(key) ?: "")
        }
        // The send parameters are posted as an event before the router is called, so listeners
        // receive them before the page opens.
        EventCenter.post(
            EventMessage.create(
                "set_im_send_params",
                data.toMap()
            )
        )
        val targetUrl = targetUri.toString()

        // The open config marks the request as coming from IM and carries the cover time from
        // ShareCoverConfig and the DM_CONTACT entry key.
        val config = ShareOpenConfig(
            pageType = 8,
            coverTime = ShareCoverConfig.getCoverTime(),
            enterFromIm = true,
            nextStep = next,
            channelKey = style.key,
        )
        ShareRouter.instance.openShare(request, next, targetUrl, config, null)
    }

    /**
     * The decision is left entirely to ShareChecker.canShare.
     */
    override fun canShareFrom(bundle: ShareSource, enterFrom: String): Boolean {
        return ShareChecker.canShare(bundle, enterFrom)
    }

    /**
     * Dispatches on the panel type first and then on channelId inside the chosen helper.
     * Item-based actions are built only when aweme is non-null, "share_jsb" supports only
     * "save_image", and any other pair yields null.
     */
    override fun buildShareModel(
        shareTokenPanelType: String,
        channelId: String,
        aweme: Aweme?,
        bundle: Bundle?,
    ): ShareAction? {
        return when (shareTokenPanelType) {
            "aggregate_hashtag", "aggregate_effect", "aggregate_music" -> {
                aggregateReportModel(channelId, bundle)
            }
            "web_view", "web_view_ad" -> {
                shareActionModel(channelId, bundle)
            }
            "share_jsb" -> {
                if (channelId == "save_image") SaveImageAction(bundle) else null
            }
            "aweme" -> aweme?.run {
                awemeActionModel(channelId, this, bundle)
            }
            else -> null
        }
    }

    /**
     * 处理聚合页的举报渠道
     */
    private fun aggregateReportModel(channelId: String, bundle: Bundle?): ShareAction? {
        // Each report channel maps straight to its action. The bundle is passed on unchanged and
        // may be null.
        return when (channelId) {
            "report_sticker" -> ReportStickerAction(bundle)
            "report_music" -> ReportMusicAction(bundle)
            "report_hashtag" -> ReportHashtagAction(bundle)
            else -> null
        }
    }

    /**
     * 处理一些不需要有数据看的分享渠道
     */
    private fun shareActionModel(channelId: String, bundle: Bundle?): ShareAction? {
        // "refresh" is offered only when the top activity is a SparkActivity. The other three
        // channels do not check the current activity.
        return when (channelId) {
            "refresh" -> if (ActivityStack.getTopActivity() is SparkActivity) {
                RefreshAction(bundle)
            } else null
            "ad_report" -> AdReportAction(bundle)
            "browser" -> OpenBrowserAction(bundle)
            "copy" -> CopyLinkAction(bundle)
            else -> null
        }
    }

    /**
     * 处理一些需要有一些依赖数据看的分享渠道
     */
    private fun awemeActionModel(
        channelId: String,
        aweme: Aweme,
        bundle: Bundle?,
    ): ShareAction? {
        // Each branch applies its own conditions and returns null to hide the entry, so the caller
        // can treat null as "do not show".
        return when (channelId) {
            "favorite" -> if (FavoriteSettings.isDisabled())
                null
            else FavoriteAction(aweme, bundle)
            "report" -> if (!AwemeUtils.isSelfAweme(aweme) && !aweme.isDelete && aweme != AwemeConstants.EMPTY)
                ReportAction(aweme, bundle)
            else null
            "dislike" -> {
                // Dislike needs an item that is not the user's own and an author followStatus
                // other than 1 or 2. Because && binds tighter than ||, the ad check applies only
                // to "others_homepage". For example, the recommend-feed value with followStatus 0
                // shows the entry for any item, ads included.
                val enterFrom = bundle?.getString("enter_from") ?: ""
                val followStatus = aweme.author?.followStatus
                if (!AwemeUtils.isSelfAweme(aweme) && followStatus != 1 && followStatus != 2
                    && (enterFrom == EnterFrom.RECOMMEND_FEED.value
                            || enterFrom == "others_homepage" && aweme.isAd)
                )
                    DislikeAction(aweme, bundle)
                else
                    null
            }
            "delete" -> if (AwemeUtils.isSelfAweme(aweme))
                DeleteAction(aweme, bundle)
            else null
            "ad_personalization_new" -> {
                // Personalization first requires an ad with raw ad data and aboutThisAdInfo. Then
                // a contentType of 0 hides it, and any other value, such as 1, shows it.
                val rawAd: AwemeRawAd? = aweme.awemeRawAd
                if (!(aweme.isAd && rawAd != null
                            && rawAd.aboutThisAdInfo != null)
                ) {
                    null
                } else if (rawAd.aboutThisAdInfo?.contentType != 0)
                    AdPersonalizationAction(aweme, bundle)
                else null
            }
            "privacy_setting" -> {
                if (AwemeUtils.isSelfAweme(aweme)) PrivacySettingAction(aweme, bundle)
                else null
            }
            "why_this_video" -> {
                // The entry appears only for the recommend feed, and only when either
                // WhyThisVideoService flag is on. A missing enter_from counts as an empty string
                // and hides it.
                if (
                    (bundle?.getString("enter_from") ?: "") == EnterFrom.RECOMMEND_FEED.value && (WhyThisVideoService
                        .getInstance().canShowWhyThisVideo()
                            || WhyThisVideoService.getInstance().isEnhancedLiteEnabled())
                )
                    WhyThisVideoAction(aweme, bundle)
                else null
            }
            "live_photo" -> {
                // Any Throwable thrown by the registry lookup becomes null, so the entry is hidden
                // and the panel build does not fail.
                val service: ILiveWallpaperService? = try {
                    ServiceRegistry.getService(ILiveWallpaperService::class.java, false)
                } catch (e: Throwable) {
                    null
                }
                // A null service makes the expression null, which is not equal to true. The entry
                // therefore needs a service, the settings entrance flag and a positive
                // showLiveWallpaperState.
                if (
                    service?.run {
                        this.isShowWallpaperEntranceInSettings()
                                && this.showLiveWallpaperState(aweme) > 0
                    } == true
                )
                    LivePhotoAction(aweme, bundle)
                else null
            }
            "save" -> if (AwemeUtils.isSavable(aweme)
                && SaveSettings.getSaveState(aweme) != 0)
                SaveAction(aweme, bundle)
            else null
            "add_to_story" -> if (StoryExperiment.getMode() != 3 && StoryExperiment
                    .getMode() != 2
                || !StorySettings.isEnabled() || !StoryHelper.canAddToStory(aweme)
            )
                null
            else
                AddToStoryAction(aweme, bundle)

            "promote" -> {
                // Promote needs a logged-in user, an enabled config and hasPromoteEntry between 7
                // and 10. A value of 6 hides the entry.
                if (!UserSession.instance.isLogin() || !PromoteAction.config.isEnabled()
                    || aweme.hasPromoteEntry !in arrayOf(7, 8, 9, 10)
                )
                    null
                else
                    PromoteAction(aweme, bundle)
            }
            "duet" -> {
                // Duet is hidden only when the item cannot be duetted and duet_show_type is
                // neither "gray" nor "highlight". In those two display modes, an item that cannot
                // be duetted still gets the action.
                if (!DuetHelper.canDuet(aweme) && ((bundle?.getString("duet_show_type") ?: "") != "gray"
                            && (bundle?.getString("duet_show_type") ?: "") != "highlight")
                )
                    null
                else
                    DuetAction(aweme, bundle)
            }
            else -> null
        }
    }

    /**
     * Only a SaveImageAction receives the listener. Other action types are left as they are.
     */
    override fun bindShareModel(model: ShareAction, listener: ShareActionListener) {
        if (model is SaveImageAction) {
            model.listener = listener
        }
    }


    override fun isShareEnabled(): Boolean {
        // Sharing counts as enabled only when the experiment value is exactly 1.
        return ShareExperiment.setting.value == 1
    }

    /**
     * Without a top activity the method returns at once. Fields are read with optString, so a
     * missing key becomes an empty string that is passed on as content.
     */
    override fun handleShareJson(data: JSONObject) {
        val activity = ActivityStack.getTopActivity() ?: return

        val platform = data.optString("platform")
        val title = data.optString("title")
        val desc = data.optString("desc")
        val url = data.optString("url")
        val imageUrl = data.optString("imageUrl")
        val campaign = data.optString("campaign")

        val request = ShareContentFactory.createContent(desc, title, url)
        val channel = ShareContentFactory.getHandler(platform)

        // Without an image, the text content is shared at once and logged with the platform and
        // campaign, and the image steps are skipped.
        if (imageUrl.isEmpty()) {
            channel.share(activity, request)
            ShareEventLogger.logShare(
                platform,
                campaign = campaign
            )
            return
        }

        // optInt gives 0 for missing dimensions, and these values go unchanged to
        // ImageResizeContinuation.
        val imageWidth = data.optInt("imageWidth")
        val imageHeight = data.optInt("imageHeight")

        val callback = ImageShareCallback(
            activity,
            channel,
            request,
            platform,
            campaign
        )

        // The three steps are chained in order. ACallableS0S1100000_1 and ImageResizeContinuation
        // are given ShareExecutors.background(), and ImageShareContinuation, which wraps the
        // callback, is given _1c1.LF.
        if (imageUrl.isEmpty()) {
            callback("")
        } else _1c1.LB(ACallableS0S1100000_1(activity, imageUrl, 4), ShareExecutors.background(), null)
            .LCC(ImageResizeContinuation(activity, imageWidth, imageHeight, imageUrl), ShareExecutors.background(), null)
            .LCC(ImageShareContinuation(callback, 8), _1c1.LF, null)
    }

    /**
     * Resolves a channel string to a panel channel. A null or unmatched string yields null. The
     * ShareHelper built here is the receiver, and several channels take it as their constructor
     * argument.
     */
    override fun createSharePanel(
        bundle: Bundle?,
        aweme: Aweme?,
        channel: String?,
    ): SharePanelChannel? {
        // The current activity may be null. It is handed unchanged to both the host and the result
        // handler.
        val context = ActivityTracker.instance?.getCurrentActivity()
        val fragment = ShareActivityHost(context)
        // 113 为分享结果回调的请求码
        val mLiveShare = ShareResultHandler(context, 113)
        return ShareHelper(fragment, mLiveShare).run Share@{
            when {
                // Branches are tried in order. When the experiment value is 0, "kakaotalk" matches
                // no later branch and falls to null.
                KakaoTalkExperiment.setting.value != 0 && channel == "kakaotalk" -> this.let {
                    KakaoTalkChannel()
                }
                channel == "discord" -> this.let {
                    DiscordChannel()
                }
                channel == "lemon8" -> this.let {
                    Lemon8Channel()
                }
                channel == "reddit" -> this.let {
                    RedditChannel()
                }
                channel == "snapchat" -> this.let {
                    SnapchatChannel()
                }
                channel == "imgur" -> this.let {
                    ImgurChannel()
                }
                channel == "line" -> this.let {
                    LineChannel()
                }
                channel == "pinterest" -> this.let {
                    PinterestChannel()
                }
                channel == "viber" -> this.let {
                    ViberChannel()
                }
                channel == "whatsapp_status" -> this.let {
                    WhatsAppStatusChannel()
                }
                channel == "whatsapp_business" -> this.let {
                    WhatsAppBusinessChannel()
                }
                channel == "google_messages" -> this.let {
                    GoogleMessagesChannel()
                }
                channel == "telegram" -> this.let {
                    TelegramChannel()
                }
                channel == "zalo" -> this.let {
                    ZaloChannel()
                }
                channel == "sms" -> this.let {
                    SmsChannel()
                }
                channel == "vk" -> this.let {
                    VkChannel()
                }
                channel == "email" -> this.let {
                    EmailChannel()
                }
                channel == "band" -> this.let {
                    BandChannel()
                }
                channel == "dnu_exchange" -> let {
                    // The app info is written to a field on DnuExchangeChannel itself, so it
                    // outlives this call. A null bundle or a missing key stores null.
                    DnuExchangeChannel.appInfo = bundle?.getSerializable("dnu_exchange") as DnuExchangeAppInfo?
                    this.let {
                        DnuExchangeChannel(bundle)

                    }
                }
                channel == "messenger" -> this.let {
                    MessengerChannel(this)
                }
                channel == "instagram_story" -> this.let {
                    InstagramStoryChannel()
                }
                channel == "instagram" -> this.let {
                    InstagramChannel(this)
                }
                channel == "twitter" -> this.let {
                    TwitterChannel()
                }
                channel == "whatsapp" -> this.let {
                    WhatsAppChannel(this)
                }
                channel == "facebook_story" -> this.let {
                    FacebookStoryChannel(this)
                }
                channel == "facebook_group" -> this.let {
                    FacebookGroupChannel()
                }
                channel == "copy" -> this.let {
                    CopyLinkChannel(bundle)
                }
                channel == "facebook" -> this.let {
                    FacebookChannel(this)
                }
                channel == "facebook_lite" -> this.let {
                    FacebookLiteChannel(this)
                }
                // The chat entry is hidden only for a logged-in user when ChatMergeSettings hides
                // it. Logged-out users always get an ImChannel, even with a null aweme.
                channel == "chat_merge" -> if (UserSession.instance.isLogin() && ChatMergeSettings.instance.isHidden())
                    null
                else
                    ImChannel(aweme, bundle)
                // Repost needs a non-null item that is not the user's own, enabled settings,
                // RepostHelper permission and no active restriction.
                channel == "repost" -> if (!AwemeUtils.isSelfAweme(aweme) && (aweme != null && RepostSettings.isEnabled() && RepostHelper
                        .instance
                        .canRepost(aweme) && !RepostRestriction.isBlocked())
                )
                    RepostChannel(aweme, bundle)
                else
                    null
                channel == "more" -> this.let {
                    // The label for the "more" entry comes from a string resource.
                    MoreChannel(AppContextHolder.context.getString(R.string.d1p))
                }

                else -> null
            }
        }
    }


    /**
     * Returns null instead of an empty list when no entrances exist, and wraps each entrance in a
     * ZeroRatingShareAction.
     */
    override fun getShareModels(): List<ShareAction>? =
        ZeroRatingEntranceProvider.getEntrances(EntranceType.ENTRANCE_TYPE_SHARE_PANEL)
            ?.takeIf { it.isNotEmpty() }
            ?.map { info ->
                return@map ZeroRatingShareAction(info)
            }


    override fun createShareDialog(
        activity: Activity,
        shareParams: ShareParams,
        num: Int?,
        bundle: Bundle?,
    ): AppCompatDialogFragment? {
        // The dialog is shown through the helper, and null is returned, so callers receive no
        // fragment to manage.
        ShareActionHelper.showShareDialog(activity, shareParams)
        return null
    }

    /**
     * Adds tracking pairs to the URL, then tries to swap in a short link. It returns the short
     * link when one arrives and the long URL otherwise, and it reports timing in every case.
     */
    override fun formatShareText(
        shareId: Int,
        url: String,
        channel: String,
        contentType: String,
    ): String {
        val channelInfo: SharePlatform? = SharePlatform.fromKey(channel)

        // This timestamp is the start point for total_duration in the event below.
        val lastShareEndTime = System.currentTimeMillis()
        val parseUrl = Uri.parse(url)

        parseUrl.getQueryParameter("share_item_id")

        var newUrl: String

        // The invitation scene is copied into checksum_invitation_scene only when it has text.
        val invitationScene = parseUrl.getQueryParameter("invitation_scene")

        // Pairs are joined as key=value with "&". utm_source is empty for an unknown channel, and
        // ugbiz_name is "Main" only for "video".
        arrayOf(
            "utm_source" to (channelInfo?.key ?: ""),
            "utm_campaign" to "client_share",
            "share_link_id" to UUID.randomUUID(),
            "share_app_id" to AppContextHolder.appId,
            "ugbiz_name" to if (contentType == "video") "Main" else "Unknown",
        ).toMutableList().apply {

            // User pairs are added only when both the account service and the current user exist.
            // A null uid or secUid becomes an empty value.
            run addUser@{
                val acc = AccountManager.getAccountService() ?: return@addUser
                val currentUser = acc.getCurrentUser() ?: return@addUser
                this.add("user_id" to (currentUser.uid ?: ""))
                this.add("sec_user_id" to (currentUser.secUid ?: ""))
            }
            this.add("enable_checksum" to 1)
            if (TextHelper.hasText(invitationScene))
                this.add("checksum_invitation_scene" to (invitationScene ?: ""))

        }.let { data ->
            data.joinToString("&", transform = { "${it.first}=${it.second}" })
        }.also { data ->
            val i = url.indexOf("?")
            // Uses '?' when the URL has no query and '&' otherwise. For example, "v/1" becomes
            // "v/1?utm_source=…", and "v/1?a=1" becomes "v/1?a=1&utm_source=…".
            newUrl = if (i == -1) {
                url + '?' + data
            } else {
                "$url&$data"
            }
        }

        // This timestamp starts the "duration" field, so that field covers only the shortening
        // step.
        val lastShortUrlEndTime = System.currentTimeMillis()

        var callSuccess = false
        try {
            // V2 passes shareId as an Int and the older call passes a Double. In both, a shareId
            // of 0 is replaced by 2.
            val request = if (ShortLinkSettings.useV2())
                ShortenApi.create().getShortLinkRequestV2(
                    newUrl,
                    channelInfo?.key ?: "",
                    if (shareId != 0) shareId else 2
                )
            else
                ShortenApi.create().getShortLinkRequest(
                    newUrl,
                    channelInfo?.key ?: "",
                    if (shareId != 0) shareId.toDouble() else 2.0
                )

            // LIIII is called before LICI is checked. When LICI is true, the Throwable from LFFLLL
            // is printed and the long URL is kept.
            request.LIIII()
            if (request.LICI()) {
                request.LFFLLL().printStackTrace()
            } else {
                // Success needs a response with status_code 0. newUrl is replaced whenever
                // shortUrl is non-null, even if status_code is not 0.
                val shortUrlResponse = request.LFI()
                callSuccess = shortUrlResponse != null && shortUrlResponse.status_code == 0
                val shortUrlRespons = request.LFI()
                shortUrlRespons?.shortUrl?.let {
                    newUrl = it
                }
            }
        } catch (e: Exception) {
            // Any Exception keeps the long URL and marks the call as failed.
            callSuccess = false
        } finally {
            // The event is sent from finally, so it fires on success, failure or exception.
            // link_form and reason are both 0 on success and 1 otherwise.
            val shareUrlConvertFinishTime = System.currentTimeMillis()

            EventParamsBuilder().apply {
                putString("platform", channelInfo?.key)
                putLong(shareUrlConvertFinishTime - lastShortUrlEndTime, "duration")
                putInt(0, "sign_duration")
                putLong(shareUrlConvertFinishTime - lastShareEndTime, "total_duration")
                putInt(2, "item_type")
                val linkForm = if (callSuccess) 0 else 1
                putInt(linkForm, "link_form")
                putInt(linkForm, "reason")
            }.run {
                EventReporter.report("share_convert_loading_duration", this.params)
            }
        }

        return newUrl
    }


    /**
     * Pairs transitions through ShareStepTracker's stacks. For example, a PAUSE with step S pushes
     * S and sets paused. A later RESUME with S matches the stack tops, pops both, clears paused
     * and dispatches. A RESUME whose step differs from the pause top returns without dispatching.
     */
    override fun openShareTarget(openTarget: PageState, nextStep: ShareStep?) {
        when (PageState.STATE_RESUME.equals(openTarget)) {
            true -> {
                ShareStepTracker.resumeSteps.push(nextStep)

                val peekStep1 = if (ShareStepTracker.resumeSteps.isEmpty()) null else ShareStepTracker.resumeSteps.peek()
                val peekStep2 = if (ShareStepTracker.pauseSteps.isEmpty()) null else ShareStepTracker.pauseSteps.peek()
                // Steps are compared by ordinal through safe calls, so two null tops also count as
                // a match.
                if (peekStep1?.ordinal != peekStep2?.ordinal) {

                    ShareStepTracker.resumeSteps.clear()
                    // After a mismatch, only the most recent pause step is kept and the resume
                    // stack is emptied.
                    if (!ShareStepTracker.pauseSteps.isEmpty()) {
                        val lastStep = ShareStepTracker.pauseSteps.pop()
                        ShareStepTracker.pauseSteps.clear()
                        ShareStepTracker.pauseSteps.push(lastStep)
                    }
                    return
                } else {
                    if (!ShareStepTracker.resumeSteps.isEmpty()) ShareStepTracker.resumeSteps.pop()
                    if (!ShareStepTracker.pauseSteps.isEmpty()) ShareStepTracker.pauseSteps.pop()
                    PageStatesServiceImpl.getInstance().setPaused(false)
                }
            }
            false -> {}
        }

        // Non-resume states and matched resumes reach this dispatch. A mismatched resume has
        // already returned.
        PageStatesServiceImpl.getInstance().dispatch(PageStateEvent(openTarget))

        // The pause step is recorded after dispatch, so a later RESUME can be paired against it.
        if (openTarget === PageState.STATE_PAUSE) {
            ShareStepTracker.pauseSteps.push(nextStep)
            PageStatesServiceImpl.getInstance().setPaused(true)
        }
    }

    override fun shareAweme(context: Context, aweme: Aweme?) {
        // Nothing happens when the panel is disabled.
        if (AwemeShareHelper.isPanelEnabled()) AwemeSharePanel.show(context, aweme, false)
    }

    /**
     * Follows one of three paths. Downloaded items go straight to shareDownloaded. A non-empty
     * share_url leads to a download or a local-file share. Any other case ends in shareDownloaded
     * after the report.
     */
    override fun reportShare(aweme: Aweme?, data: JSONObject) {
        if (data.optBoolean("is_downloaded", false)) {
            ShareVideoHelper.shareDownloaded(data)
            return
        }
        val shareInfo: AwemeShareInfo = AwemeShareHelper.getShareInfo(aweme)
        val platform = data.optString("platform")
        val style = SharePlatform.fromKey(platform)
        if (style != null) {
            val transcode =
                AclShareHelper.getCommonShare(
                    aweme,
                    platform
                )?.transcode
            // The reported channel list is the panel channels followed by the "more" channels,
            // with null lists counted as empty.
            ShareEventReporter.reportShare(
                aweme?.aid,
                transcode,
                style,
                (shareInfo.channels ?: emptyList()) + (shareInfo.moreChannels ?: emptyList()),
                aweme?.isMarketplace == true,
                null
            )
        }
        if (data.optString("share_url").length > 0) {
            val platform = data.optString("platform")
            val shareUrl = data.optString("share_url")
            val filePath = ShareVideoHelper.getLocalFilePath(data)
            // With no local file, the video is downloaded. The same AtomicInteger and the same
            // _9xE holder, which starts as "", go to both the task passed to _1c1.LBL and
            // DownloadResultCallback, so the two share that state.
            if (filePath.length <= 0) {
                val url = data.optString("url")
                val name = data.optString("name")
                val uri = data.optString("uri")
                val urlList = data.optJSONArray("backup_url_list")
                val enterFrom = data.optString("enter_from")
                val requestId = data.optString("request_id")
                val countDownLatch = AtomicInteger(0)
                val downloadPath = _9xE<String>().apply { element = "" }
                _1c1.LBL(ACallableS0S2200000_1(platform, shareUrl, countDownLatch, downloadPath, 0))
                val downloadCallback =
                    DownloadResultCallback(
                        downloadPath,
                        countDownLatch,
                        platform,
                        shareUrl,
                        url,
                        name
                    )
                // Backup URLs are copied as strings in array order. A missing array gives an empty
                // list.
                val array = ArrayList<String>().apply {
                    if (urlList != null) {
                        val size = JsonUtils.toList(urlList).size
                        for (pass in 0 until size) {
                            urlList.get(pass)?.toString()?.run(this::add)
                        }
                    }
                }
                // LinkedHashMap keeps insertion order for the download parameters. tab_name is
                // added only when it is non-empty.
                val hashMap = LinkedHashMap<String, String>().apply {
                    put("enter_from", enterFrom)
                    put("request_id", requestId)
                    put("download_enter_method", "XShareVideoMethod.shareVideoFileWithLink")
                    data.optString("tab_name").takeIf { it.isNotEmpty() }
                        ?.also { put("tab_name", it) }
                }
                // The item passed to the downloader is rebuilt from aweme_id and from the JSON
                // "status" field parsed as AwemeStatus.
                VideoDownloader.download(
                    ShareVideoHelper
                        .buildAweme(
                            data.optString("aweme_id"),
                            JsonParser.get()
                                .parse(
                                    AwemeStatus::class.java,
                                    data.optString("status")
                                ) as AwemeStatus
                        ),
                    hashMap,
                    url,
                    array,
                    platform,
                    name,
                    uri,
                    downloadCallback
                )
                return
            } else {
                // A local file exists, so ShareLocalFileTask is run through _1c1.LBL and the
                // method returns without downloading.
                _1c1.LBL(
                    ShareLocalFileTask(
                        platform,
                        filePath, shareUrl
                    )
                )
                return
            }
        }
        // Reached only when share_url is empty, after any share report has been sent.
        ShareVideoHelper.shareDownloaded(data)
    }
}
