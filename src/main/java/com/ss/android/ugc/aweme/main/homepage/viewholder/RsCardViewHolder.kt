/*
 * Shows a feed card with the video's cover and a set of tappable search-word chips taken from the
 * item's inflowRsData. createView inflates the layout once and reuses it, resetting the cover to a
 * placeholder and styling the outer container each time. bind then loads the real cover and
 * rebuilds every chip from scratch, and onAttach submits two tracking callables. Each chip carries
 * its word wrapped in direction isolates, an optional trend arrow, a search icon, and a click
 * action that knows the chip's index in cardItems.
 */
package com.ss.android.ugc.aweme.main.homepage.viewholder

import X.Call
import X.CenterImageSpan
import X.CoverImageView
import X.DpConverter
import X.EventTracker
import X.FontScaleUtils
import X.HolderContext
import X.ImageLoadConfig
import X.ImageLoader
import X.ImageSize
import X.ItemTouchListener
import X.LayoutDirectionUtils
import X.LayoutInflaterUtils
import X.RoundedBackgroundBuilder
import X.RsWord
import X.RsWordClickAction
import X.RsWordItemView
import X.RsWordLayoutAction
import X.RsWordValidator
import X.SpanBuilder
import X.ThemeAttrUtils
import X.TuxBadgeText
import X.ViewAction
import X.ViewClickListener
import X.ViewExtensions

import Y.ObjectArgsCallable

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.bytedance.tux.drawable.TuxIconDrawable
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.tiktok.lite.go.R

import kotlin.math.roundToInt

class RsCardViewHolder(context: HolderContext) : BaseViewHolder(context) {
    var rootView: View? = null
    var coverView: CoverImageView? = null
    /**
     * Words currently shown, in chip order; replaced on every bind that reaches the container.
     */
    var cardItems: List<RsWord>? = null

