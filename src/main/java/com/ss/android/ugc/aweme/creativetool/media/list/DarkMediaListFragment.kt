/*
 * Builds and wires a dark media-list screen inside a creation flow. onActivityCreated looks up
 * views, decides which controls show from the view model's config and several feature gates,
 * attaches a paging adapter and listeners, and subscribes to view-model LiveData for the view
 * lifecycle. Clicks on the album, refresh and shoot controls go through onClick and become
 * view-model events or a shoot launch. onResume re-checks permission to hide or show the
 * permission view and may start a refresh job, and onDestroy releases the pager adapter. The view
 * fields filled in onActivityCreated are shared state that onClick, onResume and applyState read,
 * so those must run only after it.
 */
package com.ss.android.ugc.aweme.creativetool.media.list

import X.AccountDeleteCallback
import X.AdLogEventIds
import X.AppConfig
import X.ClickSource
import X.CoroutineLauncher
import X.CoroutineStartOption
import X.DefaultMediaTabStrategy
import X.DimensionUtils
import X.DpUtils
import X.EventLogger
import X.ExperimentGate
import X.FeatureFlags
import X.FragmentBinder
import X.GlobalLayoutListener
import X.IconDrawableBuilder
import X.LazyFactoryLambda
import X.MediaItemListener
import X.MediaPageChangeListener
import X.MediaPageListener
import X.MediaPagerAdapter
import X.MediaPagerTabs
import X.MediaTabStrategy
import X.MediaTabStrategyVariant1
import X.MediaTabStrategyVariant2
import X.MediaTabStrategyVariant3
import X.MediaTabStrategyVariant4
import X.MediaViewPager
import X.PagerSheetSync
import X.PermissionDialogHelper
import X.PermissionGate
import X.PermissionParams
import X.PermissionRequestConfig
import X.PermissionUtils
import X.ScopeType
import X.ScrollableMediaGrid
import X.ShootLauncher
import X.TextFormatter
import X.ViewModelJob
import X.ViewModelScopeProvider
import X.ViewStateWithFlag

import Y.ActionClickListener
import Y.ObserverAdapter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.tux.icon.TuxIconView
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment
import com.ss.android.ugc.aweme.creativetool.common.widget.viewpager.ViewPagerBottomSheetBehavior
import com.ss.android.ugc.aweme.creativetool.media.medialogic.MediaViewModel
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams
import com.tiktok.lite.go.R

import kotlin.Unit

/**
 * Each view field below is assigned in onActivityCreated, so reading a lateinit one before then
 * throws UninitializedPropertyAccessException.
 */
class DarkMediaListFragment : CreationFragment(R.layout.frag_media_list_dark), View.OnClickListener {
    /**
     * The item listener on this grid is set only when the view-state flag is on, and upward
     * scrolling is turned off when a ready template cannot be previewed.
     */
    lateinit var showEmptyState: ScrollableMediaGrid
    lateinit var tabView: View
    lateinit var albumButton: View
    /**
     * refreshButton and refreshLabel stay null under the legacy layout, which is why every use of
     * them is a safe call.
     */
    @JvmField var refreshButton: View? = null
    @JvmField var refreshLabel: TextView? = null
    lateinit var mediaListContainer: View
    /**
     * shootButton and the views after it may be reassigned to views from an inflated stub in
     * onActivityCreated, so later readers such as applyState see the replacements.
     */
    lateinit var shootButton: View
    lateinit var shootLabel: TextView
    lateinit var shootIcon: ImageView
    lateinit var shootBackground: View
    lateinit var cameraIcon: TuxIconView
    lateinit var templateIcon: TuxIconView
    /**
     * permissionStub being non-null means the permission view has already been set up, so that
     * block runs at most once per fragment instance.
     */
    @JvmField var permissionStub: ViewStub? = null
    @JvmField var permissionDialogView: View? = null
    @JvmField var tipStub: ViewStub? = null
    /**
     * applyState writes either a selected-count text or a default string into this view, and
     * onActivityCreated may change its start margin.
     */
    @JvmField var pendingRequestKey: TuxTextView? = null
    lateinit var mediaPager: MediaViewPager
    @JvmField var pagerAdapter: MediaPagerAdapter? = null
    @JvmField var hasPendingSetup: Boolean = false
    @JvmField var lastPageIndex: Int = 0
    @JvmField var currentPageIndex: Int = 0
    /**
     * Set when the permission view is shown, and cleared in onResume once the permission check
     * flips, so that hide-and-post path fires once.
     */
    @JvmField var permissionDialogShown: Boolean = false
    @JvmField val viewModelLazy: Lazy<Any?> = lazy(LazyFactoryLambda(this, ScopeType.Page, 83))
    /**
     * Chosen once at construction, so the flag values at that moment decide the strategy for the
     * fragment's whole lifetime.
     */
    @JvmField val tabStrategy: MediaTabStrategy = createStrategy()
    @JvmField val pageListener: MediaPageListener = MediaPageListener(this)

