/*
 * Shows a popup's block lists in one of three styles chosen by the popup's style value: a
 * full-screen layout, a bottom sheet or a dialog. Each style builds its sections through
 * buildBlockLayout, which asks the factory registered for each block type for a BlockUi, records
 * it and registers its radio elements. Block interactions come back through onPopupAction, which
 * turns off other choices in the same radio group, activates submit blocks once every registered
 * group has had an action, gathers report keys from all block UIs and forwards the action to
 * actionListener. radioEntries and blockUis are appended to by every buildBlockLayout call and
 * never cleared, so they cover every section built for the popup. The dialog style measures its
 * parts before showing so the scrolling middle fits under a height cap.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.uiextension.defaultui

import X.AEi
import X.AEk
import X.AEn
import X.AEp

import Y.ACListenerS8S0100000_3
import Y.ACListenerS8S1100000_3
import Y.ARunnableS4S1100000_2

import common.ArrayUtil
import common.AttrUtil
import common.BlockActionHost
import common.BlockUi
import common.BottomSheetHeightMode
import common.ButtonAreaLayoutListener
import common.ButtonBar
import common.CollectionUtil
import common.ConstraintParams
import common.ConstraintRules
import common.DialogBuilderExt
import common.DimenUtil
import common.FullscreenInsetsListener
import common.IconResolvers
import common.IconSpec
import common.ImmersionBarUtil
import common.InlineButtonBar
import common.InsetsCompat
import common.ListUtil
import common.PopupDialog
import common.PopupDialogBuilder
import common.PopupStyle
import common.RoundUtil
import common.ScreenUtil
import common.SheetListener
import common.StackedButtonBar
import common.SubmitBlockUi
import common.ThemeUtil
import common.TitleSpan
import common.UniversalPopupBottomSheetBlockBinding
import common.UniversalPopupFullscreenBinding
import common.ValueTriple
import common.ViewBindingDelegate

import compat.ViewInsetsUtil

import handler.LooperHandler

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.tux.icon.TuxIconView
import com.bytedance.tux.sheet.sheet.TuxSheet
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.StyleExtra
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupAction
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupBlock
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupBlockElement
import com.ss.android.ugc.aweme.pns.universalpopup.core.ui.UniversalPopupUI
import com.tiktok.lite.go.R

import java.util.ArrayList

/**
 * Acts both as the popup's UI fragment and as the BlockActionHost handed to every created BlockUi,
 * so block callbacks return into this instance.
 */
class UniversalPopupBlocksUI: UniversalPopupUI(), BlockActionHost {

