/*
 * Hosts a compliance-template popup as a fullscreen fragment and shows its content through a
 * DialogPresenter. onViewCreated reads currentPopup(), turns bottom-pinned blocks into a button
 * bar and turns top-pinned and regular blocks into the body. It then shows the presenter.
 * buildBlockSection stores each section's items, action bindings and required block ids in shared
 * lists. onActionClicked uses those lists to switch off competing choices, unlock submit items and
 * collect report values before forwarding the action. The UniversalPopupUI setters do nothing
 * here, and onDestroy dismisses the dialog.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.core.ui.default_

import common.BlockActionCallback
import common.BlockImages
import common.BlockItem
import common.BlockViews
import common.ButtonBar
import common.ChoiceButtonBar
import common.DialogBuilder
import common.DialogContents
import common.DialogPresenter
import common.Dimens
import common.ElementActionCallback
import common.EntryActionCallback
import common.HeaderDecorators
import common.HeaderImage
import common.HorizontalButtonBar
import common.ImmersionBars
import common.PopupButtonItem
import common.PopupCallback
import common.PopupExperimentConfig
import common.PopupStyle
import common.SubmitBlockItem
import common.ViewBody

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.ss.android.ugc.aweme.pns.universalpopup.core.model.StyleExtra
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupAction
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupBlock
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupBlockElement
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupBlockFormat
import com.ss.android.ugc.aweme.pns.universalpopup.core.ui.UniversalPopupUI
import com.tiktok.lite.go.R

import kotlin.math.roundToInt

/**
 * Fullscreen host Fragment for compliance-template dialogs.
 * The visible content is shown by a dialog presenter.
 */
class UniversalPopupComplianceDialogUI : UniversalPopupUI(), BlockActionCallback {

    /**
     * Null until onViewCreated creates the presenter; onDestroy dismisses it through a null-safe
     * call.
     */
    var dialogHost: DialogPresenter? = null

    var isDismissing = false

    // --- Action button binding state ---
    val boundActionCallbacks = mutableListOf<Triple<String, String, BlockItem>>()

    // --- Block items ---
    val blockItems = mutableListOf<BlockItem>()

    /**
     * Holds the block ids that still need a choice. onActionClicked removes them, and
     * SubmitBlockItems are activated once the set is empty.
     */
    val pendingActionIds = mutableSetOf<String>()

    // ========================================================================
    // Button bar helpers
    // ========================================================================

    fun bindActionButton(
        buttonBar: HorizontalButtonBar,
        element: UniversalPopupBlockElement,
        blockId: String?,
    ) {
        // Elements with no text get no button.
        val text = element.text ?: return
        // "primary" goes to slot 0, "destructive" to slot 2, and any other subtype, including
        // null, to slot 1. Each callback differs only in its last argument.
        when (element.subtype) {
            "primary" -> buttonBar.addButton(0, text, ElementActionCallback(this, element, blockId, 3))
            "destructive" -> buttonBar.addButton(2, text, ElementActionCallback(this, element, blockId, 4))
            else -> buttonBar.addButton(1, text, ElementActionCallback(this, element, blockId, 5))
        }
    }

    // ========================================================================
    // Block section builder
    // ========================================================================

    fun buildBlockSection(blocks: List<UniversalPopupBlock>?): LinearLayout {
        val result = BlockViews.build(
            requireContext(),
            blocks,
            blockContext,
            this,
            "dialog",
        )
        // The lists are only appended to, so they accumulate across calls. The default style calls
        // this twice (top and body), and onActionClicked then sees both sections.
        blockItems.addAll(result.items)
        boundActionCallbacks.addAll(result.actionBindings)
        pendingActionIds.addAll(result.requiredBlockIds)
        return result.layout
    }

    // ========================================================================
    // Visible UI
    // ========================================================================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FrameLayout(requireContext()).apply {
        // This empty full-size frame is the root that onViewCreated may add the badge to.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog when the host fragment is destroyed, so it does not outlive the
        // fragment.
        dialogHost?.dismiss(null)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        ImmersionBars.of(this).apply {
            LFFFF()
            LB()
        }

        // 1 only when the popup style equals DIALOG_WIDE's value; a null popup gives 0.
        val isWide = if (currentPopup()?.style == PopupStyle.DIALOG_WIDE.value) 1 else 0

