/*
 * Builds a bottom sheet from a SheetBuilder that setTitle, setImage, setContent and setActions
 * fill. showPopup then adds an optional list of DSA toggle rows, applies the close and
 * outside-touch options from the business model, and shows the sheet through the child fragment
 * manager. Rows created in showPopup are kept in toggleRows, so getToggleStates can later report
 * each switch's checked state keyed by its toggle id. The builder exists from construction, while
 * the requireContext calls need the fragment to be attached.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.uiextension.defaultui

import app.layout.ActionClickCallback
import app.layout.ActionHandler
import app.layout.ContentViewFactory
import app.layout.DsaToggleView
import app.layout.HeaderImageCallback
import app.layout.ImageLocation
import app.layout.PopupAction
import app.layout.PopupRootBinding
import app.layout.SheetBuilder
import app.layout.SheetButton
import app.layout.SheetDismissCallback
import app.layout.ViewInflater
import app.layout.applyPadding
import app.layout.dpF

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.ss.android.ugc.aweme.pns.universalpopup.core.model.StyleExtra
import com.ss.android.ugc.aweme.pns.universalpopup.core.ui.UniversalPopupUI
import com.tiktok.lite.go.R

import kotlin.math.roundToInt

/**
 * 展示 BottomSheet 的样式，BottomSheet 中含有内容文字的簇+按钮簇的设计。
 */
class UniversalPopupBottomSheetUI : UniversalPopupUI() {

    /**
     * Set up as a field initializer, so the setters can write to it before showPopup runs.
     */
    private val sheetConfig = SheetBuilder()
    /**
     * Filled in showPopup in list order and never cleared in this class.
     */
    private val toggleRows = mutableListOf<DsaToggleView>()

    /**
     * Maps each toggle id to "true" or "false"; associateBy keeps the last row for a duplicate id,
     * and the map is empty when no toggles were shown.
     */
    override fun getToggleStates(): Map<String, String>? =
        toggleRows.associateBy({ it.toggleId }, { it.binding.toggleSwitch.isChecked.toString() })

    /**
     * 构建 BottomSheet（含可选的 DSA 开关列表）并展示。
     */
    override fun showPopup(businessModel: Map<String, String>, extra: StyleExtra?) {
        // Compared with the string "true", so only that exact value enables the option, and an
        // absent key or "1" gives false.
        val allowUpperRightClose = businessModel["upper_right_close"] == true.toString()
        val allowClickOutSide = businessModel["dismiss_click_outside"] == true.toString()

        // When extra or its toggle list is null this block is skipped and customView stays unset.
        extra?.dsaToggles?.let { dsaToggleList->
            // 塞入用于展示 DSA switch 的列表控件
            LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                )

                addView(
                    ViewInflater.inflate(
                        R.layout.dsa_toggle_list_header,
                        requireContext(),
                        null
                    )
                )
                // Adds 20 dp of bottom padding, converted to pixels and rounded to an Int.
                applyPadding(bottom = 20.dpF.roundToInt())

                dsaToggleList.forEach { toggle ->
                    // 每一条设置项用一行开关视图展示
                    val toggleRow = DsaToggleView(requireContext()).apply {
                        // 记录 switch 的 ID，作为返回开关状态时的键
                        toggleId = toggle.id
                        binding.titleView.apply {
                            text = toggle.name
                            setTuxFont(42)
                        }
                        // A null description hides the view with GONE so it takes no space, while
                        // a non-null one, even if empty, is shown.
                        val description = toggle.description
                        if (description != null) {
                            binding.descriptionView.apply {
                                visibility = View.VISIBLE
                                text = description
                                setTuxFont(81)
                            }
                        } else {
                            binding.descriptionView.visibility = View.GONE
                        }
                        // Each switch starts at the toggle's defaultValue, which getToggleStates
                        // reports unless the user changes it.
                        binding.toggleSwitch.isChecked = toggle.defaultValue
                    }
                    toggleRows += toggleRow
                    addView(toggleRow)
                }
            }.let {
                sheetConfig.customView = it
            }
        }
        // The close button follows upper_right_close, and the background is dimmed in every case.
        sheetConfig.showCloseButton = allowUpperRightClose
        sheetConfig.dimBackground = true
        sheetConfig.build().sheet.apply {
            // The dismiss callback receives both flags and this popup.
            stateCallback = SheetDismissCallback(
                allowUpperRightClose,
                allowClickOutSide,
                this@UniversalPopupBottomSheetUI
            )
            dismissOnTouchOutside = allowClickOutSide
            // Dragging and hiding are both switched off on the sheet.
            draggable = false
            hideable = false
        }.showSheet(childFragmentManager, "UNIVERSAL_POPUP_BOTTOM_SHEET", false)

    }

    override fun setContent(
        text: SpannableStringBuilder?,
        imageLocation: MutableList<ImageLocation>?,
        bgColor: String?,
    ) {
        sheetConfig.apply {
            contentView = ContentViewFactory.create(requireContext(), text, bgColor)
            // The content view is built from the text and bgColor, with scrolling turned off.
            contentScrollable = false
        }
    }

    override fun setActions(
        actions: MutableList<*>?,
        closePage: Boolean?,
        closeAction: ActionHandler?
    ) {
        (actions?.getOrNull(0) as PopupAction?)?.let {
            // The first action becomes the primary button and the second the secondary one, and
            // both callbacks share closeAction.
            sheetConfig.setPrimaryButton(
                it.text,
                ActionClickCallback(closeAction, it, 49)
            )
        }
        (actions?.getOrNull(1) as PopupAction?)?.let {
            // The same listener is set on the button and as secondaryButtonClick, and the button's
            // own style is copied as the secondary style.
            val clickAction = ActionClickCallback(closeAction, it, 50)
            sheetConfig.apply {
                val button = SheetButton()
                button.setText(it.text)
                button.clickListener = clickAction
                secondaryButton = button
                secondaryButtonStyle = button.style
                secondaryButtonClick = clickAction
            }
        }
    }

    override fun setImage(image: String?, imageLocation: String?) {
        sheetConfig.apply {
            // The header is supplied through a callback that holds this popup, the image and its
            // location; headerVisibility 0 equals View.VISIBLE.
            headerViewProvider = HeaderImageCallback(this@UniversalPopupBottomSheetUI, image, imageLocation, 0)
            headerVisibility = 0
        }
    }

    override fun setTitle(title: String?) {
        sheetConfig.title = title
    }

    override fun getStyleId(): Int = 0

    /**
     * The fragment's view is the inflated popup root, and the sheet is shown on its own through
     * childFragmentManager.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        PopupRootBinding.inflate(inflater, container).root
}
