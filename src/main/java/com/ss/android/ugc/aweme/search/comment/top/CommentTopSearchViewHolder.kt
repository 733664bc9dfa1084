/*
 * Shows a suggested search keyword above comments, renders it in one of two layouts picked by
 * SearchExperiment.flag, and reports show, click and open events. The constructor inflates the
 * layout and builds two spans: a highlight span that logs a show event when drawn and an icon
 * span. It also wires the click handlers and loads history when the user is logged in. bind fills
 * the text and shows or hides the parent view. hide also adds the bound aweme id to a persisted
 * block list. Attaching and detaching the content view adds and removes historyLoader as a login
 * listener.
 */
package com.ss.android.ugc.aweme.search.comment.top

import X.BackgroundExecutors
import X.CommentSearchLauncher
import X.CommentSearchWord
import X.CommentTopViewHolderFactory
import X.ContextColorResolver
import X.DimenResolver
import X.DimensionUtils
import X.AppLogEventLogger
import X.FavoriteActionType
import X.HistoryLoader
import X.IconSpan
import X.KeywordSpannable
import X.KeywordTextBuilder
import X.KeywordTouchListener
import X.LoginStateHolder
import X.RtlUtils
import X.SearchBlockManager
import X.SearchExperiment
import X.SearchPageEventRegistry
import bolts.Task as TaskExecutor2
import X.ThemeAttrResolver
import X.TouchSlopHelper
import X.UserSession
import X.ViewInflater
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import com.bytedance.tux.drawable.TuxIconDrawable
import com.bytedance.tux.icon.TuxIconView
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.search.comment.view.SearchHighLightSpan
import com.tiktok.lite.go.R
import java.util.Collections
import java.util.concurrent.Callable

class CommentTopSearchViewHolder(@JvmField val context: Context): CommentTopViewHolderFactory, View.OnAttachStateChangeListener {
    @JvmField
    var model: CommentSearchWord? = null
    /**
     * Last keyword whose show event was logged. updateDrawState runs on every redraw, so this
     * keeps a keyword from being reported again while it stays bound.
     */
    @JvmField
    var lastKeyword: String? = null
    @JvmField
    val contentView: View = ViewInflater.inflate(R.layout.a8n, context, null)
    @JvmField
    val titleView: TuxTextView = contentView.requireViewById(R.id.cms)
    @JvmField
    val keywordView: TuxTextView = contentView.requireViewById(R.id.cn0)
    @JvmField
    val leadingIcon: TuxIconView = contentView.requireViewById(R.id.cmv)
    @JvmField
    val trailingIcon: TuxIconView = contentView.requireViewById(R.id.cmw)
    @JvmField
    val searchHistory = SearchBlockManager.get()
    @JvmField
    val historyLoader: HistoryLoader
    @JvmField
    val highLightSpan: SearchHighLightSpan
    @JvmField
    val iconSpan: IconSpan