    /**
     * Set in onCreateView and read with !! in the fullscreen branch, so that branch needs
     * onCreateView to have run first.
     */
    var popupBinding: UniversalPopupFullscreenBinding? = null
    /**
     * Assigned only in the dialog branch; in the other styles it stays null.
     */
    var dialog: PopupDialog? = null
    var pendingDismiss = false
    var isReady = false
    /**
     * Each entry holds (actionId, groupId, owning BlockUi) for one radio element that has an
     * action; onPopupAction scans these to turn off the other choices in a group.
     */
    val radioEntries = mutableListOf<ValueTriple<String, String, BlockUi>>()
    /**
     * Every BlockUi created by buildBlockLayout, across all sections, in creation order; used for
     * report keys and to find submit blocks.
     */
    val blockUis = mutableListOf<BlockUi>()
    /**
     * Radio group ids that have not yet received an action. Example: groups "a" and "b"
     * registered; an action in "a" leaves {"b"}, an action in "b" empties the set and submit
     * blocks become active.
     */
    val groupIds = mutableSetOf<String>()
    /**
     * Bound through the delegate; only the bottom-sheet branch reads it.
     */
    val bottomSheetViewBinding: UniversalPopupBottomSheetBlockBinding by ViewBindingDelegate(AEp(this, 46))
    /**
     * Lazy; the bottom-sheet branch casts it to BottomSheetHeightMode and switches on its ordinal.
     */
    val heightMode = lazy(AEi(this, 176))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps the binding before returning its root so onViewCreated can reach the fullscreen
        // views.
        return UniversalPopupFullscreenBinding.inflate(inflater, container).apply {
            popupBinding = this
        }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog built by the dialog branch when the fragment goes away; in other
        // styles dialog is null and this does nothing.
        dialog?.dismiss(null)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val style = getPopup()?.style
        // A null popup or a style matching no branch builds nothing at all.
        when(style) {
            PopupStyle.FULLSCREEN.value -> {
                popupBinding!!.apply {
                    // Uses the theme's bg attribute when a context exists, otherwise white.
                    root.setBackgroundColor(this@UniversalPopupBlocksUI.context?.let { ctx ->
                        AttrUtil.getColor(ctx, R.attr.bg)
                    } ?: Color.WHITE)
                    // In this style the top and bottom pinned containers are always filled and
                    // shown, even for a null or empty list, which yields an empty LinearLayout;
                    // only the scrolling area is conditional.
                    topPinnedContainer.addView(buildBlockLayout(getPopup()?.topPinnedBlocks))
                    topPinnedContainer.visibility = View.VISIBLE
                    // With no blocks the scroll view's visibility is left untouched.
                    if(getPopup()?.blocks.isNullOrEmpty().not()) {
                        blocksScrollView.addView(buildBlockLayout(getPopup()?.blocks))
                        blocksScrollView.visibility = View.VISIBLE
                    }
                    bottomPinnedContainer.addView(buildBlockLayout(getPopup()?.bottomPinnedBlocks))
                    bottomPinnedContainer.visibility = View.VISIBLE
                    // The back icon appears only when the popup asks for it and the resolver
                    // returns a resource; a null resolver hides it silently.
                    val leftBack = IconResolvers.current?.getIconRes("IconChevronLeftLtr")
                    if(getPopup()?.upperLeftBack == true && leftBack != null) {
                        backIcon.visibility = View.VISIBLE
                        backIcon.setTuxIcon(IconSpec().apply {
                            icon = leftBack
                            // Tint is chosen to contrast with the current theme: white in dark
                            // mode, black otherwise.
                            tintColor = if(ThemeUtil.isDarkMode(requireContext())) Color.WHITE else Color.BLACK
                        })
                        backIcon.setOnClickListener(ACListenerS8S0100000_3(this@UniversalPopupBlocksUI, 73))
                    }
                    val rightClose = IconResolvers.current?.getIconRes("IconXMarkSmall")
                    if(getPopup()?.upperRightClose == true && rightClose != null) {
                        closeIcon.visibility = View.VISIBLE
                        closeIcon.setTuxIcon(IconSpec().apply {
                            icon = rightClose
                            tintColor = if(ThemeUtil.isDarkMode(requireContext())) Color.WHITE else Color.BLACK
                        })
                        closeIcon.setOnClickListener(ACListenerS8S0100000_3(this@UniversalPopupBlocksUI, 74))
                        (topPinnedContainer.layoutParams as? ConstraintParams)?.apply {
                            this.endToStartOf = closeIcon.id
                        }
                    }
                    ImmersionBarUtil.of(this@UniversalPopupBlocksUI).apply {
                        LFFFF()
                        // Both flags passed here are the inverse of dark mode; the bg colour below
                        // is applied only when a context is available.
                        LFF(ThemeUtil.isDarkMode(requireContext()).not())
                        LCCII(ThemeUtil.isDarkMode(requireContext()).not())
                        this@UniversalPopupBlocksUI.context?.let { AttrUtil.getColor(it, R.attr.bg) }?.let { LCC(it) }
                        LB()
                    }
                    // Window insets for the root are handled by the shared
                    // FullscreenInsetsListener.
                    InsetsCompat.setOnApplyWindowInsetsListener(root, FullscreenInsetsListener.INSTANCE)
                }
            }
            PopupStyle.BOTTOM_SHEET.value -> {
                // The sheet is configured entirely through its fields; K4 at the end of this
                // branch shows it, so every setting must come before that call.
                val bottomSheet = TuxSheet()
                // Set false here and overwritten below by backButtonClose when the popup supplies
                // it.
                bottomSheet.LILZZLLZL = false
                if(getPopup()?.topPinnedBlocks.isNullOrEmpty().not()) {
                    // replaceViewGroup puts the built layout into the placeholder's slot, keeping
                    // its id and layout params; empty sections are hidden instead.
                    replaceViewGroup(bottomSheetViewBinding.topPinnedContainer, buildBlockLayout(getPopup()?.topPinnedBlocks))
                } else {
                    bottomSheetViewBinding.topPinnedContainer.visibility = View.GONE
                }
                if(getPopup()?.bottomPinnedBlocks.isNullOrEmpty().not()) {
                    replaceViewGroup(bottomSheetViewBinding.bottomPinnedContainer, buildBlockLayout(getPopup()?.bottomPinnedBlocks))
                } else {
                    bottomSheetViewBinding.bottomPinnedContainer.visibility = View.GONE
                }
                // Records that a back icon was requested so the header stays visible even without
                // a close icon.
                var hasOperationBar = false
                if(getPopup()?.upperLeftBack == true) {
                    addCornerIcon(bottomSheetViewBinding.headerBar, "back_button")
                    hasOperationBar = true
                }
                // The header is shown whenever either corner icon is requested, even if
                // addCornerIcon returns early because no icon resource resolved.
                if(getPopup()?.upperRightClose == true) {
                    addCornerIcon(bottomSheetViewBinding.headerBar, "close_button")
                    bottomSheetViewBinding.headerBar.visibility = View.VISIBLE
                } else if(hasOperationBar) {
                    bottomSheetViewBinding.headerBar.visibility = View.VISIBLE
                }
                if(getPopup()?.blocks.isNullOrEmpty().not()) {
                    // The block layout is wrapped in a new ConstraintLayout, which takes over the
                    // placeholder's id and layout params while the blocks sit inside it.
                    val blocksFrameLayout = ConstraintLayout(requireContext())
                    blocksFrameLayout.addView(buildBlockLayout(getPopup()?.blocks))
                    replaceViewGroup(bottomSheetViewBinding.blocksContainer, blocksFrameLayout)
                } else {
                    bottomSheetViewBinding.blocksContainer.visibility = View.GONE
                }
                // Only ordinals 0 and 1 are handled; any other ordinal leaves the field untouched.
                when((heightMode.value as BottomSheetHeightMode).ordinal) {
                    0 -> {
                        bottomSheet.LILZZLLZ = false
                    }
                    1 -> {
                        // bottomSheetHeight is a fraction of screen height; a missing value or 0
                        // sets the field false.
                        val bottomSheetHeight = getPopup()?.bottomSheetHeight ?: 0f
                        if(bottomSheetHeight != 0f) {
                            // Example: screen height 2000 px and fraction 0.6 give maxHeight 1200.
                            val maxHeight = (ScreenUtil.getScreenHeight(requireContext()) * bottomSheetHeight).toInt()
                            val blockHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                                ScreenUtil.getScreenWidth(requireContext()), View.MeasureSpec.EXACTLY)
                            // Measures the sheet content at full screen width with unbounded
                            // height to get its natural height.
                            bottomSheetViewBinding.root.measure(
                                blockHeightMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                            // Continuing the example: content measuring 1500 reaches 1200, so the
                            // field is set true and LILZ gets 1200; content measuring 900 sets it
                            // false.
                            val useFullHeight = bottomSheetViewBinding.root.measuredHeight >= maxHeight
                            if(useFullHeight) {
                                bottomSheet.LILZZLLZ = true
                                // Recomputes the same product as maxHeight, giving the capped
                                // height in pixels.
                                bottomSheet.LILZ = (ScreenUtil.getScreenHeight(requireContext()) * (getPopup()?.bottomSheetHeight
                                    ?: 0f)).toInt()
                            } else {
                                bottomSheet.LILZZLLZ = false
                            }
                        } else {
                            bottomSheet.LILZZLLZ = false
                        }
                    }
                }
                getPopup()?.backButtonClose?.let { bottomSheet.LILZZLLZL = it }
                bottomSheet.LILZZL = false
                bottomSheet.LILLZLZ = 1
                bottomSheet.LILJIZ = false
                bottomSheet.LIZZ = null
                bottomSheet.LILLLLJL = bottomSheetViewBinding.root
                // Missing popup values default to false for both outside-tap and swipe-down.
                bottomSheet.LILJ = getPopup()?.dismissClickOutside ?: false
                // The sheet listener is given this fragment.
                bottomSheet.LILIIL = SheetListener(this)
                bottomSheet.LISBI = getPopup()?.swipeDownClose ?: false
                bottomSheet.K4(childFragmentManager, "UNIVERSAL_POPUP_BlOCK_BOTTOM_SHEET",
                    false)
            }
            PopupStyle.DIALOG.value, PopupStyle.DIALOG_WIDE.value -> {
                ImmersionBarUtil.of(this@UniversalPopupBlocksUI).apply {
                    LFFFF()
                    LB()
                }
                // Top pinned blocks stay fixed above a ScrollView holding the main blocks, stacked
                // in blockContainer; bottom pinned blocks become a button bar instead of block
                // views.
                val topPinnedBlocks = buildBlockLayout(getPopup()?.topPinnedBlocks)
                val blocks = ScrollView(requireContext()).apply {
                    addView(buildBlockLayout(getPopup()?.blocks))
                }
                val blockContainer = LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    addView(topPinnedBlocks)
                    addView(blocks)
                }
                val isWide = getPopup()?.style == PopupStyle.DIALOG_WIDE.value
                // Null when there are no bottom pinned blocks; then the builder gets no button bar
                // and buttonView is null.
                val buttonUi = buildBottomButtons(getPopup()?.bottomPinnedBlocks)
                val builder = PopupDialogBuilder(requireContext()).apply {
                    showCloseButton = getPopup()?.upperRightClose ?: false
                    cancelable = false
                    // widthType 1 for the wide style, 0 otherwise, matching the 360 dp and 280 dp
                    // measure widths below.
                    this.widthType = if(isWide) 1 else 0
                }
                val buttonView = if(buttonUi != null) {
                    builder.buttonBar = buttonUi
                    buttonUi.getView()
                } else null
                // Usable height is the full height minus the top and bottom insets of system bars
                // and display cutout; API 30+ reads window metrics, older versions read the decor
                // view's root insets, where missing insets count as 0 and the result is clamped at
                // 0.
                val screenHeight = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    (requireContext().getSystemService(WindowManager::class.java)
                        .currentWindowMetrics.let {
                        (it.bounds.height() - it.windowInsets.getInsets(
                            WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout()).let { insets ->
                            insets.top + insets.bottom })
                    })
                else {
                    // 519: system bar and display cutout inset types
                    val displayCutouts = requireActivity().window?.decorView?.let { view ->
                        ViewInsetsUtil.getRootWindowInsets(view)
                    }?.getInsets(519)
                    (requireContext().resources.displayMetrics.heightPixels -
                    ((displayCutouts?.top ?: 0) + (displayCutouts?.bottom ?: 0))).coerceAtLeast(0)
                }
                // Capped at 80% of usable height and at 480 dp. Example: usable 2000 px gives
                // 1600, while 480 dp at density 3 is 1440, so maxHeight is 1440.
                val maxHeight = (screenHeight * 0.8f).toInt().coerceAtMost(RoundUtil.round(DimenUtil.dpToPx(480)))
                // Width matches the dialog's width type; unspecified height gives each part its
                // natural height.
                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    RoundUtil.round(DimenUtil.dpToPx(if(isWide) 360 else 280)), View.MeasureSpec.EXACTLY)
                val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED)
                buttonView?.measure(widthMeasureSpec, heightMeasureSpec)
                topPinnedBlocks.measure(widthMeasureSpec, heightMeasureSpec)
                blocks.measure(widthMeasureSpec, heightMeasureSpec)
                // The scroll area gets what remains after the buttons and top pinned blocks, never
                // below 0. Example: 1440 − 300 − 200 = 940; blocks measuring 1200 are limited to
                // 940 and scroll, blocks measuring 600 keep their height.
                val scrollHeight = (maxHeight - (buttonView?.measuredHeight ?: 0) -
                                        topPinnedBlocks.measuredHeight).coerceAtLeast(0)
                if(blocks.measuredHeight > scrollHeight) {
                    // blocks got default layout params when added to blockContainer, so there is a
                    // params object to change here.
                    blocks.layoutParams.height = scrollHeight
                }
                builder.setOnDismiss(AEp(this, 192))
                DialogBuilderExt.setContentView(builder, blockContainer, 2)
                dialog = PopupDialog(builder)
                dialog?.apply {
                    // The view with id abh is taken out of its parent, if present, before the
                    // dialog is shown.
                    contentView.findViewById<View>(R.id.abh)?.also {
                        (it.parent as? ViewGroup)?.removeView(it)
                    }
                    show()
                }
                // Only with a button bar: after showing, a global layout listener on the view with
                // id aav passes that view and this fragment to ButtonAreaLayoutListener.
                buttonUi?.apply {
                    dialog?.contentView?.findViewById<View>(R.id.aav)?.apply {
                        viewTreeObserver.addOnGlobalLayoutListener(
                            ButtonAreaLayoutListener(this, this@UniversalPopupBlocksUI))
                    }
                }
            }
        }
    }

    /**
     * Puts newView at oldView's index in the same parent with oldView's layout params and id, so
     * anything referring to that id now finds newView. If oldView has no parent, nothing happens
     * and newView stays unattached.
     */
    fun replaceViewGroup(oldView: ViewGroup, newView: ViewGroup) {
        (oldView.parent as? ViewGroup)?.apply {
            val index = indexOfChild(oldView)
            val layoutParams =  oldView.layoutParams
            removeView(oldView)
            newView.id = oldView.id
            addView(newView, index, layoutParams)
        }
    }

    /**
     * Adds a 24 dp icon to the header, pinned 16 dp from the top and from the start for
     * "back_button" or the end for any other id. Returns without adding anything when no resolver
     * or icon resource is available.
     */
    fun addCornerIcon(parent: ConstraintLayout, blockId: String) {
        val isBackButton = blockId=="back_button"
        val iconRes = if (isBackButton) {
            IconResolvers.current?.getIconRes("IconChevronLeftLtr") ?: return
        } else {
            IconResolvers.current?.getIconRes("IconXMarkSmall") ?: return
        }
        TuxIconView(requireContext()).apply {
            setTuxIcon(IconSpec().apply {
                icon = iconRes
                tintColor = if(ThemeUtil.isDarkMode(requireContext())) Color.WHITE else Color.BLACK
            })
            // The click listener carries blockId, so the back and close icons are told apart by
            // it.
            setOnClickListener(ACListenerS8S1100000_3(this@UniversalPopupBlocksUI, blockId, 8))
            layoutParams = ConstraintParams(RoundUtil.round(DimenUtil.dpToPx(24)),
                RoundUtil.round(DimenUtil.dpToPx(24)))
            // A generated id is needed because the constraint connections below refer to the icon
            // by id.
            id = View.generateViewId()
            parent.addView(this)
        }.let { iconView ->
            ConstraintRules().apply {
                // Constraints are copied from the parent only after the icon has been added, then
                // applied back with the icon's connections.
                cloneFrom(parent)
                connect(iconView.id, 3,  0, 3, RoundUtil.round(DimenUtil.dpToPx(16)))
                if (isBackButton) {
                    connect(iconView.id, 6, 0, 6, RoundUtil.round(DimenUtil.dpToPx(16)))
                } else {
                    connect(iconView.id, 7, 0, 7, RoundUtil.round(DimenUtil.dpToPx(16)))
                }
                applyTo(parent)
            }
        }
    }

    /**
     * Builds a vertical LinearLayout of block views in list order. A null list gives an empty
     * layout; blocks whose type has no factory, or a null blockUiFactories, are skipped.
     */
    fun buildBlockLayout(blocks: List<UniversalPopupBlock>?): LinearLayout {
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            blocks?.forEach { block ->
                blockUiFactories?.get(block.type)?.create(requireContext(), this@UniversalPopupBlocksUI,
                    block)?.let { blockUi ->
                    blockUi.displayMode = when(getPopup()?.style) {
                        // Both dialog styles get "dialog"; every other style, including the bottom
                        // sheet, gets "fullscreen".
                        PopupStyle.DIALOG.value, PopupStyle.DIALOG_WIDE.value -> {"dialog"}
                        else -> {"fullscreen"}
                    }
                    blockUis.add(blockUi)
                    addView(blockUi.getView())
                    block.elements.forEach { elementInfo ->
                        if(elementInfo.value.subtype == "radio") {
                            // A radio element without an action is not registered, so its group
                            // never counts toward activating submit blocks.
                            elementInfo.value.action?.let { action ->
                                radioEntries.add(ValueTriple(action.actionId, elementInfo.value.groupId, blockUi))
                                groupIds.add(elementInfo.value.groupId)
                            }
                        }
                    }
                }
            }
        }
    }

    fun postDelayedAction(blockId: String) {
        // Runs the runnable carrying blockId on the main looper after 200 ms.
        LooperHandler(Looper.getMainLooper()).postDelayed(ARunnableS4S1100000_2(this, blockId, 12), 200)
    }

    fun addButton(
        buttonBar: StackedButtonBar,
        elementInfo: UniversalPopupBlockElement,
        blockId: String
    ) {
        // Elements without text add no button. Style index: primary 0, destructive 2, any other
        // subtype 1.
        val text = elementInfo.text ?: return
        when(elementInfo.subtype) {
            "primary" -> buttonBar.addButton(0, text, AEn(this, elementInfo, blockId, 0))
            "destructive" -> buttonBar.addButton(2, text, AEn(this, elementInfo, blockId, 1))
            else -> buttonBar.addButton(1, text, AEn(this, elementInfo, blockId, 2))
        }
    }

    override fun onPopupAction(
        action: UniversalPopupAction?,
        groupId: String?,
        popupBlockId: String?
    ) {
        // A null action is ignored entirely, without report or forwarding.
        if(action == null) return
        if(groupId != null) {
            radioEntries.forEach { entry ->
                val actionId = entry.first
                val entryGroupId = entry.second
                val blockUi = entry.third
                // Entries sharing the chosen actionId are left alone; every other entry in the
                // same group is set inactive.
                if(actionId != action.actionId) {
                    if(entryGroupId == groupId) {
                        blockUi.setActive(false)
                    }
                }
            }
            // Removing an already removed group has no effect, but while the set is empty each
            // further radio action reactivates submit blocks.
            groupIds.remove(groupId)
            if(groupIds.isEmpty()) {
                blockUis.filterIsInstance<SubmitBlockUi>().forEach { it.setActive(true) }
            }
        }
        // Report keys are gathered from every block UI in creation order.
        val changedItems = mutableListOf<Any?>()
        blockUis.forEach {
            CollectionUtil.addAll(it.getReportKeys(), changedItems)
        }
        val reportKeys = ArrayList<Any?>(changedItems)
        if(popupBlockId != null) {
            // Example: block "b1" and action "ok" add "b1_ok".
            reportKeys.add("${popupBlockId}_${action.actionId}")
        }
        // With no actionListener the action and keys are dropped.
        actionListener?.onAction(action, reportKeys)
    }

    /**
     * Left empty: text changes from blocks have no effect here.
     */
    override fun onTextChanged(blockId: String?) {
    }

    /**
     * Left empty: block list changes are not applied to built views.
     */
    override fun onBlocksChanged(blocks: List<*>?, dialogDismiss: Boolean?, callback: AEp?) {
    }

    override fun onActionIds(
        actionId: String,
        blockId: String
    ) {
    }

    /**
     * Returns null for no pinned blocks. Several pinned blocks give a stacked bar holding every
     * element of every block in map order. A single block gives an inline bar when any element is
     * highlighted, borderless or tertiary, otherwise a stacked bar of its fixed-position elements.
     */
    private fun buildBottomButtons(bottomPinnedBlocks: List<UniversalPopupBlock>?): ButtonBar? {
        if(bottomPinnedBlocks.isNullOrEmpty()) return null
        if(bottomPinnedBlocks.size > 1) {
            val twoButtons = StackedButtonBar(requireContext()).apply {
                bottomPinnedBlocks.forEach { pinnedBlock ->
                    pinnedBlock.elements.values.forEach {
                        this@UniversalPopupBlocksUI.addButton(this, it, pinnedBlock.id)
                    }
                }
                multipleBlocks = true
            }
            return twoButtons
        } else {
            val pinnedBlock = ListUtil.first(bottomPinnedBlocks)
            val hasTextButton = pinnedBlock.elements.values.any {
                it.action?.isHighlighted == true || it.subtype == "borderless" ||
                        it.subtype == "tertiary"
            }
            if(hasTextButton) {
                return InlineButtonBar(requireContext()).apply {
                    pinnedBlock.elements.forEach { element ->
                        element.value.text?.let { text ->
                            if (element.value.action?.isHighlighted == true) {
                                // Highlighted elements get style 0 and all others style 1;
                                // elements without text are skipped.
                                addButton(0, text, AEk(this@UniversalPopupBlocksUI, element, pinnedBlock, 5))
                            } else {
                                addButton(1, text, AEk(this@UniversalPopupBlocksUI, element, pinnedBlock, 6))
                            }
                        }
                    }
                }
            }
            // buttons in fixed right, center, left order
            return StackedButtonBar(requireContext()).apply {
                // Only these three keys are used, in this order. Example: elements action_left,
                // action_right and extra add the right button, then the left; extra is dropped.
                ArrayUtil.asList(arrayOf("action_right", "action_center", "action_left"))
                    .mapNotNull { pinnedBlock.elements[it] }
                    .forEach {
                        this@UniversalPopupBlocksUI.addButton(this, it, pinnedBlock.id)
                    }
            }
        }
    }

    /**
     * Left empty: style extras are not applied by this UI.
     */
    override fun onStyleExtra(blockStyleExtras: MutableMap<String, String>, globalStyle: StyleExtra) {
    }

    /**
     * Left empty: titles are not bound by this UI.
     */
    override fun bindTitle(
        title: SpannableStringBuilder,
        items: List<TitleSpan>,
        blockId: String
    ) {
    }
}
