/*
 * Shows a feed item's description in a collapsible box: collapsed as one truncated line next to a
 * toggle label, expanded to up to 12 scrollable lines with a close view. Binding resets the cached
 * truncation and posts UpdateVisibilityTask onto the description view, so that work runs after the
 * text is set. ellipsizeDescription computes the truncated text once per bound item and stores it
 * in ellipsizedText. onClick treats the toggle's current label as the collapsed/expanded state and
 * flips between the two.
 */
package app.core

import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.bpea.transmit.hook.HandlerHook
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.tiktok.lite.go.R

class FeedDescriptionHolder(
    contentViewSource: ViewBinder
) : FeedItemViewListener(contentViewSource), View.OnClickListener {
    val container: ViewGroup = contentViewSource.createView().requireViewById(R.id.df3)
    val descriptionView: TextView = container.requireViewById(R.id.dn9)
    val toggleView: TextView = container.requireViewById(R.id.dn_)
    val closeView: View = container.requireViewById(R.id.dn6)
    /**
     * Cache of the truncated description; an empty string means it has not been computed yet for
     * the current item.
     */
    var ellipsizedText: String = ""

    init {
        descriptionView.movementMethod = ScrollingMovementMethod()
        descriptionView.setOnClickListener(this)
        toggleView.setOnClickListener(this)
    }

    override fun updateAweme(adapterIndex: Int, data: Aweme) {
        currentAweme = data
        ellipsizedText = ""
        // An empty or null description hides the whole box and posts no task.
        if (TextUtils.isEmpty(data.desc)) {
            container.visibility = View.GONE
        } else {
            container.visibility = View.VISIBLE
            descriptionView.text = data.desc
            HandlerHook.viewPost(descriptionView, UpdateVisibilityTask(this))
        }
    }

    /** Truncate description text to fit available width. */
    fun ellipsizeDescription() {
        // Text is rewritten only while the toggle is shown; the scroll reset, close hiding and
        // label reset below always run.
        if (toggleView.visibility == View.VISIBLE) {
            if (ellipsizedText.isEmpty()) {
                val descriptionWidth = descriptionView.width
                val toggleLabelWidth = toggleView.paint.measureText(container.context.getString(R.string.hb1))
                // Example: a 300 px wide view and a 60 px label leave 240 px. At 0 px or less,
                // nothing is cut, and the full text is cached until the next bind.
                val availableWidth = descriptionWidth - toggleLabelWidth
                val description = currentAweme?.desc ?: ""
                val paint = descriptionView.paint
                var result = description

                if (result.isNotEmpty() && availableWidth > 0f) {
                    val ellipsisWidth = paint.measureText("...")
                    val textWidth = paint.measureText(result)
                    if (textWidth > availableWidth) {
                        var breakIndex = result.length
                        val length = result.length
                        var accumulatedWidth = 0f
                        var i = 0
                        // Widths are summed character by character until text plus ellipsis would
                        // overflow. With 10 px characters and a 15 px ellipsis, i = 22 gives 230 +
                        // 15 > 240, so 22 characters plus "..." (235 px) are kept. If even the
                        // first character overflows, only "..." remains. If the per-character sum
                        // never overflows, breakIndex stays at the full length and the whole text
                        // gets "..." appended.
                        while (i < length) {
                            accumulatedWidth += paint.measureText(result[i].toString())
                            if (accumulatedWidth + ellipsisWidth > availableWidth) {
                                breakIndex = i
                                break
                            }
                            i++
                        }
                        result = if (breakIndex > 0) {
                            result.substring(0, breakIndex) + "..."
                        } else {
                            "..."
                        }
                    }
                }
                ellipsizedText = result
            }
            descriptionView.text = ellipsizedText
        }
        // Resets any scroll left by the expanded, scrollable state before showing the collapsed
        // text.
        descriptionView.scrollTo(0, 0)
        closeView.visibility = View.GONE
        toggleView.text = container.context.getString(R.string.hb1)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // Taps on either the description or the toggle land here and are ignored while the toggle
        // is hidden.
        if (toggleView.visibility == View.GONE) return
        // The hb1 label marks the collapsed state: expanding turns off single-line and ellipsize,
        // shows the full description in up to 12 lines, and switches the label to hb0.
        if (toggleView.text == container.context.getString(R.string.hb1)) {
            descriptionView.ellipsize = null
            descriptionView.isSingleLine = false
            descriptionView.maxLines = 12
            descriptionView.text = currentAweme?.desc
            closeView.visibility = View.VISIBLE
            toggleView.text = container.context.getString(R.string.hb0)
        } else {
            ellipsizeDescription()
        }
    }
}