        // --- Action buttons from bottom-pinned blocks ---
        val bottomPinnedBlocks = currentPopup()?.bottomPinnedBlocks
        // A null or empty list gives no button bar at all.
        val bottomComponent: ButtonBar? = if (!bottomPinnedBlocks.isNullOrEmpty()) {
            // With several blocks, every element of every block becomes a button, in block order
            // and then map iteration order.
            if (bottomPinnedBlocks.size > 1) {
                // Multi-block: horizontal button bar
                HorizontalButtonBar(requireContext()).also { buttonBar ->
                    for (blk in bottomPinnedBlocks) {
                        for ((_, element) in blk.elements) {
                            bindActionButton(buttonBar, element, blk.id)
                        }
                    }
                    buttonBar.fillWidth = true
                }
            } else {
                // Single pinned block: pick your-choice or horizontal
                val singleBlock = bottomPinnedBlocks.first()
                // A highlighted action, or a "borderless" or "tertiary" subtype on any element,
                // selects the choice-style bar.
                val hasPrimaryTextAction = singleBlock.elements.values.any {
                    it.action?.isHighlighted == true || it.subtype == "borderless" || it.subtype == "tertiary"
                }
                if (hasPrimaryTextAction) {
                    ChoiceButtonBar(requireContext()).also { yourChoice ->
                        for (entry in singleBlock.elements.entries) {
                            val text = entry.value.text ?: continue
                            // Highlighted actions go to slot 0 and all others to slot 1. Elements
                            // without text were already skipped.
                            if (entry.value.action?.isHighlighted == true) {
                                yourChoice.addButton(0, text, EntryActionCallback(this, entry, singleBlock, 3))
                            } else {
                                yourChoice.addButton(1, text, EntryActionCallback(this, entry, singleBlock, 4))
                            }
                        }
                    }
                } else {
                    // Only these three keys are used, in this order. For elements {action_left,
                    // action_right}, the buttons are added right first, then left. Other keys are
                    // ignored.
                    HorizontalButtonBar(requireContext()).also { buttonBar ->
                        val ordered = listOf("action_right", "action_center", "action_left")
                            .mapNotNull { singleBlock.elements[it] }
                        for (element in ordered) {
                            bindActionButton(buttonBar, element, singleBlock.id)
                        }
                    }
                }
            }
        } else null

        // A missing or non-numeric setting counts as 0, which selects the default scrollable
        // style.
        val dialogStyleUpgrade =
            PopupExperimentConfig.settings["tux_dialog_style_upgrade"]?.toIntOrNull() ?: 0

        val dialogContent = DialogBuilder(requireContext()).apply {
            showCloseButton = currentPopup()?.upperRightClose ?: false
            // The dialog cannot be cancelled, so it can only be closed through its callback and
            // buttons.
            cancelable = false

            wideStyle = isWide
            if (bottomComponent != null) buttonBar = bottomComponent
        }

