/*
 * Implements a chat share channel that turns the share context from a Bundle into query parameters
 * on an IM route URL, which it passes to FeedRepository.requestFeed. init reads the target id,
 * cover URL and a share type mapped from lite_share_scene once. share requires login first. It
 * then fills the route from the Aweme, also starting a background task whose result is continued
 * on the UI executor, or from a WebShareRequest. When the feed request returns a result, it posts
 * the route's query parameters as a set_im_send_params event.
 */
package com.ss.android.ugc.aweme.share.channel

import X.AppContextHolder
import X.CollectionUtils
import X.EventBus
import X.ExecutorProvider
import X.FeedPayload
import X.FeedPosition
import X.FeedRepository
import X.FeedRequest
import X.IconDrawableBuilder
import X.LoggedTask
import X.LoginStateHolder
import X.ParamsBuilder
import X.ShareCallback
import X.ShareFlags
import X.ShareRequest
import X.StringPicker
import X.TaskExecutor2
import X.ThemeHelper
import X.FeedIds
import X.ImRoutes
import X.ContactType
import X.ImSendContinuation
import X.WebShareRequest

import Y.ACallableS1S2100000_2

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle

import com.ss.android.ugc.aweme.channel.share.model.PureLogicChannel
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.tiktok.lite.go.R

class ImChannel(val aweme: Aweme?, bundle: Bundle) : PureLogicChannel() {
    /**
     * getString with a default gives empty text when the key is missing or mapped to null, so
     * these fields never hold null.
     */
    val enterFrom: String = bundle.getString("enter_from", "")
    val enterMethod: String = bundle.getString("enter_method", "")
    /**
     * Holds the im_send_id extra in every scene except web_view, where it holds share_url; both
     * default to empty.
     */
    val shareTarget: String?
    val coverUrl: String
    val imShareType: String

    init {
        val shareScene = bundle.getString("lite_share_scene")
        shareTarget = if (shareScene != "web_view") {
            bundle.getString("im_send_id", "")
        } else {
            bundle.getString("share_url", "")
        }
        coverUrl = bundle.getString("im_share_cover_url", "")
        // Unknown or absent scenes map to none; for example, aggregate_hashtag becomes challenge.
        imShareType = when (shareScene) {
            "aggregate_music" -> "music"
            "aggregate_hashtag" -> "challenge"
            "aggregate_effect" -> "effect"
            "web_view" -> "other"
            "web_view_ad" -> "webview_ad"
            "aweme" -> "video"
            else -> "none"
        }
    }

    override fun key(): String {
        return "chat_merge"
    }

    override fun label(): String {
        return AppContextHolder.appContext.getString(StringPicker.pick(R.string.ant, R.string.anu))
    }

    /**
     * Null when the context is null or the themed wrap gives null; otherwise an icon built with a
     * fixed color resource.
     */
    override fun getIcon(context: Context?, z: Boolean): Drawable? {
        if (context != null) {
            val themedContext = ThemeHelper.wrap(context)
            if (themedContext != null) {
                return IconDrawableBuilder().apply {
                    color = 2131100700
                }.build(themedContext)
            }
        }
        return null
    }

    override fun share(request: ShareRequest?, context: Context, v: ShareCallback?): Boolean {
        // A logged-out user only gets the login dialog; true is returned even though nothing is
        // shared.
        if (!LoginStateHolder.isLogin()) {
            LoginStateHolder.showLoginDialog(null, false, 0, null, null, null, false, 0, false, false)
            return true
        } else {
            val type: FeedRequest = FeedRequest.ACTIVITY
            val destination = FeedPosition.SELECT_CONTACT
            val imType: ContactType = ContactType.DM_CONTACT
            // These parameters are common to both branches; the two ShareFlags values are read at
            // the time of the tap.
            val uriBuilder: Uri.Builder = Uri.parse(ImRoutes.getUrl(imType)).buildUpon().apply {
                appendQueryParameter("enter_from", this@ImChannel.enterFrom)
                appendQueryParameter("enter_method", this@ImChannel.enterMethod)
                appendQueryParameter("im_share_enter_method", "icon")
                appendQueryParameter("im_contact_type", "share")
                appendQueryParameter("im_share_type", this@ImChannel.imShareType)
                appendQueryParameter("share_button_flip", ShareFlags.flipFlag())
                appendQueryParameter("channel_selection_strategy", ShareFlags.channelStrategy())
            }
            var uri: Uri

            val aweme = this.aweme

            // An Aweme takes priority over the request type; only when aweme is null is a
            // WebShareRequest checked, and any other request returns false without a feed request.
            if (aweme != null) {
                // The task runs on the IO executor and its continuation on the UI executor;
                // building the URI below does not wait for either.
                TaskExecutor2.call(ACallableS1S2100000_2(aweme, enterFrom, enterMethod, 4), ExecutorProvider.ioExecutor(), null)
                        .continueWith(ImSendContinuation, TaskExecutor2.UI_EXECUTOR, null)

                with(uriBuilder) {
                    appendQueryParameter("im_share_aweme_id", aweme.aid)
                    appendQueryParameter("im_send_id", aweme.aid)
                    appendQueryParameter("im_share_author_id", aweme.author.uid)
                    // Only the first cover URL is used; a missing one becomes an empty parameter
                    // rather than being left out.
                    val firstCoverUrl = CollectionUtils.getOrNull(0, aweme.video.cover.urlList) as String?
                    appendQueryParameter("im_share_cover_url", firstCoverUrl ?: "")
                    appendQueryParameter("im_share_aweme_type", "" + aweme.awemeType)
                    uri = this.build()
                }

            } else if (request is WebShareRequest) {
                with(uriBuilder) {
                    appendQueryParameter("im_send_id", shareTarget)
                    appendQueryParameter("im_share_cover_url", coverUrl)
                    uri = this.build()
                }
            } else return false

            // The event is posted only when requestFeed returns non-null, and its item id is taken
            // from that result.
            FeedRepository.requestFeed(type, destination, uri.toString(),
                    FeedPayload(true, 8, FeedIds.newId(), false, true, destination, false, false, imType.value, null, 712), null)?.also {
                // Each parameter name maps to its first value, so a name repeated in the query
                // appears once.
                val params: Map<String, String> = uri.queryParameterNames.map { k ->
                    Pair(k, uri.getQueryParameter(k) ?: "")
                }.toMap()

                EventBus.post(LoggedTask(System.currentTimeMillis(), ParamsBuilder().build(params), "set_im_send_params").apply {
                    sync = false
                    itemId = FeedIds.idOf(it)
                })
            }
            // true is returned whether or not requestFeed produced a result.
            return true
        }
    }
}
