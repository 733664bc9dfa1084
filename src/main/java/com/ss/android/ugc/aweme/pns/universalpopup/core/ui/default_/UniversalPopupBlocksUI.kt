/*
 * Renders a popup made of blocks in one of three styles and turns the user's taps on block
 * elements into enabled or disabled items and reported events. onViewCreated picks the style:
 * fullscreen fills the fragment's own layout, a bottom sheet fills a separate sheet layout, and
 * both dialog styles build their content and action buttons by hand and size them before showing.
 * Each region is built through buildBlocks, which also stores the rendered items, their action and
 * block ids, and the pending block keys in this class's lists. onActionClick later reads those
 * lists to switch items on or off and to collect event parameters for the reporter.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.core.ui.default_

import common.ActionButtonsBuilder
import common.ActionsBuilder
import common.BlockItem
import common.BlockRenderResult
import common.BlockRenderer
import common.BottomSheetBlockBinding
import common.BottomSheetDismissListener
import common.ColorModeUtils
import common.ConstraintParams
import common.ConstraintSetBuilder
import common.DialogBuilder
import common.DialogContentBinder
import common.DialogShower
import common.DimenResolver
import common.DimensionUtils
import common.DismissableBlock
import common.ElementClickAction
import common.EventAction
import common.HighlightActionsBuilder
import common.HighlightClickAction
import common.IconDrawableBuilder
import common.IconRegistry
import common.ImmersionBarProvider
import common.PaidCollectionEntry
import common.PinnedLayoutListener
import common.PopupActionListener
import common.PopupBlockBinding
import common.PopupStyle
import common.SheetHeightMode
import common.ThemeAttrResolver
import common.TransitionConfig
import common.ViewBindingDelegate
import common.ViewTransitions

import callbacks.DelayedPopupRunnable
import callbacks.HeaderButtonClickListener
import callbacks.IndexedClickListener

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.bytedance.tux.icon.TuxIconView
import com.bytedance.tux.sheet.sheet.TuxSheet
import com.bytedance.tux.system.TuxImmersionBar
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.StyleExtra
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupAction
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupBlock
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupBlockElement
import com.ss.android.ugc.aweme.pns.universalpopup.core.ui.UniversalPopupUI
import com.tiktok.lite.go.R

import handlers.MainThreadHandler

import kotlin.math.max
import kotlin.math.min

class UniversalPopupBlocksUI : UniversalPopupUI(), PopupActionListener {
    /**
     * Set in onCreateView, so it may only be read from onViewCreated onward.
     */
    lateinit var binding: PopupBlockBinding
    /**
     * Non-null only after a dialog style is shown; onDestroy dismisses through it.
     */
    var dialogShower: DialogShower? = null
    var isLaidOut = false
    var isDismissing = false
    /**
     * Each entry is read as (action id, block id, item) in onActionClick; buildBlocks appends to
     * it on every call and nothing here clears it.
     */
    val blockEntries = mutableListOf<PaidCollectionEntry<String, String, BlockItem>>()
    /**
     * Every rendered item from all regions. It supplies the event parameters and the
     * DismissableBlock items that are re-enabled once no keys are pending.
     */
    val blockItems = mutableListOf<BlockItem>()
    /**
     * Block keys that still wait for an action. onActionClick removes a block's id when that block
     * reports an action.
     */
    val pendingKeys = mutableSetOf<String>()

    val bottomSheetViewBinding: BottomSheetBlockBinding by ViewBindingDelegate(EventAction(this, 45))

    /**
     * Kotlin lazy, so the mode is computed once on first read, which is in the bottom sheet
     * branch.
     */
    val bottomSheetMode: SheetHeightMode by lazy(LazyFactory(this, 171))

    /**
     * Puts targetView where container was: same parent, same child index, same layout params and
     * same id, so anything that refers to the container's id now finds the replacement. Throws if
     * container has no ViewGroup parent or no layout params, because of the cast and the !!.
     */
    fun replaceView(container: ViewGroup, targetView: ViewGroup) {
        val parent = container.parent as ViewGroup
        val index = parent.indexOfChild(container)
        val params = container.layoutParams!!
        parent.removeView(container)
        targetView.id = container.id
        parent.addView(targetView, index, params)
    }

    /**
     * Adds a 24dp back or close icon to a header and pins it 16dp inside the header. Any id other
     * than "back_button" gets the close icon.
     */
    fun addHeaderButton(container: ConstraintLayout, buttonId: String) {
        val isBack = buttonId == "back_button"
        val iconId = if (isBack) {
            IconRegistry.iconSource?.resolveIcon("IconChevronLeftLtr")
        } else {
            IconRegistry.iconSource?.resolveIcon("IconXMarkSmall")
        } ?: return
        val imageView = TuxIconView(requireContext()).apply {
            setTuxIcon(IconDrawableBuilder().apply {
                icon = iconId
                // White icon in dark mode and black otherwise, so it contrasts with the sheet
                // background.
                tintColor = if (ColorModeUtils.isDarkMode(requireContext())) Color.WHITE else Color.BLACK
            })
            setOnClickListener(HeaderButtonClickListener(this@UniversalPopupBlocksUI, buttonId, 0))
            layoutParams = ConstraintParams(
                DimensionUtils.round(DimenResolver.dpToPx(24)),
                DimensionUtils.round(DimenResolver.dpToPx(24))
            )
            // A fresh id is needed because the constraint set below refers to the view by id.
            id = View.generateViewId()
            container.addView(this)
        }
        // The set is cloned from the container after the view is added, so existing constraints
        // are kept and only the new button's two connections are added.
        ConstraintSetBuilder().apply {
            clone(container)
            connect(imageView.id, 3, 0, 3, DimensionUtils.round(DimenResolver.dpToPx(16)))
            connect(
                imageView.id,
                if (isBack) 6 else 7,
                0,
                if (isBack) 6 else 7,
                DimensionUtils.round(DimenResolver.dpToPx(16))
            )
            applyTo(container)
        }
    }

    /**
     * Left empty, like the four bind overrides that follow. This UI takes all its content from the
     * popup's blocks in onViewCreated.
     */
    override fun bindStyleExtra(actionMap: Map<String, String>?, pageExtra: StyleExtra?) {
    }

    override fun bindSpannedText(filterName: SpannableStringBuilder?, filterDesc: String?) {
    }

    override fun bindOptions(reasons: List<*>?, showOther: Boolean?, submit: EventAction?) {
    }

    override fun bindContent(key: String?, content: String?) {
    }

    override fun bindLink(url: String?) {
    }

    /**
     * Turns one element into a button; an element with null text adds nothing. Subtype "primary"
     * maps to button kind 0, "destructive" to 2, and any other subtype, null included, to 1. The
     * last argument of each ElementClickAction differs per case.
     */
    fun addElementButton(builder: ActionButtonsBuilder, element: UniversalPopupBlockElement, blockId: String) {
        element.text?.let { text ->
            when (element.subtype) {
                "primary" -> {
                    builder.addButton(0, text, ElementClickAction(this, element, blockId, 0))
                }

                "destructive" -> {
                    builder.addButton(2, text, ElementClickAction(this, element, blockId, 1))
                }

                else -> {
                    builder.addButton(1, text, ElementClickAction(this, element, blockId, 2))
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only the fullscreen style uses this layout for content. The other styles put their
        // content in a sheet or a dialog.
        binding = PopupBlockBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        this.dialogShower?.dismiss(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A style matching none of the branches renders nothing.
        when (this.popup?.style) {
            PopupStyle.FULLSCREEN.value -> {
                with(binding) {
                    // Falls back to white when the fragment has no context or the theme attribute
                    // does not resolve.
                    root.setBackgroundColor(context?.let { ThemeAttrResolver.resolveColor(it, R.attr.bp) } ?: Color.WHITE)
                    // Top and bottom regions are always added and shown, even when their block
                    // lists are null or empty. The main region is added only when it has blocks.
                    topContainer.addView(buildBlocks(popup?.topPinnedBlocks))
                    topContainer.isVisible = true
                    popup?.blocks?.takeIf { it.isNotEmpty() }
                        ?.let {
                            this.mainContainer.addView(this@UniversalPopupBlocksUI.buildBlocks(popup?.blocks))
                            this.mainContainer.isVisible = true
                        }
                    this.bottomContainer.addView(this@UniversalPopupBlocksUI.buildBlocks(popup?.bottomPinnedBlocks))
                    this.bottomContainer.isVisible = true
                    val backId = IconRegistry.iconSource?.resolveIcon("IconChevronLeftLtr")
                    // The back button needs both the flag and a resolved icon; otherwise it stays
                    // in its layout state.
                    if (popup?.upperLeftBack == true && backId != null) {
                        this.backBtn.isVisible = true
                        this.backBtn.setTuxIcon(IconDrawableBuilder().apply {
                            icon = backId
                            tintColor = if (ColorModeUtils.isDarkMode(requireContext())) Color.WHITE else Color.BLACK
                        })
                        this.backBtn.setOnClickListener(IndexedClickListener(this@UniversalPopupBlocksUI, 2))
                    }
                    val closeId = IconRegistry.iconSource?.resolveIcon("IconXMarkSmall")
                    if (popup?.upperRightClose == true && closeId != null) {
                        this.closeBtn.isVisible = true
                        this.closeBtn.setTuxIcon(IconDrawableBuilder().apply {
                            icon = closeId
                            tintColor = if (ColorModeUtils.isDarkMode(requireContext())) Color.WHITE else Color.BLACK
                        })
                        this.closeBtn.setOnClickListener(IndexedClickListener(this@UniversalPopupBlocksUI, 3))
                        (this.topContainer.layoutParams as? ConstraintParams)?.apply {
                            this.topToBottom = this@with.closeBtn.id
                        }
                    }
                    val bar: TuxImmersionBar = ImmersionBarProvider.obtain(this@UniversalPopupBlocksUI)
                    bar.transparentStatusBar()
                    // Dark status bar text and navigation icons are used only in light mode, to
                    // keep contrast against the themed bar color.
                    bar.statusBarDarkFont(!ColorModeUtils.isDarkMode(requireContext()))
                    bar.navigationBarDarkIcon(!ColorModeUtils.isDarkMode(requireContext()))
                    context?.let { ThemeAttrResolver.resolveColor(it, R.attr.bp) }
                        ?.let { bar.setStatusBarAndNavigationBarColor(it) }
                    bar.init()
                    // Animates the visibility and layout changes made above on the root.
                    ViewTransitions.beginDelayedTransition(root, TransitionConfig.DEFAULT)
                }
            }
            PopupStyle.BOTTOM_SHEET.value -> {
                TuxSheet().apply {
                    // Defaults to not closing on back; backButtonClose can override this further
                    // down.
                    isCloseByBackKey = false
                    if (popup?.topPinnedBlocks?.isNotEmpty() == true) {
                        // A non-empty region replaces its placeholder in the sheet layout; an
                        // empty one just hides the placeholder.
                        replaceView(bottomSheetViewBinding.topContainer, buildBlocks(popup?.topPinnedBlocks))
                    } else {
                        bottomSheetViewBinding.topContainer.isVisible = false
                    }
                    if (popup?.bottomPinnedBlocks?.isNotEmpty() == true) {
                        replaceView(
                            bottomSheetViewBinding.bottomContainer,
                            buildBlocks(popup?.bottomPinnedBlocks)
                        )
                    } else {
                        bottomSheetViewBinding.bottomContainer.isVisible = false
                    }
                    var hasBackOrClose = false
                    if (popup?.upperLeftBack == true) {
                        hasBackOrClose = true
                        addHeaderButton(bottomSheetViewBinding.header, "back_button")
                    }
                    if (popup?.upperRightClose == true) {
                        hasBackOrClose = true
                        addHeaderButton(bottomSheetViewBinding.header, "close_button")
                    }

                    // The header is shown only when at least one of the two buttons was requested.
                    // addHeaderButton can still add nothing if the icon fails to resolve.
                    if (hasBackOrClose) {
                        bottomSheetViewBinding.header.isVisible = true
                    }
                    if (popup?.blocks?.isNotEmpty() == true) {
                        // The main blocks are wrapped in a new ConstraintLayout, which then takes
                        // the content placeholder's place.
                        ConstraintLayout(this@UniversalPopupBlocksUI.requireContext()).apply {
                            addView(buildBlocks(popup?.blocks))
                        }.also { replaceView(bottomSheetViewBinding.contentContainer, it) }
                    } else {
                        bottomSheetViewBinding.contentContainer.isVisible = false
                    }

                    val bottomSheetMotionDirection = this@UniversalPopupBlocksUI.bottomSheetMode
                    when (bottomSheetMotionDirection) {
                        SheetHeightMode.FULL_HEIGHT -> {
                            val bottomSheetHeight = popup?.bottomSheetHeight
                            // A null or zero height fraction leaves the height unlimited.
                            if (bottomSheetHeight != null && bottomSheetHeight != 0f) {
                                val hostContext = this@UniversalPopupBlocksUI.requireContext()
                                with(bottomSheetViewBinding.root) {
                                    val maxHeight = hostContext.resources.displayMetrics.heightPixels
                                    val maxMeasureHeight: Int = (maxHeight * bottomSheetHeight).toInt()
                                    // Measures the sheet at the full screen width with unlimited
                                    // height to get its natural height.
                                    measure(
                                        View.MeasureSpec.makeMeasureSpec(
                                            hostContext.resources.displayMetrics.widthPixels,
                                            View.MeasureSpec.EXACTLY
                                        ),
                                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                    )
                                    // The cap is applied only when the natural height reaches the
                                    // limit. Example: a 2000px screen and fraction 0.6 give a
                                    // 1200px limit; content measuring 1500px enables a 1200px max
                                    // height, while 900px leaves it off.
                                    if (this.measuredHeight >= maxMeasureHeight) {
                                        this@apply.isMaxHeightEnabled = true
                                        this@apply.maxHeight =
                                            ((popup?.bottomSheetHeight ?: 0f) * hostContext.resources.displayMetrics.heightPixels).toInt()
                                    } else {
                                        this@apply.isMaxHeightEnabled = false
                                    }
                                }
                            } else {
                                this@apply.isMaxHeightEnabled = false
                            }
                        }
                        SheetHeightMode.AUTO -> {
                            this@apply.isMaxHeightEnabled = false
                        }
                        else -> {}
                    }
                    // Overrides the default only when the popup gives a value.
                    popup?.backButtonClose?.let { closeByBackKey ->
                        this@apply.isCloseByBackKey = closeByBackKey
                    }
                    this@apply.isDraggable = false
                    this@apply.isDimEnable = 1
                    this@apply.showDragBar = false
                    this@apply.touchSlopFactor = null
                    this@apply.contentLayout = bottomSheetViewBinding.root
                    // Both outside-tap dismissal and swipe-down closing default to off when the
                    // popup leaves them null.
                    this@apply.isDismissOnDrag = popup?.dismissClickOutside ?: false
                    this@apply.dismissListener = BottomSheetDismissListener(this@UniversalPopupBlocksUI)
                    this@apply.isCloseByScroll = popup?.swipeDownClose ?: false
                }.show(childFragmentManager, "UNIVERSAL_POPUP_BlOCK_BOTTOM_SHEET", false)
            }
            // Wide dialogs differ only in a 360dp body width instead of 280dp and equal-width
            // buttons.
            PopupStyle.DIALOG.value, PopupStyle.DIALOG_WIDE.value -> {
                val bar: TuxImmersionBar = ImmersionBarProvider.obtain(this)
                bar.transparentStatusBar()
                bar.init()
                val topView = buildBlocks(popup?.topPinnedBlocks)
                // Only the main blocks scroll; the top region stays fixed above them.
                val bottomView = ScrollView(requireContext()).apply { addView(buildBlocks(popup?.blocks)) }
                val contentView = LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    addView(topView)
                    addView(bottomView)
                }
                val isWideDialog = popup?.style == PopupStyle.DIALOG_WIDE.value
                var actionsBuilder: ActionsBuilder? = null
                popup?.bottomPinnedBlocks?.takeIf { it.isNotEmpty() }
                    ?.let { pinnedBlocks ->
                        if (pinnedBlocks.size > 1) {
                            actionsBuilder = ActionButtonsBuilder(requireContext())
                                .apply {
                                    pinnedBlocks.forEach { block ->
                                        block.elements.forEach { po ->
                                            addElementButton(this, po.value, block.id)
                                        }
                                    }
                                    isArrangedVertical = true
                                }
                        } else {
                            val block = pinnedBlocks.first()
                            var doHighlighted = false
                            // Sets doHighlighted if any single element is highlighted or has
                            // subtype "borderless" or "tertiary".
                            block.elements.values.any { element ->
                                if (element.action?.isHighlighted == true || element.subtype == "borderless" || element.subtype == "tertiary") {
                                    doHighlighted = true
                                    true
                                } else {
                                    false
                                }
                            }

                            if (doHighlighted) {
                                actionsBuilder = HighlightActionsBuilder(requireContext())
                                    .apply {
                                        block.elements.entries.forEach {
                                            it.value.text?.let { text ->
                                                if (it.value.action?.isHighlighted == true) {
                                                    addButton(
                                                        0,
                                                        text,
                                                        HighlightClickAction(this@UniversalPopupBlocksUI, it, block, 1)
                                                    )
                                                } else {
                                                    addButton(
                                                        1,
                                                        text,
                                                        HighlightClickAction(this@UniversalPopupBlocksUI, it, block, 2)
                                                    )
                                                }
                                            }
                                        }
                                    }
                            } else {
                                actionsBuilder = ActionButtonsBuilder(requireContext())
                                    .apply {
                                        // Buttons are added in right, center, left key order; keys
                                        // missing from the block are skipped.
                                        listOf("action_right", "action_center", "action_left")
                                            .mapNotNull { block.elements[it] }
                                            .forEach { element ->
                                                addElementButton(this, element, block.id)
                                            }
                                    }
                            }
                        }
                    }
                var actionsView: View? = null
                val dialogBuilder = DialogBuilder(requireContext())
                    .apply {
                        this.isDialogContentOverlap = false
                        // Tapping outside dismisses the dialog only when the popup also asks for
                        // the upper right close.
                        this.isDismissOnTouchOutside = popup?.upperRightClose ?: false
                        this.isEqualButton = isWideDialog
                        val builder = actionsBuilder
                        if (builder != null) {
                            this.actions = builder
                            // A separate view of the actions is built here only so it can be
                            // measured below.
                            actionsView = builder.buildView()
                        }
                        this.setDismissCallback(EventAction(this@UniversalPopupBlocksUI, 97))
                    }
                // The dialog height limit is the smaller of 80% of the screen height and 480dp.
                val dialogHeight = (BlockRenderer.screenHeight(this) * 0.8f).toInt()
                val maxDialogHeight = min(dialogHeight, DimensionUtils.round(DimenResolver.dpToPx(480)))
                val bodyWidth = if (isWideDialog) 360 else 280
                val bodySpec = View.MeasureSpec.makeMeasureSpec(
                    DimensionUtils.round(DimenResolver.dpToPx(bodyWidth)),
                    View.MeasureSpec.EXACTLY
                )
                val unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                // All three parts are measured at the exact body width with unlimited height,
                // giving their natural heights.
                actionsView?.measure(bodySpec, unspecifiedSpec)
                topView.measure(bodySpec, unspecifiedSpec)
                bottomView.measure(bodySpec, unspecifiedSpec)
                // Only the scrolling body gets shorter. Example: 960px limit, 200px of actions and
                // 300px of top give 460px, so a body measuring 800px is fixed at 460px and
                // scrolls. The max with 0 keeps the result from going negative.
                val bottomViemMaxHeight = max(0, maxDialogHeight - (actionsView?.measuredHeight ?: 0) - topView.measuredHeight)
                if (bottomView.measuredHeight > bottomViemMaxHeight) {
                    // The ScrollView already has layout params here because adding it to the
                    // LinearLayout above gave it default ones.
                    bottomView.layoutParams.height = bottomViemMaxHeight
                }
                DialogContentBinder.bind(dialogBuilder, contentView, 2)
                dialogShower = DialogShower(dialogBuilder)

                val bottomPadding =
                    dialogShower?.dialog?.findViewById<View>(R.id.aid)
                // The view found under R.id.aid, if present, is detached before the dialog is
                // shown.
                bottomPadding?.parent?.let { (it as? ViewGroup)?.removeView(bottomPadding) }

                dialogShower?.show()
                // The layout listener is attached after show so the actions container can be
                // looked up in the shown dialog. This happens only when some actions builder was
                // created.
                actionsBuilder?.apply {
                    dialogShower?.dialog?.findViewById<View>(R.id.ahs)
                        ?.let { actionsContainer ->
                            actionsContainer.viewTreeObserver.addOnGlobalLayoutListener(
                                PinnedLayoutListener(actionsContainer, this@UniversalPopupBlocksUI)
                            )
                        }
                }
            }
        }
    }

    /**
     * Runs the delayed runnable for actionId 200 ms later on the main thread; each call creates a
     * new handler.
     */
    fun postDelayedRunnable(actionId: String) {
        MainThreadHandler(Looper.getMainLooper()).postDelayed(
            DelayedPopupRunnable(this, actionId, 8),
            200L
        )
    }

    override fun onActionClick(
        action: UniversalPopupAction?,
        blockId: String?,
        extra: String?
    ) {
        // A null action is ignored completely, with no enabling, disabling or report.
        if (action == null) return
        if (blockId != null) {
            // Within the block that acted, items tied to a different action id are disabled. Items
            // of other blocks and of the same action are left as they are.
            blockEntries.forEach { (entryActionId, entryBlockId, blockItem) ->
                if (entryActionId != action.actionId && entryBlockId == blockId) {
                    blockItem.setEnabled(false)
                }
            }
            pendingKeys.remove(blockId)
            // Only after every pending block has reported an action are all DismissableBlock items
            // enabled again.
            if (pendingKeys.isEmpty()) {
                blockItems.filterIsInstance<DismissableBlock>()
                    .forEach { block ->
                        block.setEnabled(true)
                    }
            }
        }
        // Parameters are collected from every rendered item in every region.
        val eventParams = blockItems.flatMap { it.eventParams() }
        val finalEventParams = mutableListOf<String>()
        finalEventParams.addAll(eventParams)
        if (extra != null) {
            // The extra is joined with the action id, e.g. extra "tap" and action id "ok" give
            // "tap_ok".
            finalEventParams.add("${extra}_${action.actionId}")
        }
        reporter?.reportAction(action, finalEventParams)
    }

    /**
     * Renders a list of blocks into one vertical LinearLayout. Both dialog styles render in
     * "dialog" mode; every other style, including a null style, renders in "fullscreen" mode.
     */
    fun buildBlocks(blocks: List<UniversalPopupBlock>?): LinearLayout {
        val style = popup?.style
        val result: BlockRenderResult = BlockRenderer.render(
            requireContext(),
            blocks,
            blockFactories,
            this,
            if (style != PopupStyle.DIALOG.value && style != PopupStyle.DIALOG_WIDE.value) "fullscreen" else "dialog"
        )
        // Results are appended, not replaced, so the lists hold the items of every region built
        // for this popup.
        blockItems.addAll(result.items)
        blockEntries.addAll(result.entries)
        pendingKeys.addAll(result.keys)
        return result.view
    }
}
