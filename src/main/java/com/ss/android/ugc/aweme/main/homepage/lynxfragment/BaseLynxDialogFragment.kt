/*
 * Shows a hybrid content page inside a Material bottom-sheet dialog fragment, keeps the sheet's
 * height and theme in step with a serialized FeedPayload, and reports how the page load went.
 * onCreate parses the arguments and applies the theme. onCreateView builds the rounded root view
 * and starts loading the schema into the HybridContentView. The SparkListener callbacks then set
 * the pageVisible and loadFailed flags, report load metrics and attach a sheet callback. Showing
 * and dismissing the panel push and pop panel positions on the shared ScrollState stacks and
 * toggle the global paused flag of PageStatesServiceImpl, so each show should be paired with a
 * dismiss.
 */
package com.ss.android.ugc.aweme.main.homepage.lynxfragment

import X.DensityUtil
import X.DialogShowListener
import X.EventTracker
import X.ExecutorProvider
import X.ExperimentConfig
import X.FeedCallback
import X.FeedItemView
import X.FeedPayload
import X.FeedPosition
import X.HandlerHolder
import X.HeightAnimatorListener
import X.HybridContentView
import X.LynxBottomSheetDialog
import X.LynxCancelEvent
import X.LynxDismissEvent
import X.LynxLoadCallback
import X.MonitorReporter
import X.PageStateEvent
import X.PanelLifecycleCallback
import X.PanelTrackEvent
import X.ReportParamException
import X.ReportParams
import X.RoundedBackgroundConfig
import X.RoundedCornerView
import X.SchemaChecker
import X.ScrollState
import X.SdkVersion
import X.ShareTarget
import X.SparkContextEvent
import X.SparkListener
import X.StringTable
import X.TaskExecutor2
import X.UrlBuilder
import X.ViewInflater
import X.WebViewBottomSheetCallback
import X.WindowCallbackImpl
import X.WindowMonitor

import Y.ACListenerS8S0100000_2
import Y.ACallableS2S1100000_3
import Y.ARunnableS3S1300000_2

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.FragmentManager

import com.bytedance.bpea.transmit.hook.HandlerHook
import com.bytedance.hybrid.spark.SparkContext
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ss.android.ugc.aweme.pagestate.PageStatesServiceImpl
import com.tiktok.lite.go.R

open class BaseLynxDialogFragment : BottomSheetDialogFragment(), FeedItemView, SparkListener {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Set to null by releaseResources, so every later use goes through a safe call and becomes a
     * no-op.
     */
    var eventTracker: EventTracker? = EventTracker(null)
    val bulletSchemaLazy: Lazy<*> = lazy(StringTable.getString(67))
    /**
     * Reset in onCreate and passed to UrlBuilder together with the schema on the direct-load path.
     */
    var createTime: Long = System.currentTimeMillis()
    /**
     * DEFAULT_FLAG (0) means no override, and onResume then falls back to panelParam's peek
     * height.
     */
    var customPeekHeight = 0
    var isDarkTheme = false
    var isFullScreen = false
    var isHalfLayout = false
    var loadFailed = false
    var lynxView: HybridContentView? = null
    var lifecycleListener: FeedCallback? = null
    var pageVisible = false
    var panelParam: FeedPayload? = null
    var rootView: RoundedCornerView? = null
    var schema: String? = null

    var windowMonitor: WindowMonitor? = null

    override fun showPanel(manager: FragmentManager, tag: String?) {
        // The panel is only shown when the fragment is not yet added. Any exception from showing
        // is swallowed by runCatching, and in that case the pause state is not recorded either.
        if (!isAdded) {
            runCatching {
                K4(manager, tag)
                updateState(ShareTarget.STATE_PAUSE)
            }
        }
    }

    /**
     * Reports a rate value of 1, while onPageFinished reports DEFAULT_FLAG (0) for the same
     * metric. A schema that ReportParams rejects is left out of the report instead of aborting it.
     */
    final override fun reportLoadError(uri: Uri?, error: String?) {
        pageVisible = false
        loadFailed = false
        val logParam = ReportParams()
        logParam.put("error_msg", error.toString())
        logParam.put("uri", uri.toString())
        try {
            logParam.put("schema", schema)
        } catch (e: ReportParamException) {
        }
        MonitorReporter.reportRate("ultra_panel_page_load_rate", 1, logParam.build())
    }

    override fun onCancel(dialog: DialogInterface) {
        lynxView?.sendEvent(LynxCancelEvent())
    }

    /**
     * Every dialog, including one from an overriding createLynxDialog, gets the same show
     * listener. Overrides must return a LynxBottomSheetDialog, or getBottomSheetBehavior finds no
     * sheet.
     */
    final override fun onCreateDialog(saveInstanceState: Bundle?): Dialog =
        createLynxDialog(saveInstanceState).apply {
            setOnShowListener(DialogShowListener(this@BaseLynxDialogFragment))
        }

