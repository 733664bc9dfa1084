/*
 * Shows an in-feed card for picking interest tags from a horizontally paged list. Init inflates
 * the layout, styles the title and action button, wires the RecyclerView to InterestPagingHelper
 * and a paging layout manager, and fills InterestCardAdapter from InterestDataSource.
 * InterestGuideReporter is shared state: init replaces its showList, getAweme caches currentAweme
 * there, and dispatchEvent and drainListeners record the show and a skip exit. The helper calls
 * back into onPageSelected to move the dot indicator, and updateButtonState mirrors the selection
 * count on the button.
 */
package app.core

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.bpea.transmit.hook.HandlerHook
import com.ss.android.ugc.aweme.minilite.feed.cell.HorizontalPageLayoutManager
import com.ss.android.ugc.aweme.minilite.feed.cell.interestcard.InterestItemVO
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.tiktok.lite.go.R

/**
 * 信息流中的兴趣选择引导卡片
 */
class InterestGuidanceViewHolder(
    val host: ViewHost,
) : AwemeViewHolder(host), PageSelectionListener {

    /**
     * The view is created on first access through LayoutInflateAction. Init reads it first, and
     * createView returns that same instance.
     */
    private val rootViewLazy = lazy(LayoutInflateAction(this) as () -> View)
    val rootView: View get() = rootViewLazy.value

    private var pagingHelper: InterestPagingHelper? = null
    private var adapter: InterestCardAdapter? = null
    private var indicator: DotIndicatorView? = null
    private val recyclerView: RecyclerView

    private val actionButton: Button?

    override fun createView(): View = rootView
    init {
        val titleTv = rootView.requireViewById<TextView>(R.id.dn5)
        titleTv.paint.isFakeBoldText = true

        recyclerView = rootView.requireViewById<RecyclerView>(R.id.dln)

        // 初始化圆点指示器
        indicator = rootView.findViewById<DotIndicatorView>(R.id.dla)
        // The indicator setup is handed to HandlerHook.viewPost only when both the dot view and
        // context.pageState are non-null.
        indicator?.let { dots ->
            context.pageState?.let { HandlerHook.viewPost(dots, IndicatorStateRunnable(dots, it)) }
        }

        actionButton = rootView.findViewById<Button>(R.id.dn0)
        actionButton?.let { btn ->
            btn.background = GradientDrawable().apply {
                setColor(0xFFFFFFFF.toInt())
                shape = GradientDrawable.RECTANGLE
                cornerRadius = LayoutUtils.toDp(8)
            }
            btn.setTextColor(0xFF000000.toInt())
        }
        // Runs before the click listener is attached, so with nothing selected the button starts
        // disabled at 0.4 alpha.
        updateButtonState()
        actionButton?.setOnClickListener(InterestActionClickListener(this))
        val isCompact = ScreenInfo.isCompact
        // Compact screens get a 288dp list and HorizontalPageLayoutManager(3). Other screens get
        // 388dp and HorizontalPageLayoutManager(4).
        val heightDp = if (isCompact) 288f else 388f
        // set height
        recyclerView.layoutParams = recyclerView.layoutParams.apply {
            height = LayoutUtils.dpToPx(context2, heightDp)
        }

        pagingHelper = InterestPagingHelper()
        val pageLayoutManager = when {
            isCompact -> HorizontalPageLayoutManager(3)
            else -> HorizontalPageLayoutManager(4)
        }

        recyclerView.apply {
            // The helper receives the RecyclerView and installs its fling, scroll and touch
            // listeners before the layout manager is set.
            pagingHelper?.let {
                it.recyclerView = this
                onFlingListener = it.flingListener
                addOnScrollListener(it.scrollListener)
                setOnTouchListener(it.touchListener)
                it.prepare()
            }
            layoutManager = pageLayoutManager
            pagingHelper?.prepare()
            isHorizontalScrollBarEnabled = true
        }

        adapter = InterestCardAdapter().apply { onItemClick = InterestTagClickHandler(this@InterestGuidanceViewHolder) }
        // 绑定滑动时的页面回调
        pagingHelper?.selectionListener = this
        recyclerView.adapter = adapter


        // An item starts selected when selectedList already holds an entry with the same id.
        // langText, when present, is resolved as a string resource through context2, otherwise the
        // label is null.
        val result = InterestDataSource.items.map { item ->
            val isItemSelected = InterestGuideReporter.selectedList.any { it.id == item.id }

            InterestItemVO(
                    item.id,
                    item.langText?.let { context2.getString(it) },
                    item.emoji,
                    isItemSelected
                )
        }

        // 同步到 InterestGuideReporter 的 showList（整批 clear + addAll）
        InterestGuideReporter.showList.let { showList ->
            showList.clear()
            showList.addAll(result)
        }

        adapter!!.apply { items.clear(); items.addAll(result); notifyItemRangeInserted(0, result.size) }
        val layoutListener = InterestLayoutListener(this)
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }





    /**
     * With no currentAweme, a placeholder with a fixed aid is built and stored there, so later
     * calls return the same object.
     */
    override fun getAweme(): Aweme {
        return InterestGuideReporter.currentAweme
            ?: Aweme().apply {
                aid = "ultra_lite_interest_guidance_fake_aid"
                awemeType = 3
            }.also {
                InterestGuideReporter.currentAweme = it
            }
    }

    override fun setAweme(position: Int, aweme: Aweme) {
        super.setAweme(position, aweme)
    }

    override fun onPageSelected(logicalIndex: Int) {
        indicator?.let { dots ->
            pagingHelper?.let {
                val totalPages = it.pageCount()
                dots.setCount(totalPages)
                // In right-to-left layouts the dot order is mirrored. With 4 pages, logical page 0
                // lights dot 3.
                val visualIndex = if (LayoutUtils.isRtl(rootView.context)) totalPages - 1 - logicalIndex
                else logicalIndex
                dots.setSelectedIndex(visualIndex)
            }
        }
    }
    /**
     * Every dispatch restarts the reporter's timer, clears exited and persists has_shown as true.
     */
    override fun dispatchEvent(firstVisible: AwemeViewHolder?, position: Int) {
        InterestGuideReporter.apply {
            startTimeMillis = System.currentTimeMillis()
            exited = false
            keva.storeBoolean("has_shown", true)
        }
        // The show event fires only once, while InterestGuideState.shown is false; later dispatches
        // skip it.
        if (!InterestGuideState.shown) {
            InterestGuideState.shown = true
            System.currentTimeMillis()
            // 默认场景设置 enter_from（若为默认值 "feed"，根据 consentbox 状态决定）
            if (InterestGuideState.enterFrom == "feed" && !ConsentDialog.isConsentAccepted()) {
                InterestGuideState.enterFrom = if (ConsentDialog.isFeedPage()) "consentbox_slogan_page" else "consentbox_toast_full_page"
            }
            // show_interest_selection_infeed
            val event = ElapsedClock.getBaseParams().apply {
                put("icon_ready_cnt", InterestGuideReporter.showList.size.toString())
                put("vv_cnt", 0.toString())
                put("enter_from", InterestGuideState.enterFrom)
                put("icon_type", "text")
                put("ui_type", "fyp_card")
                put("if_first_frame_ready", if (FirstFrameState.ready) "1" else "0")
            }
            ElapsedClock.shownEvents.add("show_interest_selection_infeed")
            ElapsedClock.report("show_interest_selection_infeed", event, ShowInterestSelectionTracker(event))
            val logMessage = "mob interest mobGuideShowEvent params=$event"
        }
        context.getComponent(FeedFragmentController::class.java)?.onInterestCardShown()
        super.dispatchEvent(firstVisible, position)
    }
    override fun drainListeners() {
        InterestGuideReporter.reportExit("skip")
        super.drainListeners()
    }
    /**
     * The button is enabled at full alpha only while selectedList is non-empty. Its label puts the
     * count first in RTL, as "(2) prefix", and last otherwise, as "prefix (2)".
     */
    fun updateButtonState() {
        val selected = InterestGuideReporter.selectedList
        if (selected.isNotEmpty()) {
            actionButton?.isEnabled = true
            actionButton?.alpha = 1f
            val prefix = context2.getString(R.string.jhx)
            if (LayoutUtils.isRtl(context2)) {
                actionButton?.text = "(${selected.size}) $prefix"
            } else {
                actionButton?.text = "$prefix (${selected.size})"
            }
        } else {
            actionButton?.isEnabled = false
            actionButton?.text = context2.getString(R.string.jhx)
            actionButton?.alpha = 0.4f
        }
    }
}
