/*
 * Builds a bottom sheet popup from a single SheetBuilder that every method here writes into. The
 * setDescription, setButtons, setPrimaryAction and setCloseLabel overrides only store values in
 * sheetConfig. applyState then reads the feature flags, adds one toggle row per DSA setting, calls
 * build() and configures and hands off the resulting sheet. Because build() runs only inside
 * applyState, values stored after that call are not part of that sheet. collectToggleStates reads
 * back the toggle views that applyState created.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.core.ui.default_

import common.BottomSheetHostBinding
import common.ButtonActionCallback
import common.DescriptionViews
import common.Dimens
import common.DsaToggleView
import common.LayoutInflation
import common.PopupButtonItem
import common.PopupCallback
import common.PrimaryActionCallback
import common.SheetBuilder
import common.SheetButton
import common.SheetDismissHandler
import common.ViewPadding

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.StyleExtra
import com.ss.android.ugc.aweme.pns.universalpopup.core.ui.UniversalPopupUI
import com.tiktok.lite.go.R

import kotlin.math.roundToInt

class UniversalPopupBottomSheetUI : UniversalPopupUI() {

    // --- state ---
    val sheetConfig = SheetBuilder()
    /**
     * Filled only by applyState and never cleared here, so a second applyState call appends
     * another full set of toggle views.
     */
    val dsaToggleViews = mutableListOf<DsaToggleView>()

    // --- UniversalPopupUI implementation ---

    override val popupType: Int get() = 0

    /**
     * For toggles "a" checked and "b" unchecked this returns {"a"="true", "b"="false"}. If two
     * views share an id, associate keeps the later view's state.
     */
    override fun collectToggleStates(): Map<String, String> =
        dsaToggleViews.associate { it.toggleId to it.binding.toggle.isChecked.toString() }

    override fun applyState(features: Map<String, String>, styleExtra: StyleExtra?) {
        // Only the exact string "true" turns a flag on; a missing key, "TRUE" or "1" leaves it
        // false.
        val showCloseButton = features["upper_right_close"] == "true"
        val outsideClickable = features["dismiss_click_outside"] == "true"

        // Build DSA toggle content view
        styleExtra?.dsaToggles?.let { dsaToggles ->
            val container = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                )
                // The header is inflated with no parent and added first, so the toggle rows
                // appended below sit under it.
                val header = LayoutInflation.inflate(R.layout.abo, requireContext(), null)
                addView(header)
                // Only the fourth padding value is given, 20dp rounded to whole pixels; the other
                // three are passed as null.
                ViewPadding.update(
                    this,
                    null,
                    null,
                    null,
                    Dimens.dp(20).roundToInt(),
                    0b10111,
                )
            }
            // Rows are added in list order. An empty list still produces a container holding only
            // the header, and it replaces the content view.
            for (setting in dsaToggles) {
                val dsaView = DsaToggleView(requireContext())
                dsaView.toggleId = setting.id
                val titleView: TuxTextView = dsaView.binding.title
                titleView.text = setting.name
                titleView.setTuxFont(42)
                val description = setting.description
                // A null description hides the view with GONE, so the row takes no space for it.
                if (description != null) {
                    val descriptionView: TuxTextView = dsaView.binding.description
                    descriptionView.visibility = View.VISIBLE
                    descriptionView.text = description
                    descriptionView.setTuxFont(81)
                } else {
                    dsaView.binding.description.visibility = View.GONE
                }
                // The starting checked state comes from defaultValue, and collectToggleStates
                // reports it unchanged unless the user flips the toggle.
                dsaView.binding.toggle.isChecked = setting.defaultValue
                dsaToggleViews.add(dsaView)
                container.addView(dsaView)
            }
            // Set only when styleExtra has DSA toggles; otherwise contentView keeps whatever value
            // it already had.
            sheetConfig.contentView = container
        }

        sheetConfig.showCloseButton = showCloseButton
        sheetConfig.draggable = true

        val sheet = sheetConfig.build()
        // The dismiss handler receives both flags and this fragment. outsideClickable is also
        // assigned directly on the next line.
        sheet.tuxSheet.LILIIL = SheetDismissHandler(showCloseButton, outsideClickable, this)
        sheet.tuxSheet.LILJ = outsideClickable
        sheet.tuxSheet.LIZ = false
        sheet.tuxSheet.LISBI = false
        sheet.tuxSheet.Q4(childFragmentManager, "UNIVERSAL_POPUP_BOTTOM_SHEET", false)
    }

    override fun setDescription(description: SpannableStringBuilder, imageUrl: String?) {
        // Replaces any earlier description view. The flag below stops the builder from using its
        // default description.
        sheetConfig.descriptionView = DescriptionViews.create(requireContext(), description, imageUrl)
        sheetConfig.useDefaultDescription = false
    }

    override fun setButtons(buttons: List<PopupButtonItem>, isVertical: Boolean?, buttonStyle: PopupCallback?) {
        // Only the first two items are used and any further buttons are ignored. With an empty
        // list no buttons are set.
        val primary = buttons.getOrNull(0)
        if (primary != null) {
            sheetConfig.setConfirmButton(primary.text, ButtonActionCallback(buttonStyle, primary, 32))
        }
        val secondary = buttons.getOrNull(1)
        if (secondary != null) {
            // The primary and secondary callbacks differ only in their last argument.
            val callback = ButtonActionCallback(buttonStyle, secondary, 33)
            val secondaryButton = SheetButton().also {
                it.setText(secondary.text)
                it.onClick = callback
            }
            // The same callback is stored both as the button's onClick and as
            // secondaryClickListener.
            sheetConfig.secondaryButton = secondaryButton
            sheetConfig.secondaryButtonVariant = secondaryButton.variant
            sheetConfig.secondaryClickListener = callback
        }
    }

    override fun setPrimaryAction(primaryActionLabel: String?, primaryActionId: String?) {
        // Each call replaces the previous primary action. Label and id may be null.
        sheetConfig.primaryAction = PrimaryActionCallback(this, primaryActionLabel, primaryActionId, 0)
        sheetConfig.primaryActionType = 0
    }

    override fun setCloseLabel(label: String?) {
        sheetConfig.closeLabel = label
    }

    // --- Fragment lifecycle ---

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = BottomSheetHostBinding.inflate(inflater, container).root
}
