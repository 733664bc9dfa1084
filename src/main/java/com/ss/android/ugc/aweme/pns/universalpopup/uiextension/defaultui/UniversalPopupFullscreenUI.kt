/*
 * Renders a universal popup as a fullscreen intro sheet. The setters and addContentViews write
 * title, content, actions and the close callback into one shared IntroConfig, and
 * showIntroFragment hands that config to a TuxIntroFragment placed in the binding's intro
 * container. Content items become views in a vertical LinearLayout, and those that are
 * SelectableView are kept in itemList, whose key-to-state map backs selectItem and
 * updateSelection. Radio clicks call updateSelection, which marks only the clicked key as selected
 * and enables the primary action. Because binding is lateinit and set only in onCreateView,
 * showIntroFragment must not run before the view exists.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.uiextension.defaultui

import app.ActionItem
import app.ActionListener
import app.ActionState
import app.AnnotationItemView
import app.AttrUtils
import app.ButtonItemView
import app.ContentItem
import app.DensityUtils
import app.FullscreenBinding
import app.IconRegistry
import app.IconSpec
import app.ImmersionBarHelper
import app.InsetsHandler
import app.IntroConfig
import app.ItemFactory
import app.LayoutInflaterHelper
import app.LinkMovement
import app.MapCasts
import app.RadioItemView
import app.SelectableView
import app.TextBlockFactory
import app.ThemeUtils
import app.UPSdkETUtils
import app.UniversalPopupDispatcher
import app.UniversalPopupHost
import app.Units
import app.ViewUtils

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.bytedance.tux.sheet.intro.TuxIntroFragment
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.StyleExtra
import com.ss.android.ugc.aweme.pns.universalpopup.core.ui.UniversalPopupUI
import com.tiktok.lite.go.R

class UniversalPopupFullscreenUI : UniversalPopupUI(),
    UniversalPopupHost {

    /**
     * Lazy, so the ItemFactory is built the first time addContentViews handles any item, whatever
     * its type, and is reused afterwards.
     */
    val itemFactory = lazy {
        ItemFactory(this)
    }

    /**
     * Holds the views that implement SelectableView, in the order they were added, and is only
     * ever added to. Its keys decide which entry selectItem and updateSelection act on.
     */
    val itemList = ArrayList<SelectableView>()

    /**
     * The single config that every setter writes into. It starts with no title bar and in
     * fullscreen mode.
     */
    val introConfig = IntroConfig().apply {
        this.showTitleBar = false
        this.fullscreen = true
    }

    /**
     * Kept as a field, unlike the secondary action, so that updateSelection can enable the same
     * object later.
     */
    val primaryAction = ActionState()

    lateinit var binding: FullscreenBinding

    /**
     * Builds a new key-to-state map on every call. If two items share a key, associate keeps the
     * state of the later one.
     */
    override fun getItemMap() = itemList.associate { it.key() to it.state() }

    override fun showIntroFragment(meta: Map<String, String>, extra: StyleExtra) {
        val closeRes = IconRegistry.provider?.getIconRes("IconChevronLeftLtr")
        // The back button is changed only when the meta flag is exactly "true" and the icon
        // provider returns a resource. Otherwise it keeps its layout visibility.
        if (meta["upper_left_back"] == "true" && closeRes != null) {
            binding.closeButton.visibility = View.VISIBLE
            binding.closeButton.setTuxIcon(
                IconSpec().also {
                    it.icon = closeRes
                    it.tint = if (ThemeUtils.isDarkMode(requireContext())) Color.WHITE else Color.BLACK
                }
            )
            binding.closeButton.setOnClickListener { UniversalPopupDispatcher.dismiss(this) }
        }
        introConfig.showIntro = false
        // The fragment gets the same introConfig object, so anything set before this call by
        // setTitle, setActions, addContentViews or setCloseCallback goes with it.
        val fragment = TuxIntroFragment().also {
            it.L = introConfig
        }
        binding.introContainer.visibility = View.VISIBLE
        // replace swaps out any fragment already in that container, so a repeated call still
        // leaves only one intro fragment.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.d1y, fragment)
        }.commit()
    }

    override fun addContentViews(
        content: SpannableStringBuilder,
        items: List<ContentItem>?,
        highlight: String?
    ) {
        val ctx = requireContext()
        // Full width and wrapped height. At the end of this method it becomes
        // introConfig.contentLayout.
        val container = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }

        // The text block is added only when content is non-empty, and it always sits above the
        // items.
        if (content.isNotEmpty()) {
            container.addView(
                TextBlockFactory.create(requireContext(), content, highlight)
            )
        }

        // A null list adds no items. A type that is not recognised still adds an empty View, so
        // the order of the items is kept.
        items?.forEach { item ->
            val factory = itemFactory.value
            val itemContext = requireContext()
            val v: View = when (item.type) {
                "annotation" -> AnnotationItemView(itemContext).also { it.bind(item) }
                "button" -> {
                    val buttonView = ButtonItemView(itemContext)
                    val host = factory.host
                    // A link tap goes through the factory host's selectItem with this button's
                    // key. It does not go through updateSelection.
                    val onLinkClick = { clicked: ButtonItemView -> host.selectItem(clicked.key) }
                    val buttonBinding = buttonView.binding
                    buttonView.key = item.key
                    // The item's extra is merged with "selected". The right side of + wins, so any
                    // "selected" in extra is replaced by the string "false". Radios store a
                    // Boolean here instead.
                    buttonView.state = LinkedHashMap(
                        (item.extra ?: emptyMap()) + mapOf("selected" to false.toString())
                    )
                    val titleView = buttonBinding.title
                    titleView.text = item.title
                    titleView.setTuxFont(42)
                    val description = item.description
                    if (description != null) {
                        val descriptionView = buttonView.binding.description
                        descriptionView.visibility = View.VISIBLE
                        descriptionView.movementMethod = LinkMovement.INSTANCE
                        descriptionView.text = description
                        descriptionView.setTuxFont(81)
                    } else {
                        buttonView.binding.description.visibility = View.GONE
                    }
                    // The link container is shown even when no link text is set below.
                    buttonBinding.linkContainer.visibility = View.VISIBLE
                    val link = item.links?.firstOrNull()
                    if (link != null) {
                        val linkText = link.key
                        // When the first link's key is null or empty, the link has no text and no
                        // click listener.
                        if (linkText != null && linkText.isNotEmpty()) {
                            buttonBinding.link.text = link.key
                            buttonBinding.link.setOnClickListener { onLinkClick(buttonView) }
                        }
                    }
                    buttonView
                }
                "info" -> AnnotationItemView(itemContext).also { it.bind(item) }
                "radio" -> {
                    val radioView = RadioItemView(itemContext)
                    val host = factory.host
                    // Passes moveToNext = true, so the first radio tap can enable the primary
                    // button.
                    val onRadioClick = { clicked: RadioItemView -> host.updateSelection(clicked.key, true) }
                    val radioBinding = radioView.binding
                    radioBinding.radio.visibility = View.VISIBLE
                    val titleView = radioBinding.title
                    titleView.text = item.title
                    titleView.setTuxFont(42)
                    val description = item.description
                    if (description != null) {
                        val descriptionView = radioView.binding.description
                        descriptionView.visibility = View.VISIBLE
                        descriptionView.text = description
                        descriptionView.setTuxFont(81)
                    } else {
                        radioView.binding.description.visibility = View.GONE
                    }
                    radioView.key = item.key
                    // A null checked counts as unchecked. The "selected" state copies this
                    // starting value as a Boolean.
                    radioView.binding.radio.isChecked = item.checked ?: false
                    radioView.state = LinkedHashMap(
                        (item.extra ?: emptyMap()) + mapOf("selected" to radioView.binding.radio.isChecked)
                    )
                    radioView.binding.radio.setOnClickListener { onRadioClick(radioView) }
                    radioView
                }
                "divider" -> LayoutInflaterHelper.inflate(
                    LayoutInflaterHelper.from(itemContext), R.layout.a_0, null, false
                ).also {
                    it.setPadding(0, Units.roundToInt(DensityUtils.dp(16)), 0, 0)
                }
                else -> View(itemContext)
            }
            container.addView(v)
            if (v is SelectableView) {
                itemList.add(v)
            }
        }

        introConfig.contentLayout = container
        introConfig.showContent = false
    }

    override fun setActions(
        actions: List<ActionItem>,
        defaultEnabled: Boolean?,
        listener: ActionListener
    ) {
        // Only the first two actions are used, and any further ones are ignored. An empty list
        // leaves the config's actions untouched.
        actions.getOrNull(0)?.let { item ->
            primaryAction.label = item.key
            primaryAction.callback = {
                listener.onAction(item)
            }
            primaryAction.enabled = item.enabled
            // The button can be null, in which case the safe call skips it and the state is pushed
            // only through the config fields below.
            primaryAction.button?.isEnabled = primaryAction.enabled
            introConfig.primaryAction = primaryAction
            introConfig.primaryEnabled = primaryAction.enabledState
            introConfig.primaryCallback = primaryAction.callback
        }

        actions.getOrNull(1)?.let { item ->
            val secondaryAction = ActionState()
            secondaryAction.label = item.key
            secondaryAction.callback = {
                listener.onAction(item)
            }
            secondaryAction.enabled = item.enabled
            secondaryAction.button?.isEnabled = secondaryAction.enabled
            introConfig.secondaryAction = secondaryAction
            introConfig.secondaryEnabled = secondaryAction.enabledState
            introConfig.secondaryCallback = secondaryAction.callback
        }
    }

    override fun setCloseCallback(popupId: String, bizID: String) {
        // On close, this reports bizID and popupId, in that order, and then dismisses this popup.
        introConfig.closeCallback = {
            UPSdkETUtils.onLayerClose(bizID, popupId)
            UniversalPopupDispatcher.dismiss(this)
        }
    }

    override fun setTitle(title: String?) {
        introConfig.title = title
    }

    override fun selectItem(eventTrackID: String) {
        // If the key is missing or the cast fails, itemMap is null. The listener is then given
        // null instead of a map, and no other item's state is cleared.
        val itemMap = MapCasts.asStateMap(getItemMap()[eventTrackID])
        itemMap?.put("selected", true)
        eventListener?.let {
            it.onSelected(
                eventTrackID,
                itemMap?.let { mapOf(eventTrackID to it) }
            )
        }
    }

    override fun updateSelection(itemID: String, moveToNext: Boolean) {
        // The primary action is enabled only once. Later calls find it already enabled and skip
        // re-pushing it to the config.
        if (moveToNext) {
            // 完成一项支持操作时，按钮激活
            if (!primaryAction.enabled) {
                primaryAction.enabled = true
                primaryAction.button?.isEnabled = true
                introConfig.primaryAction = primaryAction
                introConfig.primaryEnabled = primaryAction.enabledState
                introConfig.primaryCallback = primaryAction.callback
            }
        }
        // Done in a single pass. For example, with keys a, b and c and itemID b, a and c are set
        // to false and refreshed, while b is set to true without a refresh. If no key matches,
        // every item is cleared.
        itemList.forEach {
            if (it.key() != itemID) {
                it.state()["selected"] = false
                it.refresh()
            } else {
                it.state()["selected"] = true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned here, before showIntroFragment or addContentViews can use it.
        binding = FullscreenBinding.inflate(inflater, container)
        val root = binding.root
        // The background uses the theme's bg attribute. It falls back to white when there is no
        // context or the attribute does not resolve.
        root.setBackgroundColor(
            root.context?.let { AttrUtils.resolveColor(it, R.attr.bg) } ?: Color.WHITE
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bar = ImmersionBarHelper.getImmersionBar(this)
        bar.LFFFF()
        // Both flags are the opposite of dark mode and are read again from the current context.
        bar.LFF(!ThemeUtils.isDarkMode(requireContext()))
        bar.LCCII(!ThemeUtils.isDarkMode(requireContext()))
        // The bar colour is set only when the bg attribute resolves. Otherwise the bar keeps its
        // earlier colour.
        context?.let { ctx ->
            AttrUtils.resolveColor(ctx, R.attr.bg)?.let { bgColor ->
                bar.LCC(bgColor)
            }
        }
        bar.LB()
        // Insets are applied to the root after the bar is set up.
        ViewUtils.applyInsets(binding.root, InsetsHandler.INSTANCE)
    }
}