    open fun createLynxDialog(saveInstanceState: Bundle?): LynxBottomSheetDialog =
        super.onCreateDialog(saveInstanceState) as LynxBottomSheetDialog

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createTime = System.currentTimeMillis()
        parseArguments()
        applyTheme()
        lifecycleListener?.onCreated(this)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view is built only while the page has neither started nor failed. Once either flag
        // is set, a recreated view reuses the existing rootView.
        if (!pageVisible && !loadFailed) {
            initView(context)
        }
        (rootView?.parent as? ViewGroup)?.removeView(rootView)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.findViewById<View>(R.id.d3u)?.setOnClickListener(ACListenerS8S0100000_2(this, 37))
            // A soft input mode is applied only when the payload carries one, which leaves the
            // window default in place otherwise.
            panelParam?.softInputMode?.let { softInputMode ->
                dialog.window?.setSoftInputMode(softInputMode)
            }
        }
    }

    final override fun animateHeight(targetHeight: Int, duration: Int, isFull: Boolean) {
        isFullScreen = isFull
        rootView?.run {
            layoutParams?.let { lp ->
                val animator = ValueAnimator.ofInt(lp.height, targetHeight)
                animator.duration = duration.toLong()
                animator.addUpdateListener {
                    if (it.animatedValue is Int) {
                        val value = it.animatedValue as Int
                        lp.height = value
                        requestLayout()
                    }
                }
                animator.addListener(HeightAnimatorListener(this@BaseLynxDialogFragment, targetHeight))
                animator.start()
            }
        }
    }

    fun applyPeekHeight(peekHeight: Int) {
        // Zero or negative heights are ignored. Otherwise every call expands the sheet, but the
        // peek height is written only when it differs.
        if (peekHeight <= 0) {
            return
        }
        getBottomSheetBehavior()?.run {
            state = BottomSheetBehavior.STATE_EXPANDED
            if (this.peekHeight != peekHeight) {
                this.peekHeight = peekHeight
            }
        }
    }

    final override fun onResume() {
        // A customPeekHeight of 0 uses panelParam.peekHeight, for example 800, while 500 is
        // applied as is. The `!!` relies on onCreate having run parseArguments, which either sets
        // panelParam or throws.
        applyPeekHeight(customPeekHeight.takeIf {
            it != DEFAULT_FLAG
        } ?: panelParam!!.peekHeight)
        super.onResume()
        TaskExecutor2.submit(
            ACallableS2S1100000_3(this, "lynxview_appeared", 13),
            ExecutorProvider.getExecutor(),
            null
        )
        // windowMonitor exists only if an activity was present in onViewCreated. onPause and
        // onDestroyView stop it.
        windowMonitor?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { act ->
            windowMonitor = WindowMonitor(act.window, WindowCallbackImpl(this, 0))
        }
    }

    override fun onPause() {
        super.onPause()
        TaskExecutor2.submit(
            ACallableS2S1100000_3(this, "lynxview_disappeared", 13),
            ExecutorProvider.getExecutor(),
            null
        )
        windowMonitor?.stop()
    }

    final override fun onDestroy() {
        super.onDestroy()
        eventTracker?.run {
            // The tracker is released here only when it asks to be. releaseResources releases it
            // unconditionally.
            if (shouldRelease) {
                release()
            }
        }
    }

    final override fun trackEvent(event: PanelTrackEvent) {
        eventTracker?.let {
            EventTracker.track(it, event)
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        windowMonitor?.stop()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The position stacks are updated before the framework dismissal, and listeners are
        // notified afterwards.
        updateState(ShareTarget.STATE_RESUME)
        super.onDismiss(dialog)
        lynxView?.sendEvent(LynxDismissEvent())
        lifecycleListener?.onDismissed(this)
    }

    override fun dismissPanel() {
        try {
            // A failure here is only printed, and the lifecycle listener is still told that the
            // panel was dismissed.
            F4()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        lifecycleListener?.onDismissed(this)
    }

    final override fun getLynxUrl(): String? {
        return lynxView?.url
    }

    final override fun getPanelPosition(): FeedPosition? {
        // When panelParam exists, its position is returned even if it is null. Only before
        // parseArguments are the raw arguments read, with OTHER as the last fallback.
        panelParam?.let { return it.position }
        return (arguments?.getSerializable("panel_param") as? FeedPayload)?.position ?: FeedPosition.OTHER
    }

    final override fun isDialogShowing(): Boolean =
        dialog?.isShowing ?: false

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The framework's saved dialog state is read before super restores it. If the dialog was
        // showing, F4 is called first.
        savedInstanceState?.apply {
            getBundle("android:savedDialogState")?.apply {
                if (getBoolean("android:dialogShowing")) {
                    F4()
                }
            }
        }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onLoadingStateChanged(isLoadingFinish: Boolean) {
    }

    final override fun onLoaded(url: Uri?) {
    }

    override fun onLoadError(err: Uri?) {
        // Setting this flag stops a later onCreateView from rebuilding the view and reloading the
        // page.
        loadFailed = true
    }

    override fun onPageVisibility(isVisible: Boolean) {}

    final override fun setLifecycleListener(listener: PanelLifecycleCallback) {
        lifecycleListener = listener
    }

    override fun onPageStarted(url: Uri?, view: View?) {
        pageVisible = true
        loadFailed = false
        lifecycleListener?.onShow(this)
    }

    override fun onPageFinished(url: Uri?, view: View?) {
        lifecycleListener?.onLoaded(this)
        val logParam = ReportParams()
        logParam.put("uri", url.toString())
        try {
            logParam.put("schema", schema)
        } catch (e: ReportParamException) {
        }
        // The same metric is reported with 0 on success and 1 from reportLoadError.
        MonitorReporter.reportRate("ultra_panel_page_load_rate", DEFAULT_FLAG, logParam.build())

        (view as? WebView)?.run {
            // Only web-backed pages get a sheet callback; Lynx views are left with the default
            // sheet behaviour.
            getBottomSheetBehavior()?.let { bsl ->
                bsl.callback = WebViewBottomSheetCallback(this, bsl, this@BaseLynxDialogFragment)
            }
        }
    }

    final override fun onPageCommitVisible(url: Uri?, view: View?) {
    }

    fun getBottomSheetBehavior(): BottomSheetBehavior<*>? {
        // Returns null when the dialog is missing, is another type, or lacks the sheet view.
        // BottomSheetBehavior.from throws if that view's layout params carry no
        // BottomSheetBehavior.
        return (dialog as? LynxBottomSheetDialog)?.findViewById<View>(R.id.b4j)?.run {
            BottomSheetBehavior.from(this)
        }
    }

    final override fun onScriptLoaded(bytes: ByteArray?, url: Uri?) {
    }

    final override fun getBulletSchema(): String {
        // The cast assumes the lazy initializer produces a String and throws otherwise.
        return bulletSchemaLazy.value as String
    }

    final override fun updatePanelParam(payload: FeedPayload) {
        // Only the dark flag is taken from the new payload. Nothing happens when no panelParam is
        // held yet or when the flag is unchanged.
        panelParam?.let { param ->
            val oldIsDark = param.isDark
            if (payload.isDark != oldIsDark) {
                param.isDark = payload.isDark
                isDarkTheme = payload.isDark
                applyTheme()
            }
        }
    }

    final override fun removeShareItem() {
        eventTracker?.run {
            // Removes only the first item named "show_share" and stops there.
            val iter = shareItems.iterator()
            while (iter.hasNext()) {
                val item = iter.next()
                if (TextUtils.equals("show_share", item.name)) {
                    iter.remove()
                    return
                }
            }
        }
    }

    fun parseArguments() {
        // Each field is filled only while null, so repeated calls from onCreate and initView are
        // cheap. Missing or non-FeedPayload arguments throw a RuntimeException.
        if (panelParam == null) {
            arguments?.run { getSerializable("panel_param") }.run {
                (this as? FeedPayload).takeIf {
                    it != null
                }?.let {
                    panelParam = it
                    isDarkTheme = it.isDark
                    isFullScreen = it.fullScreen
                } ?: run {
                    throw RuntimeException("")
                }
            }
        }
        if (schema == null) {
            // A missing schema argument falls back to an empty string, so schema is non-null after
            // this call.
            schema = arguments?.getString("bullet_schema", "") ?: ""
        }
    }

    fun initView(context: Context?) {
        parseArguments()
        // The existing root view is reused when the panel keeps it
        if (panelParam?.hasPeek != true || rootView == null) {
            ViewInflater.from(context).run {
                // Width -1 is MATCH_PARENT. The `!!` turns a failed inflation into an immediate
                // crash instead of a null root.
                rootView = ViewInflater.inflate(this, R.layout.ya, null, false)!! as RoundedCornerView
                rootView?.run {
                    if (SchemaChecker.isLynxSchema(Uri.parse(schema))) {
                        background = RoundedBackgroundConfig().apply {
                            colorAttr = R.attr.bp
                        }.build(context)
                    } else {
                        setBackgroundColor(Color.WHITE)
                    }

                    val radius = DensityUtil.toPx(context, 5.0F)
                    // Only the two top corners are rounded, by 5 dp converted to pixels, and the
                    // bottom edge stays square.
                    setCornerRadius(radius, radius, 0.0f, 0.0f)
                    // Clears the will-not-draw flag so the view's own drawing, such as its corner
                    // clipping, actually runs.
                    setWillNotDraw(false)
                }
                lynxView = rootView?.findViewById(R.id.azn)
                eventTracker?.bindView(lynxView)
                val height = panelParam?.peekHeight ?: DEFAULT_FLAG
                // Without a peek height in the payload, the root view starts at height 0 until
                // peek or animateHeight changes it.
                rootView?.layoutParams = ViewGroup.LayoutParams(-1, height)
                if (schema != null && lynxView != null) {
                    val sparkState = LynxLoadCallback(this@BaseLynxDialogFragment)
                    // On this path the load is deferred by 40 ms. It is posted through the shared
                    // handler when the experiment option equals 1, and through the view itself
                    // otherwise.
                    if (SdkVersion.isAtLeast(16)) {
                        val postRunnable = ARunnableS3S1300000_2(lynxView!!, this@BaseLynxDialogFragment, schema!!, sparkState, 0)
                        if ((ExperimentConfig.option.value as Number).toInt() == 1) {
                            HandlerHolder.handler?.postDelayed(postRunnable, 40)
                        } else {
                            lynxView?.let {
                                HandlerHook.viewPostDelay(it, postRunnable, 40L)
                            }
                        }
                    } else {
                        lynxView?.load(
                            UrlBuilder.build(createTime, schema),
                            null,
                            sparkState,
                            (eventTracker ?: this@BaseLynxDialogFragment).also { if (eventTracker != null) eventTracker?.listener = this@BaseLynxDialogFragment },
                            false
                        )
                    }
                }
            }
        }
        // Repeats the binding so that the tracker is also bound to the reused lynxView when
        // inflation was skipped.
        eventTracker?.bindView(lynxView)
    }

    override fun onSparkContextReady(event: SparkContextEvent) {
        event.context?.let { context ->
            isHalfLayout = (context as? SparkContext)?.LIIIL(-1)?.LLLD == 1
        }
    }

    // Keeps the panel position stacks and the global paused flag in step with the dialog state
    fun updateState(state: ShareTarget) {
        // On resume, the current position is pushed and compared with the top of the pause stack.
        // For example, with pauseStack [A] and position A the two match, so both stacks are
        // popped, paused is cleared and RESUME is dispatched.
        if (ShareTarget.STATE_RESUME == state) {
            ScrollState.resumeStack.run {
                push(getPanelPosition())
                val resumePosition = run {
                    if (isEmpty()) null else peek()
                }
                val pausePosition = ScrollState.pauseStack.run {
                    if (isEmpty()) null else peek()
                }
                // A mismatch, including an empty pause stack, returns without dispatching. For
                // example, pauseStack [A, B] resumed at A leaves resumeStack empty and pauseStack
                // [B], and paused stays true.
                if (resumePosition?.ordinal != pausePosition?.ordinal) {
                    clear()
                    ScrollState.pauseStack.apply {
                        if (isNotEmpty()) {
                            val peekPosition = pop()
                            clear()
                            push(peekPosition)
                        }
                    }
                    return
                }
                if (isNotEmpty()) {
                    pop()
                }

                ScrollState.pauseStack.run {
                    if (isNotEmpty()) {
                        pop()
                    }
                }
                PageStatesServiceImpl.instance().paused = false
            }
        }
        PageStatesServiceImpl.instance().dispatch(PageStateEvent(state))
        // A pause is dispatched first and then recorded, so that the next resume of the same
        // position can match it.
        if (ShareTarget.STATE_PAUSE == state) {
            ScrollState.pauseStack.push(getPanelPosition())
            PageStatesServiceImpl.instance().paused = true
        }
    }

    open fun reportHalfDialogShow() {
        eventTracker?.let {
            // Sends the event with an empty parameter map.
            EventTracker.track(it, PanelTrackEvent("half_dialog_show", mutableMapOf()))
        }
    }

    final override fun releaseResources() {
        // Drops every callback and the hybrid view so that no later event reaches a released
        // object. The safe calls elsewhere then turn such events into no-ops.
        dialog?.setOnShowListener(null)
        lifecycleListener = null
        eventTracker?.release()
        eventTracker = null
        lynxView?.destroy()
        lynxView = null
    }

    open fun applyTheme() {
        // Picks one of two styles by isDarkTheme and hands it to I4. Both onCreate and
        // updatePanelParam call this.
        val theme = if (isDarkTheme) R.style.fm else R.style.fj
        I4(theme)
    }
}
