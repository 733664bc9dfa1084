/*
 * Supplies a RecyclerView with one cover cell per Aweme in items, plus one trailing footer row
 * while showLoadingFooter is set. View type 1 is the footer, which sits at index items.size, and
 * type 0 is a cover cell. Binding a cell starts an image fetch only when the cover URI differs
 * from the one already tagged on the view, closing the earlier fetch first. setItems either
 * appends a page when the current items are a prefix of the new list or replaces the whole list.
 * Callers set showLoadingFooter themselves before notifyFooterInserted, while hideLoadingFooter
 * clears the flag and notifies in one step.
 */
package app.core

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.tiktok.lite.go.R

/**
 * RecyclerView adapter for a grid of video covers.
 *
 * Each item is a cover cell with a play-count badge and a pinned marker.  An
 * optional loading footer can be shown after the items.
 */
class FeedAdapter(
    val onItemClick: (item: Aweme, position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable: code that changes it directly must send the matching notify call itself,
     * or RecyclerView's counts go out of step.
     */
    @JvmField val items = ArrayList<Aweme>()
    /**
     * When true, getItemCount adds one row and the last position maps to the footer view type.
     */
    @JvmField var showLoadingFooter = false

    /**
     * Example: 10 items with the footer gives 11 rows, positions 0 to 9 as covers and 10 as the
     * footer.
     */
    override fun getItemCount(): Int =
        items.size + if (showLoadingFooter) 1 else 0

    /**
     * Only the position equal to items.size can be the footer, so with the flag off every position
     * is type 0.
     */
    override fun getItemViewType(position: Int): Int =
        if (showLoadingFooter && position == items.size) 1 else 0

    /**
     * Inflates the footer layout for type 1 and the cover cell for any other type, then tags the
     * root view with the parent's tracking helper under R.id.dea.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh = if (viewType == 1) {
            val footer = LayoutInflater.from(parent.context).inflate(
                R.layout.af4, parent, false
            )
            PageViewHolder(footer)
        } else {
            val cell = LayoutInflater.from(parent.context).inflate(
                R.layout.af5, parent, false
            )
            VideoCoverViewHolder(cell)
        }

        // Failures while tagging the item view are ignored
        try {
            (vh.itemView as? android.view.View)?.setTag(
                R.id.dea,
                ParentTrackHelper.of(parent)
            )
        } catch (_: Throwable) {
        }

        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoCoverViewHolder) {
            // The footer binds to a PageViewHolder, so here position is below items.size.
            val aweme = items[position]
            val cover = aweme.video?.cover ?: aweme.video?.originCover
            // The view's plain tag holds the last bound cover URI, or "__no_cover__" when there
            // was none; binding the same value again skips the reload and keeps the shown image.
            if (holder.image.tag as? String != (cover?.uri ?: "__no_cover__")) {
                // Closes the fetch left from an earlier bind, so a recycled view does not keep
                // loading another item's cover.
                holder.image.getTag(R.id.dl9)
                    .let { it as? ListenableResult<*> }
                    ?.close()
                holder.image.setTag(R.id.dl9, null)
                // A fresh nanoTime string, stored under R.id.dl_ and passed to both callbacks with
                // the view, lets the current request be told apart from earlier ones.
                val requestTag = System.nanoTime().toString()
                holder.image.setTag(R.id.dl_, requestTag)
                holder.image.setTag(cover?.uri ?: "__no_cover__")

                // Clears the previous image before the new load so a recycled cell does not show
                // the old cover meanwhile.
                holder.image.setImageURI("")
                if (cover != null) {
                    holder.image.setBackground(null)
                    val coverView = holder.image
                    var dataSource: ListenableResult<Any>? = null
                    // With a null or empty urlList no fetch starts, dataSource stays null and null
                    // is stored under R.id.dl9.
                    if (coverView != null && cover.urlList != null && cover.urlList!!.isNotEmpty()) {
                        val imageRequests = ImageRequestUtils.buildImageRequests(
                            cover, null, RequestPriority.MEDIUM, Bitmap.Config.RGB_565
                        )
                        if (imageRequests != null && imageRequests.isNotEmpty()) {
                            val preFetch = PrefetchRequestCallback(imageRequests, coverView, requestTag)
                            if (imageRequests.isNotEmpty()) {
                                // Only the first request is fetched directly; the full list and
                                // the prefetch callback go to the listener, which runs on
                                // AbTestRequestCall's executor.
                                dataSource = ImageLoader.getInstance().fetch(imageRequests[0], coverView)
                                dataSource.addListener(
                                    ImageLoadCallbackWithTag(dataSource, coverView, requestTag, preFetch, imageRequests),
                                    AbTestRequestCall.executor
                                )
                            }
                        }
                    }
                    // Kept on the view so the next bind with a different URI can close it.
                    holder.image.setTag(R.id.dl9, dataSource)
                } else {
                    // No cover at all: the request tag is dropped and a colour background is shown
                    // instead.
                    holder.image.setTag(R.id.dl_, null)
                    holder.image.setBackgroundResource(R.color.s1)
                }
            }

            // Missing statistics count as zero plays.
            val playCount = aweme.statistics?.playCount ?: 0L
            holder.titleView.text = CountFormatter.format(playCount)
            // The pinned marker shows only when isTop is exactly 1; any other value hides it.
            holder.subtitleView.visibility =
                if (aweme.isTop == 1) android.view.View.VISIBLE else android.view.View.GONE

            // A new listener each bind captures this position and item, so a click reports the
            // values of the latest bind.
            holder.itemView.setOnClickListener(AwemeClickListener(position, aweme, onItemClick))
        } else if (holder is PageViewHolder) {
            holder.content.setProgressBarInfo(
                PixelSizeUtils.limit(DimensionUtils.dp(36))
            )
            holder.content.visibility = android.view.View.VISIBLE
        }
    }

    /**
     * When newIndex is 1 and the current aids match the first entries of newItems, only the tail
     * is appended as an inserted range; otherwise the list is replaced. Example: old [a, b], new
     * [a, b, c, d] appends c and d with notifyItemRangeInserted(2, 2); new [a, x, c] or a shorter
     * list replaces everything.
     */
    fun setItems(newIndex: Int, newItems: List<Aweme>) {
        if (newIndex == 1) {
            val oldSize = items.size
            val newSize = newItems.size
            if (oldSize >= 0 && oldSize <= newSize) {
                for (k in 0 until oldSize) {
                    if (items[k].aid != newItems[k].aid) {
                        items.clear()
                        items.addAll(newItems)
                        notifyDataSetChanged()
                        return
                    }
                }
                // Same size with matching aids changes nothing and sends no notification.
                if (newSize > oldSize) {
                    items.addAll(newItems.subList(oldSize, newSize))
                    notifyItemRangeInserted(oldSize, newSize - oldSize)
                }
                return
            }
        }
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /** Drops every item and the footer. */
    fun clear() {
        items.clear()
        showLoadingFooter = false
        notifyDataSetChanged()
    }

    /** Rebinds every cell. */
    fun refresh() {
        notifyDataSetChanged()
    }

    /** The footer was switched on: it now sits at index position, after the items. */
    fun notifyFooterInserted(position: Int) {
        // Only notifies: showLoadingFooter must already be true and position should be items.size,
        // or the count and the notification disagree.
        notifyItemInserted(position)
    }

    fun hideLoadingFooter() {
        // Returns early when the footer is already hidden, so no stray removal is reported.
        if (!showLoadingFooter) return
        // The footer's index is read before the flag is cleared; it equals items.size.
        val idx = items.size
        showLoadingFooter = false
        notifyItemRemoved(idx)
    }
}
