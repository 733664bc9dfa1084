/*
 * Builds and refreshes the record screen's toolbar. Item lists come from createItems, and
 * reloadToolbarItems pushes them into the adapter whenever one of the many LiveData sources
 * observed in onActivityCreated emits. When shouldShowCollapse holds, initRecyclerView creates a
 * ToolbarHolder with a count or width policy, and recalculateCollapse sizes the scroll view to its
 * collapsed or expanded height. In the V2 toggle, flip and flash move out of the list into a
 * separate column that rebuildToolbarItems inflates and bindItemIcons paints. onDestroyView
 * unregisters the adapter observer and clears the holder, so later calls that need the holder
 * return early.
 */
package com.ss.android.ugc.aweme.creativetool.record.widget.toolbar

import X.AutoCountPolicy
import X.BeautyAvailability
import X.BeautyLabelRes
import X.BeautyServiceProvider
import X.CollapseSyncSwitch
import X.ConfigFlags
import X.DimenResolver
import X.DimensionUtils
import X.DownloadManager2
import X.DpFormatter
import X.ChainedEventParams
import X.EventTracker
import X.FeatureToggle
import X.FixedCountPolicy
import X.FixedWidthPolicy
import X.FlashMode
import X.IconDrawableBuilder
import X.LayoutInflaterHook
import X.Logger2
import X.PermissionChecker
import X.SpeedFeature
import X.StringPicker
import X.ToolbarHolder
import X.ToolbarIconView
import X.ToolbarItem
import X.ToolbarItemsObserver
import X.ToolbarScrollListener
import X.ToolbarSpacing
import X.ToolbarTouchInterceptor
import X.VmScope

import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.bytedance.bpea.transmit.hook.HandlerHook
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.ss.android.ugc.aweme.creativetool.common.toolbar.AbstractToolbarFragment
import com.ss.android.ugc.aweme.creativetool.common.toolbar.ToolbarViewModel
import com.ss.android.ugc.aweme.creativetool.record.api.CameraManager
import com.ss.android.ugc.aweme.creativetool.record.beauty.BeautyUserPrefVM
import com.ss.android.ugc.aweme.creativetool.record.filter.CreativeFilterVM
import com.ss.android.ugc.aweme.creativetool.record.flash.RecordFlashVM
import com.ss.android.ugc.aweme.creativetool.record.recordlogic.CreativeDuetVM
import com.ss.android.ugc.aweme.creativetool.record.recordlogic.RecordUIViewModel
import com.ss.android.ugc.aweme.creativetool.record.recordlogic.RecordViewModel
import com.ss.android.ugc.aweme.creativetool.record.speed.RecordSpeedViewModel
import com.tiktok.lite.go.R

import java.util.concurrent.TimeUnit

/**
 * 拍摄页工具栏 Fragment。
 * 继承 [AbstractToolbarFragment]，实现各工具栏项的创建、更新和收起/展开逻辑。
 */