    init {
        // The theme attribute wins and the color resource is the fallback. The same color tints
        // the icon and the highlight.
        val textColor = ThemeAttrResolver.resolveColor(context, R.attr.tq) ?: ContextColorResolver.getColor(context, R.color.bq)
        val tuxIconDrawable = TuxIconDrawable(context, 2131101701).apply {
            setTintColor(textColor)
            // The icon is a square with the same resolved dp size on both sides.
            setBounds(0, 0, DimensionUtils.dpToPx(DimenResolver.resolve(9)), DimensionUtils.dpToPx(DimenResolver.resolve(9)))
        }
        highLightSpan = object : SearchHighLightSpan(textColor) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                model?.let {
                    // Report each keyword only once while it stays bound
                    if (it.keyword == lastKeyword) return
                    lastKeyword = it.keyword
                    // Logging runs on a background executor so that drawing is not held up.
                    TaskExecutor2.call(Callable { AppLogEventLogger.logShow(it) }, BackgroundExecutors.get(), null)
                }
            }
        }
        // Used only by the non-2 layout, where it draws over a "." inserted into the text.
        iconSpan = IconSpan(3, tuxIconDrawable)
        historyLoader = HistoryLoader(this)
        contentView.addOnAttachStateChangeListener(this)
        val actionType = FavoriteActionType.valueAt(2)
        val slop = TouchSlopHelper.getTouchSlop(keywordView.context)
        keywordView.setOnTouchListener(KeywordTouchListener(slop, actionType))
        keywordView.setOnClickListener {
            reportSearchClick()
        }
        contentView.setOnClickListener {
            openSearch()
        }
        // Only loads at construction if already logged in; later login changes reach historyLoader
        // through the listener added on attach.
        if (LoginStateHolder.userService.isLogin()) {
            historyLoader.load()
        }
    }

    override fun hide() {
        (contentView.parent as? ViewGroup)?.visibility = View.GONE
        // With no model or no aweme id, the row is only hidden. Otherwise the id goes into the
        // in-memory set, and an "id,suffix" entry goes into the set that is then written in full
        // to storage.
        model?.let { state ->
            val awemeId = state.aweme?.aid ?: return@let
            searchHistory.blockedIds.add(awemeId)
            searchHistory.blockedEntries.add("$awemeId,${searchHistory.suffix}")
            searchHistory.storage.storeStringSet(searchHistory.storageKey, searchHistory.blockedEntries)
        }
    }

    override fun bind(model: CommentSearchWord?) {
        this.model = model
        // A null model clears the text and hides the parent, so an empty row is never shown.
        if (model == null) {
            keywordView.text = null
            titleView?.visibility = View.GONE
            (contentView.parent as? ViewGroup)?.visibility = View.GONE
            return
        }
        keywordView.text = when ((SearchExperiment.flag.value as Number).toInt()) {
            2 -> {
                val keyword = model.keyword
                val title = context.getString(R.string.ama)

                // isRtl is true when exactly one of the two checks holds. For example, an RTL
                // layout where the session check is also true gives false, so the LTR order is
                // used.
                val isRtl = RtlUtils.isRtl(context) != UserSession.current().isCurrentUser(keyword)
                // In this layout the title sits in titleView with a trailing colon, and
                // keywordView holds only the highlighted keyword.
                titleView?.text = KeywordSpannable(KeywordTextBuilder().append("$title:").result)

                titleView?.visibility = View.VISIBLE
                if (isRtl) {
                    leadingIcon?.visibility = View.GONE
                    trailingIcon?.visibility = View.VISIBLE
                } else {
                    leadingIcon?.visibility = View.VISIBLE
                    trailingIcon?.visibility = View.GONE
                }
                SpannableStringBuilder(KeywordSpannable(KeywordTextBuilder().append(keyword).result)).apply {
                    try {
                        // setSpan throws on a bad range. A failure is swallowed, and the text is
                        // then shown without that span.
                        setSpan(highLightSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } catch (e: Throwable) {
                    }
                }
            }
            else -> {
                val keyword = model.keyword
                val isRtl = RtlUtils.isRtl(context) != UserSession.current().isCurrentUser(keyword)
                val title = context.getString(R.string.ama)
                val text = when (isRtl) {
                    // Here title and keyword share keywordView, and titleView keeps whatever
                    // visibility it had before.
                    true -> "$keyword :$title"
                    else -> "$title: $keyword"
                }
                leadingIcon.visibility = View.GONE
                SpannableStringBuilder(text).apply {
                    when (isRtl) {
                        true -> {
                            try {
                                // Example: keyword "cat" and title "T" give "cat :T". Offsets 0..3
                                // are highlighted, "." is inserted at 3 to give "cat. :T", and the
                                // icon covers 3..4.
                                setSpan(highLightSpan, 0, keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            } catch (e: Throwable) {
                            }
                            insert(keyword.length, ".")
                            try {
                                setSpan(iconSpan, keyword.length, keyword.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            } catch (e: Throwable) {
                            }
                        }
                        else -> {
                            try {
                                // Example: "T: cat" has length 6. The highlight spans 2..6, the
                                // space included; "." is appended at 6, and the icon covers 6..7.
                                // text.length is the length before the insert.
                                setSpan(highLightSpan, title.length + 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            } catch (e: Throwable) {
                            }
                            insert(text.length, ".")
                            try {
                                setSpan(iconSpan, text.length, text.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            } catch (e: Throwable) {
                            }
                        }
                    }
                }
            }
        }
        (contentView.parent as? ViewGroup)?.visibility = View.VISIBLE
    }

    fun reportSearchClick() {
        val searchWord = model ?: return
        val time = System.currentTimeMillis()
        // The event timestamp is passed as a millisecond string, along with a fixed extra marking
        // the comment origin.
        val map = Collections.singletonMap<String, String>("is_from_comment", "1")
        SearchPageEventRegistry.report(searchWord.aweme, searchWord.keyword, time.toString(), searchWord.requestId, "comment_related_search", map)
        TaskExecutor2.call(Callable { AppLogEventLogger.logClick(searchWord) }, BackgroundExecutors.get(), null)
    }

    fun openSearch() {
        val model = model ?: return
        // Does nothing when unbound; otherwise it opens the search page and then logs the open in
        // the background.
        CommentSearchLauncher(context, this, model).host.controller.open()
        TaskExecutor2.call(Callable { AppLogEventLogger.logOpen(model) }, BackgroundExecutors.get(), null)
    }

    override fun getContentView(): View = contentView

    override fun onViewAttachedToWindow(view: View) {
        // Paired with the removal on detach, so historyLoader hears login changes only while the
        // view is attached.
        LoginStateHolder.userService.addListener(historyLoader)
    }

    override fun onViewDetachedFromWindow(view: View) {
        LoginStateHolder.userService.removeListener(historyLoader)
    }
}
