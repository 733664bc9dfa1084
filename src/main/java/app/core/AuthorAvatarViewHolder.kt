/*
 * Binds a feed item's author avatar and its follow button. The constructor gets the view from the
 * binder, finds the child views and attaches the click listeners. Both updateAweme and onPageShow
 * then call updateFollowState. The uid stored in lastUid is shared state that lets
 * updateFollowState skip work while the same author stays shown.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ss.android.ugc.aweme.minilite.base.model.UrlModel
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.minilite.profile.model.User
import com.tiktok.lite.go.R

class AuthorAvatarViewHolder(
    binder: ViewBinder
) : FeedItemViewListener(binder) {
    /**
     * Used as both width and height when prefetching the avatar thumbnail.
     */
    val avatarSize = DimenConverter.toPx(LayoutUtils.toDp(49))
    val avatarContainer: ViewGroup
    val avatarView: AvatarView
    val postsIcon: View
    val followContainer: ViewGroup
    val plusIcon: ImageView
    val checkIcon: ImageView
    val statusView: View
    /**
     * Uid whose follow state was last handled; the only assignment to it in this class sets it to
     * null.
     */
    var lastUid: String? = null

    init {
        val view = binder.createView()
        avatarContainer = view.requireViewById(R.id.dc5)
        avatarView = view.requireViewById(R.id.dw5)
        postsIcon = view.requireViewById(R.id.dh_)
        followContainer = view.requireViewById(R.id.dha)
        plusIcon = view.requireViewById(R.id.dh9)
        checkIcon = view.requireViewById(R.id.dhb)
        statusView = view.requireViewById(R.id.dhc)
        avatarContainer.setOnClickListener(HeadClickListener(this, binder))
        followContainer.setOnClickListener(AvatarFollowClickListener(this, binder))
    }

    override fun updateAweme(position: Int, aweme: Aweme) {
        this.currentAweme = aweme
        val author: User? = aweme.author
        val avatarThumb: UrlModel? = author?.avatarThumb
        // The author and the thumb may both be null here, and they are passed on as they are.
        ImageRequestUtils.prefetch(this.avatarView, avatarThumb, avatarSize, avatarSize)
        updateFollowState()
    }

    fun isOthersHomepagePosts(): Boolean {
        val pageType = this.feedController.host.context.getMobData("page_type")
        val isPostsTab = this.feedController.host.context.getMobData("extra_is_posts_tab") == "1"
        // True only when page_type is exactly others_homepage and extra_is_posts_tab is the string
        // 1.
        return if (pageType != "others_homepage") false else isPostsTab
    }

    fun updateFollowState() {
        val uid = this.currentAweme?.author?.getUid()
        val last = lastUid
        // A different author cancels any running animation on the follow button and forgets the
        // old uid, so the check below cannot return early.
        if (last != null && last != uid) {
            this.followContainer.animate().cancel()
            lastUid = null
        }
        // Returns without touching the button when the uid matches lastUid, which includes both
        // being null.
        if (lastUid == uid) return
        if (UnloginUserHelper.hasInteracted(uid)) {
            this.followContainer.animate().cancel()
            this.followContainer.visibility = View.GONE
        } else {
            this.followContainer.animate().cancel()
            this.followContainer.alpha = 1.0f
            this.followContainer.visibility = View.VISIBLE
            this.plusIcon.visibility = View.VISIBLE
            this.postsIcon.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the layout space of the check and status views
            // while only the plus and posts icons show.
            this.checkIcon.visibility = View.INVISIBLE
            this.statusView.visibility = View.INVISIBLE
        }
    }

    override fun onPageShow() {
        updateFollowState()
    }
}