class RecordToolbarFragment : AbstractToolbarFragment(
    if (FeatureToggle.isEnabled()) R.layout.ym else R.layout.yl) {

    /**
     * All view models are fetched lazily on first access. Beauty preferences come from the shared
     * scope; every other view model is page-scoped.
     */
    val recordVm: RecordViewModel by lazy { VmScope.Page.get(this, RecordViewModel::class.java) }
    val recordUiVm: RecordUIViewModel by lazy { VmScope.Page.get(this, RecordUIViewModel::class.java) }
    val speedVm: RecordSpeedViewModel by lazy { VmScope.Page.get(this, RecordSpeedViewModel::class.java) }
    val duetVm: CreativeDuetVM by lazy { VmScope.Page.get(this, CreativeDuetVM::class.java) }
    val toolbarVm: ToolbarViewModel by lazy { VmScope.Page.get(this, ToolbarViewModel::class.java) }
    val flashVm: RecordFlashVM by lazy { VmScope.Page.get(this, RecordFlashVM::class.java) }
    val filterVm: CreativeFilterVM by lazy { VmScope.Page.get(this, CreativeFilterVM::class.java) }
    val beautyVm: BeautyUserPrefVM by lazy { VmScope.Shared.get(this, BeautyUserPrefVM::class.java) }
    val cameraManager: CameraManager by lazy { CameraManager.instance() }

    /**
     * Set only in initRecyclerView when the collapse layout is active, and cleared in
     * onDestroyView. recalculateCollapse returns early and rebuildToolbarItems skips view work
     * while this is null.
     */
    var toolbarHolder: ToolbarHolder? = null

    /** 麦克风权限是否缺失，缺失时工具栏显示麦克风项 */
    var micPermissionMissing: Boolean = false

    var extraFlag = false

    /** 状态监听器是否已注册，避免 destroyView 时重复移除 */
    var isCallbackRegistered = false

    var lastToolbarWidth = Int.MIN_VALUE

    var lastToolbarHeight = Int.MIN_VALUE

    /** 收起区域中显示的工具栏项 */
    val toolbarItems = ArrayList<ToolbarItem>()

    /**
     * Added to the adapter at most once, in recalculateCollapse, guarded by isCallbackRegistered.
     * It is removed in onDestroyView.
     */
    val stateListener = ToolbarItemsObserver(this)

    var pendingFirstLayout = true

    override val itemSpacing: Int
        get() {
            // Outside story mode, V2 uses 24dp between items; every other case uses 12dp. The dp
            // value is converted to pixels and rounded.
            val spacingDp =
                if (FeatureToggle.isV2() && !recordVm.isStoryMode()) 24
                else 12
            return DimensionUtils.round(DimenResolver.dp(spacingDp))
        }

    override fun createLayoutManager(): LinearLayoutManager {
        // Only the collapse-enabled layout gets the custom manager. LFF answers true when no
        // holder exists yet, and otherwise answers true only while the holder is in state 1, the
        // expanded state set by the toggle button.
        if (!FeatureToggle.isEnabled()) return super.createLayoutManager()
        return object : LinearLayoutManager(requireContext()) {
            override fun LFF(): Boolean {
                val holder = toolbarHolder ?: return true
                return holder.state == 1
            }
        }
    }

    /**
     * All observers use viewLifecycleOwner: this runs again each time the view is created, and the
     * collapse observers below touch toolbarHolder, which onDestroyView clears.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        // Most sources trigger a full reloadToolbarItems. Flip visibility, toolbar refresh and
        // speed visibility instead call rebuildToolbarItems, which does nothing outside V2.
        uiViewModel.value.uiState.observe(viewLifecycleOwner) { reloadToolbarItems() }
        toolbarVm.itemsChanged.observe(viewLifecycleOwner) { reloadToolbarItems() }
        recordVm.flipVisible.observe(viewLifecycleOwner) { rebuildToolbarItems() }
        cameraManager.cameraFacing().observe(viewLifecycleOwner) { reloadToolbarItems() }
        recordVm.recordStatus.observe(viewLifecycleOwner) { reloadToolbarItems() }
        cameraManager.flashModeChanged().observe(viewLifecycleOwner) { reloadToolbarItems() }
        recordVm.micEnabled.observe(viewLifecycleOwner) { reloadToolbarItems() }
        DownloadManager2.status.observe(viewLifecycleOwner) { reloadToolbarItems() }
        // Whether this fragment is a duet is checked once here. The duet layout observer is only
        // attached when it already is.
        if (recordVm.isDuet()) duetVm.duetLayout.observe(viewLifecycleOwner) { reloadToolbarItems() }
        recordVm.toolbarRefresh.observe(viewLifecycleOwner) { rebuildToolbarItems() }
        speedVm.speedVisible.observe(viewLifecycleOwner) { rebuildToolbarItems() }
        speedVm.effectsEnabled.observe(viewLifecycleOwner) { enabled: Boolean -> setEffectItemsEnabled(enabled) }
        // Captured by the closure below, so a record mode value equal to the previous one is
        // ignored. Because it starts as null, an initial null emission does not reload, while the
        // first non-null mode does.
        var lastRecordMode: Any? = null
        recordVm.recordMode.observe(viewLifecycleOwner) {
            if (it != lastRecordMode) {
                lastRecordMode = it
                reloadToolbarItems()
            }
        }
        recordVm.hideToolbarEvent.observe(viewLifecycleOwner) { hideToolbarItems() }
        recordUiVm.uiState.observe(viewLifecycleOwner) { showToolbarItems() }
        flashVm.flashState.observe(viewLifecycleOwner) { reloadToolbarItems() }
        flashVm.flashChanged.observe(viewLifecycleOwner) { reloadToolbarItems() }
        filterVm.filterChanged.observe(viewLifecycleOwner) { reloadToolbarItems() }
        // The beauty observer is only registered when beauty is available. This matches
        // createBeautyItem, which only asks the beauty service in that case.
        if (BeautyAvailability.isAvailable()) {
            beautyVm.beautyChanged.observe(viewLifecycleOwner) { reloadToolbarItems() }
        }

        // 收起态相关监听
        if (shouldShowCollapse()) {
            toolbarVm.layoutChanged.observe(viewLifecycleOwner) {
                recalculateCollapse()
            }
            if (FeatureToggle.isV2()) {
                cameraManager.flashModeChanged().observe(viewLifecycleOwner) {
                    rebuildToolbarItems()
                }
            }
        }
    }

    override fun onHiddenChanged(z: Boolean) {
        // When the hook reports intercept, the method returns before super is called, so no
        // visibility handling happens.
        if (HeliosApiHook()
                .preInvoke(10501, "com/ss/android/ugc/aweme/creativetool/record/widget/toolbar/RecordToolbarFragment",
                    "onHiddenChanged", this, arrayOf<Any?>(z), "void",
                    ExtraInfo(false, "(Z)V",
                        "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOm6Zp7a1SSQ4qxzgvsUt7SgjJDdEXtKpCbcn2TWztw68BtHvmnSyTR9+CE0eXTQeRZvgyI//+uh")).intercept) {
            return
        }
        super.onHiddenChanged(z)
        // On becoming visible again, reload while the mic item is shown. micIcon re-checks the
        // permission, so a permission granted elsewhere updates the icon.
        if (!z) {
            if (micPermissionMissing) {
                reloadToolbarItems()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Same refresh as onHiddenChanged, for returning from another screen such as a permission
        // prompt.
        if (micPermissionMissing) {
            reloadToolbarItems()
        }
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // Everything below applies only to the collapse layout, which is never used in story mode.
        if (!shouldShowCollapse()) return
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        // 移除 RecyclerView 底部间距
        (recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 0

        // 初始化收起项间距
        val iconSpacingDp = if (FeatureToggle.isV2()) 24 else 12
        val iconSpacingPx = DimensionUtils.round(DimenResolver.dp(iconSpacingDp))

        // The holder keeps references to the scroll container, the toggle button, the collapsed
        // column and its icon, plus the pixel spacing that rebuildToolbarItems and
        // recalculateCollapse reuse.
        val holder = ToolbarHolder(
            scrollView = rootView.findViewById<ViewGroup>(R.id.csc),
            btnToggle = rootView.findViewById<View>(R.id.bb1),
            llCollapsed = rootView.findViewById<ViewGroup>(R.id.be4),
            toggleIcon = rootView.findViewById<View>(R.id.d1n),
            iconSpacingPx = iconSpacingPx,
        ).also { toolbarHolder = it }

        // Order matters: variant 1 is tested before V2, so if both hold, the fixed count of 5
        // wins. Any variant not matched falls back to a fixed count of 5.
        holder.policy = when {
            FeatureToggle.variant() == 1 -> FixedCountPolicy(5)
            FeatureToggle.isV2() -> {
                val firstPoint = listOf(1, 3)
                AutoCountPolicy(firstPoint)
            }
            FeatureToggle.variant() == 3 -> FixedWidthPolicy(24)
            else -> FixedCountPolicy(5)
        }

        // 收起/展开按钮点击
        rootView.findViewById<View>(R.id.bb1).setOnClickListener {
            // State 1 is expanded and 0 is collapsed. recalculateCollapse applies the matching
            // height. The event reports the new state, so collapsing logs "close".
            holder.state = if (holder.state == 1) 0 else 1
            recalculateCollapse()
            trackToggleEvent(if (holder.state == 1) "open" else "close")
        }

        // The touch interceptor receives the platform touch slop, which it can use to tell scrolls
        // from taps on the holder's views.
        val scaledTouchSlop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop
        recyclerView.addOnItemTouchListener(
            ToolbarTouchInterceptor(holder, scaledTouchSlop)
        )

        recyclerView.addOnScrollListener(
            ToolbarScrollListener(this)
        )

        // In V2 the collapsed flip/flash column is built right away, pushed down by 24dp, and
        // repainted through bindItemIcons on every holder state change.
        if (FeatureToggle.isV2()) {
            rebuildToolbarItems()
            (rootView.findViewById<View>(R.id.bb1).layoutParams as? LinearLayout.LayoutParams)?.topMargin =
                DimensionUtils.round(DimenResolver.dp(24))
            holder.onStateChanged = { bindItemIcons() }
        }

        // Mirrors the policy selection above, in the same order, so the log names the policy
        // actually chosen.
        fun getLayoutPolicyString(): String {
            return when {
                FeatureToggle.variant() == 1 -> "V1"
                FeatureToggle.isV2() -> "V2"
                FeatureToggle.variant() == 3 -> "V3"
                else -> "V0"
            }
        }

        val itemSize = ToolbarSpacing.itemSizePx()
        val btnW = ToolbarHolder.EXPAND_BUTTON_SIZE
        val minW = ToolbarHolder.MIN_GAP
        Logger2.info(
            "ToolbarCollapse",
            "[init] mode=${getLayoutPolicyString()} item=${DpFormatter.pxToDp(itemSize)}dp spacing=${DpFormatter.pxToDp(iconSpacingPx)}dp expandBtn=${DpFormatter.pxToDp(btnW)}dp minGap=${DpFormatter.pxToDp(minW)}dp"
        )

        // Runs last so the holder, its policy and, in V2, the collapsed column all exist before
        // heights are computed.
        recalculateCollapse()
    }

    /**
     * 构建拍摄页工具栏的所有可显示项
     */
    override fun createItems(): List<ToolbarItem> {
        // Story mode returns a fixed short list of flip, flash, beauty and music (id 21), with the
        // mic item appended only when mic permission is or was missing.
        if (recordVm.isStoryMode()) {
            val itemList = mutableListOf(
                createFlipItem(),
                createFlashItem(),
                createBeautyItem(),
                ToolbarItem(
                    id = 21,
                    iconRes = if (recordVm.selectedMusic.value != null)
                        R.raw.icon_color_music_on
                    else
                        R.raw.icon_color_music,
                    labelRes = R.string.aoi,
                    enabled = true,
                    action = { musicAction() }
                )
            )
            // 麦克风权限缺失工具栏项（与普通页面保持一致）
            micPermissionMissing = micPermissionMissing || !PermissionChecker.shared.checker.hasMicPermission(requireActivity())
            if (micPermissionMissing) {
                itemList.add(
                    ToolbarItem(
                        id = 16,
                        iconRes = micIcon,
                        labelRes = R.string.czc,
                        enabled = true,
                        action = { micAction() }
                    )
                )
            }
            Logger2.info("RecordToolbar", "provideStoryToolbarList, itemList:" + itemList.map { it.id })
            return itemList
        }
        // In V2, flip and flash are left out here because rebuildToolbarItems places them in the
        // separate collapsed column.
        val itemList = if (FeatureToggle.isV2()) {
            mutableListOf(
                createTimerItem(),
                createSpeedItem(),
                createFilterItem(),
                createBeautyItem()
            )
        } else {
            mutableListOf(
                createFlipItem(),
                createFlashItem(),
                createTimerItem(),
                createSpeedItem(),
                createFilterItem(),
                createBeautyItem()
            )
        }
        // Duet item 15 is enabled only until a segment is recorded. enabledProvider re-evaluates
        // the same condition later.
        if (recordVm.isDuet()) {
            val isEnabled = !recordVm.hasRecordedSegments()
            itemList.add(
                ToolbarItem(
                    id = 15,
                    iconRes = R.drawable.z2,
                    labelRes = R.string.byh,
                    enabled = isEnabled,
                    action = { duetAction() },
                    enabledProvider = { !recordVm.hasRecordedSegments() }
                )
            )
        }
        // Side effect: reading the list may switch the mic item on permanently, as described on
        // micPermissionMissing.
        micPermissionMissing =
            micPermissionMissing || !PermissionChecker.shared.checker.hasMicPermission(requireActivity())
        // Duet always shows the mic item. After segments exist it is disabled in a duet but stays
        // enabled when shown only for a missing permission; before recording it is always enabled.
        if (recordVm.isDuet() || micPermissionMissing) {
            itemList.add(
                ToolbarItem(
                    id = 16,
                    iconRes = micIcon,
                    labelRes = R.string.czc,
                    enabled = if (recordVm.hasRecordedSegments()) {
                        !recordVm.isDuet()
                    } else {
                        true
                    },
                    action = { micAction() }
                )
            )
        }
        // V2 marks every item compact, including the duet and mic items appended above.
        if (FeatureToggle.isV2()) {
            itemList.forEach { item -> item.compactStyle = true }
        }
        Logger2.info("RecordToolbar", "provideNewSortToolbarList, itemList:" + itemList.map { it.id })
        return itemList
    }

    private fun musicAction(): Boolean {
        return true
    }

    private fun duetAction(): Boolean {
        return true
    }

    private fun filterClick(): Boolean {
        return true
    }

    private fun filterLongClick(): Boolean {
        return true
    }

    private fun flipAction(): Boolean {
        return false
    }

    private fun flashAction(): Boolean {
        return false
    }

    private fun speedLongClick(): Boolean {
        return false
    }

    /** 创建倒计时工具栏项 */
    fun createTimerItem(): ToolbarItem {
        // Timer is always enabled and uses id 2.
        return ToolbarItem(
            id = 2,
            iconRes = R.raw.icon_color_timer,
            labelRes = R.string.ayk,
            enabled = true,
            action = { dummyTimerAction() },
        )
    }

    /** 创建摄像头翻转工具栏项 */
    fun createFlipItem(): ToolbarItem {
        return ToolbarItem(
            id = 1,
            iconRes = R.raw.icon_color_flip,
            labelRes = R.string.e4n,
            enabled = true,
            action = { flipAction() },
            pressAction = { },
        )
    }

    /** 创建速度设置工具栏项 */
    fun createSpeedItem(): ToolbarItem {
        // Ids 10, 9 and 8 (speed, filter, beauty) are the ones setEffectItemsEnabled toggles
        // later.
        val labelRes = StringPicker.pick(R.string.efv, R.string.efw)
        val iconRes = getSpeedIcon()
        return ToolbarItem(
            id = 10,
            iconRes = iconRes,
            labelRes = labelRes,
            enabled = !ConfigFlags.effectLockSupported || !ConfigFlags.effectLocked,
            action = { dummySpeedAction() },
            longAction = { speedLongClick() },
            dynamicIconRes = if (SpeedFeature.isSliderSpeed()) getSpeedIcon() else -1,
        )
    }

    /**
     * 获取速度工具栏项图标。
     * - 滑杆速度方案：由 [RecordSpeedViewModel] 提供图标
     * - 其他：根据速度开关状态返回开/关图标
     */
    fun getSpeedIcon(): Int {
        // With the slider scheme, the view model supplies the icon; otherwise the speed on/off
        // flag picks one of two fixed icons.
        return if (SpeedFeature.isSliderSpeed()) {
            speedVm.speedIconRes()
        } else if (speedVm.isSpeedOn) {
            R.raw.icon_color_speed_on
        } else {
            R.raw.icon_color_speed
        }
    }

    /**
     * Same choice as getSpeedIcon(), but the caller supplies the on/off state instead of reading
     * speedVm.isSpeedOn.
     */
    fun getSpeedIcon(isOn: Boolean): Int {
        return if (SpeedFeature.isSliderSpeed()) {
            speedVm.speedIconRes()
        } else if (isOn) {
            R.raw.icon_color_speed_on
        } else {
            R.raw.icon_color_speed
        }
    }

    /** 创建滤镜工具栏项 */
    fun createFilterItem(): ToolbarItem {
        return ToolbarItem(
            id = 9,
            iconRes = if (filterVm.hasFilterApplied()) {
                R.raw.icon_color_filter_on
            } else {
                R.raw.icon_color_filter
            },
            labelRes = R.string.c4g,
            enabled = !ConfigFlags.effectLockSupported || !ConfigFlags.effectLocked,
            action = { filterClick() },
            longAction = { filterLongClick() },
        )
    }

    /** 创建美颜工具栏项 */
    fun createBeautyItem(): ToolbarItem {
        val labelRes = BeautyLabelRes.labelRes()
        val enabled = !ConfigFlags.effectLockSupported || !ConfigFlags.effectLocked
        // Stays false unless beauty is available and the service provider returns a service. The
        // service's answer depends on whether segments were already recorded and on the creation
        // id.
        var isOn = false
        if (BeautyAvailability.isAvailable()) {
            BeautyServiceProvider.get()?.let { service ->
                isOn = service.isBeautyEnabledOnCreate(
                    recordVm.hasRecordedSegments(),
                    recordVm.recordParams.creationConfig.creationId
                )
            }
        }
        return ToolbarItem(
            id = 8,
            iconRes = R.raw.icon_color_beauty,
            labelRes = labelRes,
            enabled = enabled,
            action = { beautyAction() },
            longAction = { beautyLongClick() },
            isOn = isOn
        )
    }

    private fun beautyAction(): Boolean {
        return true
    }

    private fun beautyLongClick(): Boolean {
        return true
    }

    /** 创建闪光灯工具栏项，首次展示后 3 天内显示提示红点 */
    fun createFlashItem(): ToolbarItem {
        val labelRes = flashLabel
        val iconRes = flashIcon
        val currentTimeMillis = System.currentTimeMillis()
        // -1 means no timestamp is stored. The first call stores the current time, so that call
        // counts as first shown.
        var firstShown = flashVm.keva.value.getLong("key_showed_flash_tips", -1L)
        if (firstShown == -1L) {
            flashVm.keva.value.storeLong("key_showed_flash_tips", currentTimeMillis)
            firstShown = currentTimeMillis
        }
        val showDot: Boolean
        // A stored 0 always hides the dot.
        if (firstShown == 0L) {
            flashVm.flashTipVisible.value = false
            showDot = false
        } else if (currentTimeMillis - firstShown < TimeUnit.DAYS.toMillis(3L)) {
            flashVm.flashTipVisible.value = true
            showDot = true
        } else {
            flashVm.flashTipVisible.value = false
            showDot = false
        }
        return ToolbarItem(
            id = 3,
            iconRes = iconRes,
            labelRes = labelRes,
            enabled = true,
            action = { flashAction() },
            showDot = showDot
        )
    }

    /** 根据当前闪光灯模式返回对应的 icon 资源 ID */
    val flashIcon: Int
        get() = if (cameraManager.flashMode() == FlashMode.ON) R.raw.icon_color_flash_on else R.raw.icon_color_flash_off

    /** 根据当前闪光灯模式返回对应的 label */
    val flashLabel: Int
        get() = if (cameraManager.flashMode() == FlashMode.ON) R.string.acq else StringPicker.pick(R.string.acr, R.string.acs)

    /** 无权限返回权限缺失图标，否则按麦克风开关返回开/关图标 */
    val micIcon: Int
        get() = if (PermissionChecker.shared.checker.hasMicPermission(requireActivity())) {
            if (recordVm.micEnabled.value == true) R.raw.icon_color_mic_on else R.raw.icon_color_mic_off
        } else {
            R.raw.icon_color_mic_no_permission
        }

    /**
     * 重建收起区域中的工具栏项（翻转、闪光灯）
     */
    fun rebuildToolbarItems() {
        // Only V2 uses the separate column. The flip item is kept when flipVisible is true or has
        // no value yet, and flash is always added.
        if (!FeatureToggle.isV2()) return
        toolbarItems.clear()
        if (recordVm.flipVisible.value != false) {
            toolbarItems += createFlipItem()
        }
        toolbarItems += createFlashItem()
        // Without a holder, the item list is still rebuilt but no views are touched.
        toolbarHolder?.let { holder ->
            val items: List<ToolbarItem> = toolbarItems
            holder.llCollapsed.removeAllViews()
            // An empty list hides both the column and its toggle icon. Views are removed first, so
            // repeated calls never duplicate children.
            if (items.isEmpty()) {
                holder.llCollapsed.visibility = View.GONE
                holder.toggleIcon.visibility = View.GONE
            } else {
                holder.llCollapsed.visibility = View.VISIBLE
                holder.toggleIcon.visibility = View.VISIBLE
                val inflater = LayoutInflaterHook.from(holder.llCollapsed.context)
                items.forEachIndexed { index, item ->
                    val itemView = LayoutInflaterHook.inflate(inflater, R.layout.a09, holder.llCollapsed, false)
                    itemView.findViewById<View>(R.id.d7u)?.visibility = View.GONE
                    itemView.findViewById<View>(R.id.d7v)?.visibility = View.GONE
                    val iconSize = ToolbarHolder.ITEM_ICON_SIZE
                    // Each of these icon views, when present, is forced to the holder's item icon
                    // size.
                    for (id in listOf(R.id.br0, R.id.brp, R.id.ctc)) {
                        itemView.findViewById<View>(id)?.layoutParams?.let { lp ->
                            lp.width = iconSize
                            lp.height = iconSize
                        }
                    }
                    itemView.setOnClickListener { item.action?.invoke() }
                    holder.llCollapsed.addView(itemView)
                    // Only items after the first get a top margin, so spacing falls between icons
                    // and never above the first.
                    if (index > 0) {
                        (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = holder.iconSpacingPx
                    }
                }
            }
        }
        // Icons are painted after the views exist, because bindItemIcons matches items to
        // container children by index.
        bindItemIcons()
        if (shouldShowCollapse()) recalculateCollapse()
    }

    // 处理工具栏隐藏
    fun hideToolbarItems() {
        // Marks every current item hidden before telling the adapter. The matching
        // showToolbarItems reverses both steps.
        items.value.forEach { it.hidden = true }
        adapter.setItemsHidden(true, null)
    }

    /** 设置速度、滤镜、美颜项的可用状态 */
    fun setEffectItemsEnabled(enabled: Boolean) {
        // Does nothing unless effect locking is supported. Otherwise it toggles speed (10), filter
        // (9) and beauty (8) together.
        if (!ConfigFlags.effectLockSupported) return
        toolbarVm.setItemEnabled(10, enabled)
        toolbarVm.setItemEnabled(9, enabled)
        toolbarVm.setItemEnabled(8, enabled)
    }

    /**
     * 恢复工具栏显示
     */
    fun showToolbarItems() {
        items.value.forEach { it.hidden = false }
        // The layout manager is passed only when it is a LinearLayoutManager; otherwise null goes
        // to the adapter.
        val layout = recyclerView.layoutManager
        adapter.setItemsHidden(false, layout as? LinearLayoutManager)
    }

    fun shouldShowCollapse(): Boolean {
        // Story mode never collapses, whatever the feature toggle says.
        if (recordVm.isStoryMode()) return false
        return FeatureToggle.isEnabled()
    }

    fun trackToggleEvent(status: String) {
        val params = ChainedEventParams()
        params.put("enter_from", "video_shoot_page")
        params.put("shoot_way", recordVm.recordParams.shootConfig.shootWay)
        params.put("to_status", status)
        EventTracker.log("click_tool_bar_toggle", params.paramMap)
    }

    fun scheduleScrollSync() {
        if (!CollapseSyncSwitch.isEnabled()) return
        // Defers requestLayout to the view's message queue, so it runs after the current layout or
        // dispatch pass.
        HandlerHook.viewPost(recyclerView, Runnable { recyclerView.requestLayout() })
    }

    private fun micAction(): Boolean {
        return true
    }

    private fun dummyTimerAction(): Boolean {
        return false
    }

    fun dummySpeedAction(): Boolean {
        return false
    }

    /** 根据当前策略重新计算收起/展开高度 */
    fun recalculateCollapse() {
        // Needs the holder from initRecyclerView. total counts adapter items; the collapsed column
        // size is included in the height budget only for AutoCountPolicy.
        val holder = toolbarHolder ?: return
        val total = adapter.toolbarItemCount()
        val policy = holder.policy
        val isAutoCount = policy is AutoCountPolicy
        val collapsedCount = if (isAutoCount) toolbarItems.size else 0
        // targetVisible only decides whether availableHeight must leave room for the expand
        // button. AutoCountPolicy aims for one fewer than total, so 4 items target 3, while a
        // single item targets 1.
        val targetVisible = when (policy) {
            is FixedCountPolicy -> policy.count
            is AutoCountPolicy -> if (total > 1) total - 1 else total
            is FixedWidthPolicy -> {
                val available = holder.availableHeight(collapsedCount, false)
                if (holder.heightForCount(total) > available) 0 else total
            }
        }
        val slideAvailable = holder.availableHeight(collapsedCount, total > targetVisible)
        // Counts n items that fit when n*size + (n-1)*spacing <= available. With 300px available,
        // 40px items and 12px spacing this gives (12+300)/(40+12) = 6.
        val fitCount = if (slideAvailable <= 0) {
            0
        } else {
            (holder.iconSpacingPx + slideAvailable) / (ToolbarSpacing.itemSizePx() + holder.iconSpacingPx)
        }
        // With FixedCountPolicy(5), 7 items and fitCount 6, limit is min(5, min(6, 7)) = 5.
        // FixedWidthPolicy shows every item if all fit without the button, and otherwise only as
        // many as fit.
        val limit = when (policy) {
            is FixedCountPolicy -> minOf(policy.count, minOf(fitCount, total))
            is AutoCountPolicy -> if (total > 1) minOf(total - 1, fitCount) else total
            is FixedWidthPolicy -> {
                val available = holder.availableHeight(collapsedCount, false)
                if (holder.heightForCount(total) > available) minOf(fitCount, total) else total
            }
        }
        // Clamped so that a policy count larger than the list can never exceed total.
        val visibleCount = limit.coerceIn(0, total)
        holder.collapsedHeight = holder.heightForCount(visibleCount)
        var expandedHeight = if (slideAvailable < 0) 0 else slideAvailable
        val floorHeight = holder.heightForCount(visibleCount)
        // Expanded height never drops below the collapsed height. If every item fits within the
        // space available, it shrinks to exactly the full height; otherwise it keeps the available
        // space and scrolls.
        if (expandedHeight <= floorHeight) {
            holder.branch = "collapsedFloor"
            expandedHeight = floorHeight
        } else {
            val fullHeight = holder.heightForCount(total)
            if (fullHeight > expandedHeight) {
                holder.branch = "safeAvailable"
            } else {
                holder.branch = "fitAll"
                expandedHeight = fullHeight
            }
        }
        holder.expandedHeight = expandedHeight
        // The toggle button is hidden once every item is already visible in the collapsed state.
        holder.btnToggle.visibility = if (visibleCount >= total) View.GONE else View.VISIBLE
        val lp = holder.scrollView.layoutParams
        // Weight is zeroed so that the explicit height, not leftover space, decides the scroll
        // view size.
        lp.height = if (holder.state == 0) holder.collapsedHeight else holder.expandedHeight
        (lp as? LinearLayout.LayoutParams)?.weight = 0f
        holder.scrollView.layoutParams = lp
        val stateName = if (holder.state == 1) "EXPAND" else "COLLAPSE"
        Logger2.info(
            "ToolbarCollapse",
            "[recalc] visible=$visibleCount total=$total collapsed=${DpFormatter.pxToDp(holder.collapsedHeight)}dp expanded=${DpFormatter.pxToDp(holder.expandedHeight)}dp slideAvail=${DpFormatter.pxToDp(slideAvailable)}dp branch=${holder.branch} state=$stateName"
        )
        // The observer is registered only once across repeated recalculations; a layout pass is
        // then scheduled after every recalculation.
        if (CollapseSyncSwitch.isEnabled()) {
            if (!isCallbackRegistered) {
                adapter.addObserver(stateListener)
                isCallbackRegistered = true
            }
            scheduleScrollSync()
        }
    }

    override fun onDestroyView() {
        // 如尚存在状态监听器，先移除
        if (isCallbackRegistered) {
            adapter.removeObserver(stateListener)
            isCallbackRegistered = false
        }
        super.onDestroyView()
        // 清理收起管理器
        toolbarHolder?.let {
            // Any running holder animation is cancelled before the holder is dropped, and later
            // collapse calls then return early.
            it.animator?.cancel()
            it.animator = null
        }
        toolbarHolder = null
    }

    /** 更新收起区域中各项的图标与透明度 */
    fun bindItemIcons() {
        // Uses the same container the holder treats as the collapsed column. Items beyond its
        // child count, or children without an icon view, are skipped.
        val container = rootView.findViewById<ViewGroup>(R.id.be4) ?: return
        for ((index, item) in toolbarItems.withIndex()) {
            if (index >= container.childCount) break
            val itemView = container.getChildAt(index)
            val iconView = itemView.findViewById<ToolbarIconView>(R.id.br0) ?: continue
            if (item.dynamicIconRes != -1) {
                val lp = iconView.layoutParams
                // Dynamic icons are built at the icon view's current layout size and scaled to
                // fit.
                val builder = IconDrawableBuilder()
                builder.height = lp.height
                builder.width = lp.width
                builder.resId = item.dynamicIconRes
                builder.scaleToBounds = true
                iconView.setImageDrawable(builder.build(iconView.context))
            } else {
                iconView.setImageResource(item.iconRes)
            }
            // Disabled items draw at alpha 0x7F, about half opacity; enabled ones draw at full
            // 0xFF.
            iconView.imageAlpha = if (item.enabled) 0xFF else 0x7F
        }
    }

    /**
     * 重新生成工具栏项并刷新列表，必要时重新计算收起状态
     */
    fun reloadToolbarItems() {
        // A fresh lazy is installed and read at once, so createItems runs on every call, including
        // its permission update and flash timestamp side effects.
        items = lazy { createItems() }
        val newItems = items.value
        adapter.itemList.clear()
        adapter.itemList.addAll(newItems)
        adapter.refreshItems()
        // Re-sizes the collapse area because the item count may have changed.
        if (shouldShowCollapse()) recalculateCollapse()
    }
}