        if (dialogStyleUpgrade == 0) {
            // Default style: scrollable body
            val topLl = buildBlockSection(currentPopup()?.topPinnedBlocks)
            val bodyContainer = ScrollView(requireContext()).apply {
                addView(buildBlockSection(currentPopup()?.blocks))
            }
            val sectionContent = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                )
                addView(topLl)
                addView(bodyContainer)
            }

            // Width is fixed at exactly 280dp, or 360dp when wide. Height is UNSPECIFIED so each
            // view reports its natural height.
            val dialogWidthSpec = View.MeasureSpec.makeMeasureSpec(
                Dimens.dp(if (isWide == 0) 280 else 360).roundToInt(),
                View.MeasureSpec.EXACTLY,
            )
            val unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            // The action height counts only when the bar exposes a button view; otherwise it is 0.
            val actionHeight = if (bottomComponent != null) {
                bottomComponent.buttonView()?.let {
                    it.measure(dialogWidthSpec, unspecifiedSpec)
                    it.measuredHeight
                } ?: 0
            } else 0
            topLl.measure(dialogWidthSpec, unspecifiedSpec)
            bodyContainer.measure(dialogWidthSpec, unspecifiedSpec)

            // Cap = min(80% of screen height, 480dp) − action height − top height, floored at 0.
            // For example, with a 2000px screen and 480dp = 1320px, the cap is 1320; subtracting
            // action 150 and top 200 leaves 970.
            val maxBodyHeight = maxOf(
                0,
                minOf((BlockViews.screenHeight(this) * 0.8f).toInt(), Dimens.dp(480).roundToInt())
                    - actionHeight
                    - topLl.measuredHeight,
            )
            // Only shrinks the body. A body shorter than the cap keeps its wrap height, and a
            // taller one scrolls inside the capped ScrollView.
            if (bodyContainer.measuredHeight > maxBodyHeight) {
                bodyContainer.layoutParams.height = maxBodyHeight
            }

            DialogContents.setBody(dialogContent, sectionContent, 2)
        } else {
            // Upgraded style: top-pinned text becomes the title, top-pinned image the header
            currentPopup()?.topPinnedBlocks?.let { pinnedBlocks ->
                var pinnedText: String? = null
                var pinnedImage: ImageView? = null
                for (blk in pinnedBlocks) {
                    // Only the element keyed "content" is read. The first text and the first image
                    // found win, and later ones are ignored.
                    val element = blk.elements["content"] ?: continue
                    when (element.subtype) {
                        "text" -> if (pinnedText == null) {
                            pinnedText = element.text
                        }
                        "image" -> if (pinnedImage == null) {
                            // Without an image loader no image view is created, so no header is
                            // set.
                            pinnedImage = if (PopupExperimentConfig.imageLoader != null) {
                                BlockImages.createImageView(
                                    element,
                                    blk.format?.let { UniversalPopupBlockFormat.adapt(it, 783) }
                                        ?: UniversalPopupBlockFormat(32, 32, 0, 0, 0, 0, 0, 0, -1, "all"),
                                    requireContext(),
                                    "dialog",
                                )
                            } else {
                                null
                            }
                        }
                    }
                }
                // Copying into a val lets the null check smart-cast the local var.
                val image = pinnedImage
                if (image != null) {
                    // The decorator may be null; the header is still set without it.
                    val decorator = HeaderDecorators.forIndex(77)
                    val header = HeaderImage(dialogContent.context, image)
                    decorator?.invoke(header)
                    dialogContent.header = header
                }
                val text = pinnedText
                if (text != null) dialogContent.setTitle(text)
            }
            // Each block is copied unchanged except for its format, which is adapted or replaced
            // with a fixed default when absent. Top-pinned blocks are not added to the body in
            // this style.
            val allBlocks = currentPopup()?.blocks?.map { blk ->
                UniversalPopupBlock(
                    blk.type,
                    blk.id,
                    blk.title,
                    blk.body,
                    blk.bodyLinkList,
                    blk.default_,
                    blk.buttons,
                    blk.blockExtra,
                    blk.pin,
                    blk.format?.let { UniversalPopupBlockFormat.adapt(it, 1020) }
                        ?: UniversalPopupBlockFormat(0, 0, 0, 0, 0, 0, 0, 0, -1, "all"),
                    blk.elements,
                    blk.action,
                )
            }
            dialogContent.body = ViewBody(buildBlockSection(allBlocks))
        }

        dialogContent.setCallback(PopupCallback(this, 98))

        dialogHost = DialogPresenter(dialogContent).apply {
            // If the presenter's root view contains R.id.aid, that view is detached from its
            // parent before showing.
            val anchorView = rootView.findViewById<View>(R.id.aid)
            if (anchorView != null) {
                (anchorView.parent as? ViewGroup)?.removeView(anchorView)
            }

            // When dialog style upgrade is enabled, zero out the top margin of this view
            if (dialogStyleUpgrade != 0) {
                val bodyView = rootView.findViewById<View>(R.id.ahg)
                (bodyView?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
            }
        }
        dialogHost?.show()

        // Inhouse badge
        if (PopupExperimentConfig.isInhouse && root is ViewGroup) {
            // Shown only for in-house builds, and only when the root is a ViewGroup, pinned to the
            // top-start corner with 8dp margins.
            TextView(requireContext()).apply {
                text = "Inhouse only\nPNSPopupSDK\nCompliance template"
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.RED)
                textSize = 10f
                setPadding(
                    Dimens.dp(8).roundToInt(),
                    Dimens.dp(4).roundToInt(),
                    Dimens.dp(8).roundToInt(),
                    Dimens.dp(4).roundToInt(),
                )
            }.let { badge ->
                root.addView(
                    badge,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        gravity = Gravity.START or Gravity.TOP
                        topMargin = Dimens.dp(8).roundToInt()
                        marginStart = Dimens.dp(8).roundToInt()
                    },
                )
            }
        }
    }

    override fun onActionClicked(
        action: UniversalPopupAction?,
        blockType: String?,
        clickEventValue: String?,
    ) {
        // A null action is dropped entirely: no state changes and nothing is forwarded.
        if (action == null) return

        if (blockType != null) {
            // This acts like a radio group. Every other binding whose second value equals
            // blockType is deactivated, so the clicked action's own item stays as it was.
            for ((actionId, element, item) in boundActionCallbacks) {
                if (actionId != action.actionId && element == blockType) {
                    item.setActive(false)
                }
            }

            // 重置表单 block 的提交检查状态
            pendingActionIds.remove(blockType)
            // Removing an id that is not present changes nothing. If no ids were required, any
            // click with a blockType activates all submit items.
            if (pendingActionIds.isEmpty()) {
                blockItems.filterIsInstance<SubmitBlockItem>().forEach { it.setActive(true) }
            }
        }

        // Report values come from every block item, in the order they were built.
        val resolvedReportIds = mutableListOf<String>().also { out ->
            for (item in blockItems) out.addAll(item.reportValues())
        }.toMutableList()

        // With clickEventValue "tap" and actionId "accept", the extra entry is "tap_accept".
        clickEventValue?.let { resolvedReportIds.add("${it}_${action.actionId}") }

        // If no listener is set, the action is silently dropped after the state updates above.
        actionListener?.onAction(action, resolvedReportIds)
    }

    /**
     * All content comes from currentPopup() in onViewCreated, so these UniversalPopupUI setters do
     * nothing here.
     */
    override fun applyState(features: Map<String, String>, styleExtra: StyleExtra?) {}

    override fun setDescription(description: SpannableStringBuilder, imageUrl: String?) {}

    override fun setButtons(buttons: List<PopupButtonItem>, isVertical: Boolean?, buttonStyle: PopupCallback?) {}

    override fun setPrimaryAction(primaryActionLabel: String?, primaryActionId: String?) {}

    override fun setCloseLabel(label: String?) {}

    companion object {
        @JvmField
        val MIN_CONTENT_HEIGHT = Dimens.dp(72).roundToInt()
    }
}
