/*
 * Drives the feed's like button by showing the liked state, toggling it on tap and keeping the
 * item's digg flag and count in step with the view. When MiniLoginConfig enables the local cache,
 * likes are stored in UnloginItemCache and count as liked on later binds. Otherwise a tap while
 * not logged in posts a digg callback to ModuleInstallManager.
 */
package app.core

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.unlogin.model.UnloginAwemeItem
import com.ss.android.ugc.aweme.unlogin.model.UnloginUserItem
import com.tiktok.lite.go.R
import org.json.JSONObject

/**
 * 点赞按钮，未登录时可将点赞记录写入本地缓存
 */
class LikeButtonPresenter(binder: ViewBinder) : BaseFeedPresenter(binder) {

    init {
        clickView.setOnClickListener(LikeClickListener(this))
    }

    override fun onBindData(position: Int, aweme: Aweme?) {
        super.onBindData(position, aweme)
        refreshDiggState()
    }

    override fun onPageShow() {
        refreshDiggState()
    }

    override fun findContainer(view: View): ViewGroup? {
        return view.findViewById(R.id.df_)
    }

    override fun getEventType(): String = "like"

    override fun updateDiggCount() {
        // A missing item or missing statistics shows as zero.
        val count = aweme?.statistics?.diggCount ?: 0L
        countView.text = CountFormatter.format(count)
    }

    fun refreshDiggState() {
        // The button is liked if the server flag is 1, or if caching is on and the non-empty aid
        // is in the local cache, so a cached like survives rebinding.
        likeView.isSelected = aweme?.userDigg == 1 || (MiniLoginConfig.isCacheEnabled() && aweme != null && !aweme?.aid.isNullOrEmpty() && UnloginItemCache.awemeList.any { it.awemeId == aweme?.aid })
    }

    fun onDiggClick(enterMethod: String) {
        // The view is flipped first, so every branch below acts on the new state.
        likeView.isSelected = !likeView.isSelected
        if (likeView.isSelected) {
            aweme?.userDigg = 1
            aweme?.statistics?.let { it.diggCount += 1 }
            // Pulses both axes from 1.0 to 1.3 and back over 300 ms together.
            ObjectAnimator.ofFloat(likeView, "scaleX", 1.0f, 1.3f, 1.0f).apply { duration = 300 }.let { sa ->
                ObjectAnimator.ofFloat(likeView, "scaleY", 1.0f, 1.3f, 1.0f).apply { duration = 300 }.let { sb ->
                    AnimatorSet().apply { playTogether(sa, sb) }.start()
                }
            }

            aweme?.let {
                val enterFrom = feedController.host.context.getMobData("enter_from")
                val para = mutableMapOf<String, String>()
                AwemeTrackParams.putAwemeParams(para, it, enterFrom)
                para["enter_method"] = enterMethod
                para["is_logged_in"] = "0"
                AppLogV3Logger.logEvent("like", para)
            }
            
            if (MiniLoginConfig.isCacheEnabled()) {
                aweme?.let { a ->
                    val uid = a.author?.uid ?: ""
                    // The author record is attached only when a non-empty uid exists.
                    val uItem = if (uid.isNotEmpty()) UnloginUserItem(uid, a.author?.secUid, a.author?.nickname, a.author?.avatarThumb?.urlList?.firstOrNull(), 1, 0L) else null
                    val aItem = UnloginAwemeItem(a.aid ?: "", null, 0L, uItem, 0L)
                    UnloginItemCache.addAwemeItem(aItem)
                    AppLogV3Logger.logEvent("mini_login_local_like", JSONObject().put("is_mini", 1).put("local_cached", 1))
                }
            }
        } else {
            aweme?.userDigg = 0
            // Unliking never drives the count below zero: 0 stays 0 and 5 becomes 4.
            aweme?.statistics?.let { it.diggCount = (it.diggCount - 1).coerceAtLeast(0) }
            
            if (MiniLoginConfig.isCacheEnabled()) {
                UnloginItemCache.removeAwemeById(aweme?.aid)
            }
        }
        updateDiggCount()
        
        if (MiniLoginConfig.isCacheEnabled()) {
            if (likeView.isSelected) {
                // compareAndSet returns true only for the first cached like since the shared flag
                // was cleared, which tells startInstall whether this like is the first.
                val isFirst = Flags.initialized.compareAndSet(false, true)
                feedController.host.context.getComponent(AnalyticsSession::class.java)?.startInstall("like_cached", isFirst)
            }
        } else {
            val type = FeedDiggEvent.FEED_DIGG
            val request = TaskRetryInfo().apply {
                enterFrom = feedController.host.context.getMobData("enter_from")
                name = "digg"
            }
            if (!X.LoginStateHolder.userService.isLogin()) {
                ModuleInstallManager.postCallback(type, request)
            }
        }
    }

    override fun setDefaultIcon() {
        // 设置默认点赞图标
        likeView.setImageResource(R.drawable.ab9)
    }
}