    override fun bind(aweme: Aweme?, position: Int) {
        super.bind(aweme, position)
        // A null item leaves the previous cover and chips in place.
        aweme ?: return

        coverView?.let { view ->
            val displayedUrl = aweme.video?.originCover
            // Without an origin cover, the view keeps whatever image it had, such as the
            // placeholder set in createView.
            displayedUrl?.let { url ->
                ImageLoader.load(view, url, ImageSize.MEDIUM, ImageLoadConfig())
            }
        }

        val context = serviceContext.context
        rootView?.let { view ->
            val container = view.findViewById(R.id.b1y) as ViewGroup?
            container?.let {
                // Cleared first because holders are reused; otherwise chips from the previous item
                // would remain.
                it.removeAllViews()

                val rsData = aweme.inflowRsData
                val items = rsData?.items
                // Invalid words are dropped before the limit is applied, so the limit counts only
                // valid words.
                val rsList: List<RsWord> = if (rsData == null || items == null) {
                    emptyList()
                } else {
                    items.filter { RsWordValidator.isValid(it.word) }
                }

                // Example: 8 items with 1 invalid give 7 valid words. Six of them are shown, or
                // five when the system text size is large.
                val displayedRs = if (FontScaleUtils.isLargeText(context)) {
                    rsList.take(5)
                } else {
                    rsList.take(6)
                }
                cardItems = displayedRs

                displayedRs.forEachIndexed { index, rs ->
                    val itemView = RsWordItemView(context)
                    container.addView(itemView)
                    // The index passed here matches the word's position in cardItems.
                    val clickAction = RsWordClickAction(this, aweme, rs, index)

                    // An 8 dp rounded background plus a matching clip radius, so the chip's
                    // children are cut to the same corners.
                    val itemBg = RoundedBackgroundBuilder()
                    itemBg.cornerRadius = DpConverter.toPx(8)
                    itemBg.color = ThemeAttrUtils.getColor(itemView.context, R.attr.b8)
                    itemView.background = itemBg.build(itemView.context)
                    ViewExtensions.setClipRadius(itemView, DpConverter.toPx(8).roundToInt())
                    val isLargeText = FontScaleUtils.isLargeText(itemView.context)

                    // Large text uses font 42 instead of 32, for both the word and the icon.
                    val layer = itemView.findCachedViewById(R.id.bhd) as TuxBadgeText?
                    layer?.let { lv ->
                        lv.setTuxFont(if (isLargeText) 42 else 32)
                        lv.text = SpanBuilder().apply {
                            // A null entry or word falls back to a single space.
                            val word = rs?.word ?: " "
                            // Wraps the word in isolate marks so it keeps its own text direction.
                            val builder = SpannableStringBuilder()
                            builder.append('\u2068')
                            builder.append(word)
                            builder.append('\u2069')
                            // The two boundaries mark the isolate characters. Example: for the
                            // word "cat" appended to empty text, builder is 5 characters long and
                            // the boundaries are 0 and 4.
                            val start = text.length
                            text.addBoundary(start)
                            text.addBoundary(start + builder.length - 1)
                            text.append(builder)
                            // Only labelType "2" gets the arrow; any other value, or null, shows
                            // the word alone.
                            if (rs?.labelType == "2") {
                                val ctx = lv.context
                                val drawable = TuxIconDrawable(ctx, R.raw.icon_arrow_broken_line_up)
                                drawable.setBounds(0, 0,
                                    DpConverter.toPx(16).roundToInt(),
                                    DpConverter.toPx(16).roundToInt())
                                drawable.setTintColorAttr(ctx, R.attr.eg)

                                // A one-space string carries the image span, so the icon takes one
                                // character's place in the text.
                                val arrow = SpannableString(" ")
                                val arrowSpan = CenterImageSpan(drawable)
                                val isRtl = LayoutDirectionUtils.isRtl(ctx)
                                val margin = DpConverter.toPx(4).roundToInt()
                                // The 4 dp gap always sits on the side facing the word: left of
                                // the arrow in left-to-right layouts, right of it in right-to-left
                                // ones.
                                if (isRtl) {
                                    arrowSpan.marginLeft = 0
                                    arrowSpan.marginRight = margin
                                } else {
                                    arrowSpan.marginLeft = margin
                                    arrowSpan.marginRight = 0
                                }
                                arrow.setSpan(arrowSpan, 0, arrow.length, 33)
                                append(arrow)
                            }
                        }.text
                    }
                    ViewExtensions.afterLayout(itemView, RsWordLayoutAction(itemView, isLargeText))

                    // Same size and font choice as the arrow, but shown on every chip.
                    val iconLayer = itemView.findCachedViewById(R.id.bhf) as TuxBadgeText?
                    iconLayer?.let { il ->
                        il.setTuxFont(if (isLargeText) 42 else 32)
                        val ctx = il.context
                        val drawable = TuxIconDrawable(ctx, R.raw.icon_magnifying_glass_fill)
                        drawable.setBounds(
                            0, 0,
                            DpConverter.toPx(16).roundToInt(),
                            DpConverter.toPx(16).roundToInt()
                        )
                        drawable.setTintColorAttr(il.context, R.attr.bs)
                        val icon = SpannableString(" ")
                        icon.setSpan(CenterImageSpan(drawable), 0, icon.length, 33)
                        il.text = icon
                    }

                    itemView.setOnTouchListener(
                        ItemTouchListener(itemView, itemView.context))
                    itemView.setOnClickListener(
                        ViewClickListener(clickAction, 131))
                }
            }
        }
    }

    override fun onAttach(attacher: BaseViewHolder, recursive: Int) {
        super.onAttach(attacher, recursive)
        val aweme = this.aweme
        // Both callables receive this holder and the item as read once at attach time.
        Call.get(ObjectArgsCallable(this, aweme, 26), EventTracker.executor(), null)
        Call.get(ObjectArgsCallable(this, aweme, 27), EventTracker.executor(), null)
    }

    override fun createView(): View? {
        // The layout is inflated only on the first call; later calls reuse the same root and just
        // redo the lookups and the placeholder.
        if (rootView == null) {
            rootView = LayoutInflaterUtils.inflate(serviceContext.context, R.layout.qb)
        }
        coverView = rootView?.findViewById<View>(R.id.b1v) as? CoverImageView
        // Resets the cover to the local placeholder on every call, before bind loads the real one.
        coverView?.let { view ->
            ImageLoader.loadResource(view, R.drawable.r6)
        }

        rootView?.let { view ->
            view.findViewById<LinearLayout>(R.id.b1w)?.let { container ->
                val baseBg = RoundedBackgroundBuilder()
                // The outer container gets a 12 dp rounded background in the themed color.
                baseBg.cornerRadius = DpConverter.toPx(12)
                val outline = ThemeAttrUtils.getColor(container.context, R.attr.ba)
                baseBg.color = outline
                container.background = baseBg.build(container.context)
                ViewExtensions.afterLayout(container, ViewAction(this, container, 34))
            }
        }
        return rootView
    }

    override fun onDetach() {
        super.onDetach()
    }
}
