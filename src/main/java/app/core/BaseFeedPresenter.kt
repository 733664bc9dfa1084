/*
 * Base for feed action buttons. At construction it takes the binder's view, lets the subclass pick
 * the container, looks up the icon and count views by id and calls setDefaultIcon. Each
 * updateAweme then stores the item and asks the subclass to refresh the count.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.tiktok.lite.go.R

/**
 * Base of the video cell's action buttons (an icon over a count, e.g. like): the subclass names the
 * button's container in the section's view; binding an item shows its count.
 */
abstract class BaseFeedPresenter(binder: ViewBinder) : FeedItemViewListener(binder) {
    /**
     * The !! throws during construction if findContainer returns null, so every subclass must
     * return a container.
     */
    val container: ViewGroup = findContainer(binder.createView())!!
    val clickView: View = container
    /**
     * requireViewById throws if the id is missing from the container, so the layout must hold both
     * views.
     */
    val likeView: DraweeImageView = container.requireViewById(R.id.feed_action_icon)
    val countView: TextView = container.requireViewById(R.id.feed_action_count)
    var aweme: Aweme? = null

    /**
     * This runs during the base constructor, before any subclass property is initialised, so a
     * setDefaultIcon override must not read subclass fields.
     */
    init {
        setDefaultIcon()
    }

    abstract fun findContainer(view: View): ViewGroup?

    abstract fun getEventType(): String

    abstract fun updateDiggCount()

    open fun setDefaultIcon() {
    }

    open fun onBindData(position: Int, aweme: Aweme?) {
        this.aweme = aweme
        updateDiggCount()
    }

    override fun updateAweme(pos: Int, aweme: Aweme) {
        super.updateAweme(pos, aweme)
        // This runs after the base update, so aweme is set before updateDiggCount reads it.
        onBindData(pos, aweme)
    }
}