    /**
     * Example: with the strategy flag on and variant 3 this returns MediaTabStrategyVariant3, with
     * variant 0 or 7 it returns DefaultMediaTabStrategy, and with the flag off it returns the
     * default whatever the variant is.
     */
    private fun createStrategy(): MediaTabStrategy {
        return if (FeatureFlags.isTabStrategyEnabled()) {
            when (FeatureFlags.variant()) {
                1 -> MediaTabStrategyVariant1()
                2 -> MediaTabStrategyVariant2()
                3 -> MediaTabStrategyVariant3()
                4 -> MediaTabStrategyVariant4()
                else -> DefaultMediaTabStrategy()
            }
        } else {
            DefaultMediaTabStrategy()
        }
    }

    /**
     * The hard cast throws if the lazy value is null or not a MediaViewModel.
     */
    fun getViewModel(): MediaViewModel {
        return viewModelLazy.value as MediaViewModel
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // The strategy is bound to this fragment and its view model before it is asked to build
        // the tab view from rootView.
        tabStrategy.bind(this, getViewModel())
        tabView = tabStrategy.createTabView(rootView)
        showEmptyState = rootView.findViewById<View>(R.id.bzn) as ScrollableMediaGrid
        albumButton = rootView.findViewById(R.id.bw7)
        mediaListContainer = rootView.findViewById(R.id.bwu)
        shootButton = rootView.findViewById(R.id.d12)
        shootLabel = rootView.findViewById<View>(R.id.d13) as TextView
        shootIcon = rootView.findViewById<View>(R.id.d11) as ImageView
        shootBackground = rootView.findViewById(R.id.crb)
        cameraIcon = rootView.findViewById<View>(R.id.brh) as TuxIconView
        templateIcon = rootView.findViewById<View>(R.id.bsq) as TuxIconView
        pendingRequestKey = rootView.findViewById<View>(R.id.da6) as TuxTextView
        if (!FeatureFlags.isLegacyLayout()) {
            refreshButton = rootView.findViewById(R.id.bwk)
            refreshLabel = rootView.findViewById<View>(R.id.d8e) as TextView
        }
        // The safe cast yields null when the view state is not a ViewStateWithFlag, and that case
        // takes the same hiding path as a false flag.
        val flagState = getViewModel().config.viewState as? ViewStateWithFlag
        if (flagState == null || !flagState.flag) {
            // 8 is View.GONE. This hides the tabs, refresh and shoot controls, and true is posted
            // to flag3LiveData only when it does not already hold true, which avoids repeating the
            // emission.
            tabView.setVisibility(8)
            refreshButton?.setVisibility(8)
            shootButton.setVisibility(8)
            shootBackground.setVisibility(8)
            val viewModel = getViewModel()
            if (viewModel.flag3LiveData.getValue() != true) {
                EventLogger.post(viewModel.flag3LiveData, true)
            }
        } else {
            rootView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this))
            showEmptyState.itemListener = MediaItemListener(this)
        }
        mediaPager = rootView.findViewById<View>(R.id.df1) as MediaViewPager
        mediaPager.addOnPageChangeListener(MediaPageChangeListener(this))

        // The pager is synced to the bottom sheet only when the view model provides one.
        val viewPagerBottomSheetBehavior: ViewPagerBottomSheetBehavior<View>? = getViewModel().bottomSheet
        if (viewPagerBottomSheetBehavior != null) {
            mediaPager.addOnPageChangeListener(PagerSheetSync(mediaPager, viewPagerBottomSheetBehavior))
        }

        // Keeps up to three pages on each side of the current one alive.
        mediaPager.setOffscreenPageLimit(3)
        val adapter = MediaPagerAdapter(getViewModel().config.mediaType, childFragmentManager, arguments, activity)
        pagerAdapter = adapter
        mediaPager.setAdapter(adapter)
        // Starts on the first page with no scroll animation.
        mediaPager.setCurrentItem(0, false)
        val tabs = rootView.findViewById<View>(R.id.ddu) as MediaPagerTabs
        // Media types 1 and 0 hide the tab strip. Any other type binds the strip to the pager and
        // the view state and attaches an action listener.
        if (getViewModel().config.mediaType == 1 || getViewModel().config.mediaType == 0) {
            tabs.setVisibility(8)
        } else {
            tabs.setup(mediaPager, getViewModel().config.viewState)
            tabs.actionListener = AccountDeleteCallback(this, 222)
        }
        // Runs only when the gate is enabled and hasPermission returns true, and only once because
        // the stub is stored before the dialog view is built.
        if (PermissionGate.isEnabled() && PermissionUtils.hasPermission(requireContext())) {
            if (permissionStub == null) {
                val stub = rootView.findViewById<View>(R.id.de6) as ViewStub
                permissionStub = stub
                permissionDialogShown = true
                val permissionRequestConfig = PermissionRequestConfig.DEFAULT
                val permissionTitle = getViewModel().config.permissionTitle
                val permissionDesc = getViewModel().config.permissionDesc
                val permissionNeeded = getViewModel().config.permissionNeeded
                val vm2 = getViewModel()
                permissionDialogView = PermissionDialogHelper.show(this, stub, PermissionParams(permissionTitle, permissionDesc, permissionNeeded, vm2), permissionRequestConfig, true)
            }
        }
        // The template-style shoot control is used only outside story mode and when not coming
        // from record or adjust. Otherwise the shoot background is hidden.
        if (ExperimentGate.isEnabled() && !getViewModel().isStoryMode() && !getViewModel().isFromRecordOrAdjust()) {
            // Outside the legacy layout, the original shoot views are hidden and layout a2g is
            // inflated into the stub. The shoot fields are then rebound to the inflated copies,
            // which reuse the same ids, so onClick still matches R.id.d12.
            if (!FeatureFlags.isLegacyLayout()) {
                shootButton.setVisibility(8)
                shootBackground.setVisibility(8)
                val template = rootView.findViewById<View>(R.id.d3j) as ViewStub
                template.setLayoutResource(R.layout.a2g)
                val inflated = template.inflate()

                // Re-fetch the views from the inflated layout
                shootButton = inflated.findViewById(R.id.d12)
                shootLabel = inflated.findViewById<View>(R.id.d13) as TextView
                shootIcon = inflated.findViewById<View>(R.id.d11) as ImageView
                shootBackground = inflated.findViewById(R.id.crb)
                cameraIcon = inflated.findViewById<View>(R.id.brh) as TuxIconView
                templateIcon = inflated.findViewById<View>(R.id.bsq) as TuxIconView
                pendingRequestKey = inflated.findViewById<View>(R.id.da6) as TuxTextView
            }

            // In template mode the tinted template icon replaces the camera icon. Otherwise the
            // camera icon shows, and the label's start margin is set to 12dp converted to pixels.
            if (getViewModel().isTemplateModeEnabled()) {
                templateIcon.setVisibility(0)
                cameraIcon.setVisibility(8)
                templateIcon.setTintColor(R.color.fg)
            } else {
                templateIcon.setVisibility(8)
                cameraIcon.setVisibility(0)
                val tuxTextView = pendingRequestKey
                val layoutParams = tuxTextView?.layoutParams
                val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
                marginLayoutParams?.marginStart = DimensionUtils.toPx(DpUtils.getDp(12))
                val tuxTextView2 = pendingRequestKey
                if (tuxTextView2 != null) {
                    tuxTextView2.layoutParams = marginLayoutParams
                }
            }

            // In template mode the shoot control starts in its active look through
            // applyState(true).
            shootBackground.setOnClickListener(ActionClickListener(this, 136))
            if (getViewModel().isTemplateModeEnabled()) {
                applyState(this, true)
            }
        } else {
            shootBackground.setVisibility(8)
        }
        // Shows the tip at most once per instance, because tipStub is stored first, and hides the
        // tab view while the tip is up.
        if (ExperimentGate.isEnabled() && getViewModel().isTemplateModeEnabled() && tipStub == null) {
            val stub = rootView.findViewById<View>(R.id.bh5) as ViewStub
            tipStub = stub
            tabView.setVisibility(8)

            stub.setLayoutResource(R.layout.a2f)
            val hintView: View? = stub.inflate()
            var tipText: TextView? = null
            var close: View? = null
            if (hintView != null) {
                close = hintView.findViewById(R.id.biw)
                tipText = hintView.findViewById<View>(R.id.d8q) as TextView
            }
            // The tip text defaults to ewg, and experiment variants 1 and 2 use ewh instead. For
            // example, variant 4 keeps ewg.
            var tipId = R.string.ewg
            if (ExperimentGate.variant() == 2 || ExperimentGate.variant() == 1) {
                tipId = R.string.ewh
            } else if (ExperimentGate.variant() != 4) {
                ExperimentGate.variant()
            }
            tipText?.setText(resources.getString(tipId))

            close?.setOnClickListener(ActionClickListener(this, 135))
        }
        // When a template is ready but preview is not allowed, the permission view is hidden and
        // the grid cannot scroll up.
        if (getViewModel().isTemplateReady() && !getViewModel().previewHelper.canPreview(requireActivity(), false)) {
            val view = permissionDialogView
            view?.setVisibility(8)
            showEmptyState.setCanScrollUp(false)
        }
        // All three controls share onClick, which tells them apart by view id. The refresh button
        // is wired only when it exists.
        albumButton.setOnClickListener(this)
        refreshButton?.setOnClickListener(this)
        shootButton.setOnClickListener(this)

        FragmentBinder.bind(this, null, AdLogEventIds.getArr(164))
        FragmentBinder.getNavigator(this).navigate(AdLogEventIds.getArr(165))

        // All observers follow the view lifecycle. The preview
        // result is observed only when the template is ready.
        getViewModel().selectionState.observe(viewLifecycleOwner, ObserverAdapter(this, 240))
        getViewModel().pageState.observe(viewLifecycleOwner, ObserverAdapter(this, 241))
        getViewModel().unitEvents2.observe(viewLifecycleOwner, ObserverAdapter(this, 58))
        getViewModel().scrollState.observe(viewLifecycleOwner, ObserverAdapter(this, 242))
        getViewModel().unitEvents4.observe(viewLifecycleOwner, ObserverAdapter(this, 243))
        if (getViewModel().isTemplateReady()) {
            getViewModel().previewHelper.resultLiveData.observe(viewLifecycleOwner, ObserverAdapter(this, 244))
        }
        // Like the observers above, this one is tied to viewLifecycleOwner, so it stops when the
        // view is destroyed.
        getViewModel().indexEvents.observe(viewLifecycleOwner, ObserverAdapter(this, 239))
    }

    /**
     * Ids other than refresh, album and shoot are ignored.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.bwk) {
            EventLogger.post(getViewModel().refreshLiveData, Unit)
        } else if (id == R.id.bw7) {
            // Clears the direct-album setting on the app config before launching the shoot flow.
            AppConfig.instance().directAlbumEnabled = false
            val hostActivity = requireActivity()
            val aVBaseMobParams = getViewModel().config.mobParams
            // When mob params exist they are copied with the current time and the
            // direct_album_shoot label. Otherwise default params are built from the config with
            // that same label.
            ShootLauncher.launch(
                hostActivity,
                if (aVBaseMobParams != null) AVBaseMobParams.copyWithDefaults(aVBaseMobParams, null, null,
                    System.currentTimeMillis(), "direct_album_shoot", null, 0L, 16095)
                else ShootLauncher.defaultParams(getViewModel().config, "direct_album_shoot"),
                getViewModel().config.shootEntry,
                getViewModel().config.shootSource,
                getViewModel().externalContext
            )
            return
        } else if (id == R.id.d12) {
            // A shoot click becomes a throttled BUTTON event only when preview is allowed at that
            // moment.
            if (!getViewModel().previewHelper.canPreview(requireActivity(), false)) {
                return
            }
            getViewModel().postThrottledEvent(ClickSource.BUTTON)
            return
        }
    }

    /**
     * pagerAdapter is null if onActivityCreated never created it, so release is skipped then.
     */
    override fun onDestroy() {
        super.onDestroy()
        val mediaPagerAdapter = pagerAdapter
        mediaPagerAdapter?.release()
    }

    override fun onResume() {
        super.onResume()
        // z2 is true only when the permission gate is on and hasPermission now returns false.
        val z = PermissionUtils.hasPermission(requireContext())
        val z2 = if (PermissionGate.isEnabled()) !z else false
        // Example: the dialog was shown and the gate is on, but hasPermission now returns false,
        // so the view is hidden, the flag is cleared and Unit is posted. Otherwise, with a ready
        // template and hasPermission true, the view is shown again when canPreview passes with its
        // second argument true.
        if (permissionDialogShown && z2) {
            permissionDialogShown = false
            val view2 = permissionDialogView
            view2?.setVisibility(8)
            EventLogger.post(getViewModel().unitLiveData4, Unit)
        } else if (getViewModel().isTemplateReady() && z) {
            if (getViewModel().previewHelper.canPreview(requireActivity(), true)) {
                val view = permissionDialogView
                view?.setVisibility(0)
            }
        }
        // When the config asks for a refresh, a job is launched in the view model's scope on each
        // resume.
        val needsRefresh = getViewModel().config.needsRefresh()
        if (needsRefresh) {
            val viewModel = getViewModel()
            CoroutineLauncher.launch(ViewModelScopeProvider.scope(viewModel), CoroutineStartOption.DefaultDispatcher, null, ViewModelJob(viewModel, null), 2)
        }
    }

    companion object {
        /**
         * Switches the shoot control between two looks: true gives the active background, a
         * selected-count label, one text color and a tinted camera icon, and false gives the
         * default background, the ewf string, another color and an attribute-tinted icon. Both
         * branches then post z to boolSourceLiveData. It reads lateinit fields, so it must run
         * only after onActivityCreated has set them.
         */
        @JvmStatic
        fun applyState(fragment: DarkMediaListFragment, z: Boolean) {
            if (z) {
                fragment.shootBackground.background = fragment.resources.getDrawable(R.drawable.a2u)

                val textView = fragment.pendingRequestKey
                if (textView != null) {
                    textView.text = TextFormatter.formatSelectedCount(fragment.getViewModel().selectedCount)
                }

                val textView2 = fragment.pendingRequestKey
                textView2?.setTextColor(fragment.resources.getColor(R.color.d3))

                val tuxIconView = fragment.cameraIcon
                val iconDrawableBuilder = IconDrawableBuilder()
                iconDrawableBuilder.iconResId = 2131101326
                iconDrawableBuilder.tintColorRes = R.color.fg
                tuxIconView.setTuxIcon(iconDrawableBuilder)
            } else {
                fragment.shootBackground.background = fragment.resources.getDrawable(R.drawable.a2t)

                val textView3 = fragment.pendingRequestKey
                if (textView3 != null) {
                    textView3.text = fragment.resources.getString(R.string.ewf)
                }

                val textView4 = fragment.pendingRequestKey
                textView4?.setTextColor(fragment.resources.getColor(R.color.fo))

                val tuxIconView2 = fragment.cameraIcon
                val iconDrawableBuilder2 = IconDrawableBuilder()
                iconDrawableBuilder2.iconResId = 2131101332
                iconDrawableBuilder2.tintAttr = R.attr.s4
                tuxIconView2.setTuxIcon(iconDrawableBuilder2)
            }
            EventLogger.post(fragment.getViewModel().boolSourceLiveData, z)
        }
    }
}
