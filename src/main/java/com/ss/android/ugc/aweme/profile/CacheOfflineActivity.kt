/*
 * Shows the user's cached offline videos as a vertical list, with loading, empty, edit-mode and
 * select-all states. onCreate binds the views, resolves the entry source from the intent, builds
 * the nav bar, wires a CacheVideoViewModel to a CacheVideoAdapter, observes the video-list and
 * selection LiveData, starts loading and registers a download listener with the offline-mode
 * service. The global CacheOfflineState flags isPageShowing and isEditMode are set while the page
 * lives and cleared on finishing pause, stop and destroy. onDestroy unregisters the listener,
 * clears pending downloads and drops the selection observer, and the companion reports download
 * results to the monitor.
 */
package com.ss.android.ugc.aweme.profile

import X.ActionButton
import X.ActionHandler
import X.ActivityResultHelper
import X.BaseLegacyActivity
import X.BlockArrayLoader
import X.CacheDownloadListener
import X.CacheEnterFrom
import X.CacheItemDecoration
import X.CacheOfflineState
import X.CacheVideoAdapter
import X.ContextUtils
import X.ContextWrapperHelper
import X.DebugFlags
import X.ExecutorProvider
import X.ImmersionOptions
import X.LoadingStatusView
import X.MonitorReporter
import X.NavAction
import X.NavActionBuilder
import X.NavActionList
import X.NavBar
import X.NavTitle
import X.SavedStateHelper
import X.SelectAllCheckBox
import X.SplitCompatSwitch
import X.TaskExecutor2
import Y.ACListenerS9S0100000_3
import Y.ACallableS11S0100000_2
import Y.ACallableS12S0100000_3
import Y.Aq0S5S0100000_3
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.system.TuxImmersionBar
import com.google.android.play.core.splitcompat.SplitCompat
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.lego.Lego
import com.ss.android.ugc.aweme.offlinemode.business.OfflineModeServiceImpl
import com.ss.android.ugc.aweme.profile.cache.CacheVideoViewModel
import com.tiktok.lite.go.R
import java.util.HashSet
import java.util.LinkedHashSet
import org.json.JSONObject

class CacheOfflineActivity : BaseLegacyActivity() {
    @JvmField var loadingView: LinearLayout? = null
    @JvmField var navBar: NavBar? = null
    @JvmField var firstOptionView: ActionButton? = null
    @JvmField var secondOptionView: ActionButton? = null
    @JvmField var emptyContainer: FrameLayout? = null
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var selectAllCheckBox: SelectAllCheckBox? = null
    @JvmField var actionText: TuxTextView? = null
    @JvmField var topActionView: View? = null
    @JvmField var emptyHintView:View? = null
    /**
     * Stays PROFILE until onCreate replaces it with the value resolved from the "enter_from"
     * extra.
     */
    @JvmField var enterFrom: CacheEnterFrom = CacheEnterFrom.PROFILE
    @JvmField var watchListener: CacheDownloadListener? = null
    /**
     * Assigned in onCreate; resetState or onDestroy running before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CacheVideoViewModel
    @JvmField var adapter: CacheVideoAdapter? = null
    /**
     * Built with the instance but only subscribed to videoListState in onCreate, tied to this
     * activity's lifecycle.
     */
    @JvmField val pageObserver = Aq0S5S0100000_3(this, 16)
    @JvmField var statusView: LoadingStatusView? = null
    @JvmField var stateObserver: Aq0S5S0100000_3? = null
    @JvmField var isPageLoaded = false
    /**
     * Insertion-ordered sets, so iteration follows the order ids were added, and adding an id
     * twice keeps a single entry.
     */
    @JvmField val selectedIds: MutableSet<String> = LinkedHashSet()
    @JvmField val pendingIds: MutableSet<String> = LinkedHashSet()
    /**
     * Leaves edit mode by clearing the global flag, refreshing the adapter so rows redraw, hiding
     * the edit controls and publishing an empty selection.
     */
    fun resetState(){
        CacheOfflineState.isEditMode = false
        adapter?.refresh()
        loadingView?.visibility = View.GONE
        actionText?.visibility = View.GONE
        selectAllCheckBox?.visibility  = View.GONE
        // The empty container is shown whenever the hint is not visible, including when
        // emptyHintView is null, since null != VISIBLE.
        if(emptyHintView?.visibility != View.VISIBLE){
            emptyContainer?.visibility = View.VISIBLE
        }else{
            emptyContainer?.visibility = View.GONE
        }
        // A new empty set is published rather than mutating the old one, so selection observers
        // receive a change.
        viewModel.selectionState().setValue(HashSet())

    }
    override fun attachBaseContext(context: Context){
        try {
            // When the home page service asks for a direct attach, wrapping, SplitCompat and the
            // Lego commit are all skipped; an exception from this check falls through to the
            // wrapped path.
            if (HomePageServiceImpl.getInstance().shouldAttachDirectly(this)) {
                super.attachBaseContext(context)
                return
            }
        } catch (throwable: Throwable) { }
        //安装ContextWrapper
        val ret = ContextWrapperHelper.wrap(context)
        // The base context is attached first so SplitCompat installs into the activity.
        super.attachBaseContext(ret)
        // The "split_compat_leak" switch picks installActivity with its errors swallowed, or plain
        // install, which may throw.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this)
            } catch (throwable: Throwable) { }
        } else {
            SplitCompat.install(this)
        }
        //Lego
        Lego.DelayTransaction.INSTANCE.commit()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        // Only request code 19 goes to ActivityResultHelper; every result still reaches super
        // afterwards.
        if(requestCode == 19){
            ActivityResultHelper.handleResult(resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun onConfigurationChanged(config: Configuration){
        // Same SplitCompat switch as attachBaseContext, run before super handles the new
        // configuration; the context wrapper is refreshed afterwards.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this)
            } catch (throwable: Throwable) {
            }
        } else {
            SplitCompat.install(this)
        }
        super.onConfigurationChanged(config)
        ContextWrapperHelper.refresh(this)
    }
    override fun onCreate(savedInstance: Bundle?){
        // Saved state is restored by the helper only when the debug flag is on.
        if(DebugFlags.isEnabled()){
            SavedStateHelper.restore(savedInstance)
        }
        // Configuration is applied before super.onCreate so it is in place when the base class
        // sets up.
        activityConfiguration(BlockArrayLoader.getArr(37))
        super.onCreate(savedInstance)
        setContentView(R.layout.on)
        // Cleared again in onPause and onStop when finishing, and in onDestroy.
        CacheOfflineState.isPageShowing = true
        loadingView = this.findViewById<LinearLayout>(R.id.ar9)
        navBar = this.findViewById<NavBar>(R.id.au8)
        firstOptionView = this.findViewById<ActionButton>(R.id.auh)
        secondOptionView = this.findViewById<ActionButton>(R.id.b3v)
        emptyContainer = this.findViewById<FrameLayout>(R.id.b97)
        selectAllCheckBox = this.findViewById<SelectAllCheckBox>(R.id.cnl)
        actionText = this.findViewById<TuxTextView>(R.id.cnt)
// Mark.配置enter_from
        var fromEnvString = getIntent().getStringExtra("enter_from")
        // A missing extra falls back to PROFILE's value; an unknown string such as "abc" matches
        // no enum value, so firstOrNull returns null and PROFILE is used as well.
        val fromEnvKey = if (fromEnvString == null) CacheEnterFrom.PROFILE.value else fromEnvString
        var fromEnv = CacheEnterFrom.values().firstOrNull { it.value == fromEnvKey } ?: CacheEnterFrom.PROFILE
        enterFrom = fromEnv
         // The nav bar gets one back action plus a title, with the divider hidden.
         navBar?.let { bar ->
             val navActions = NavActionList()
             val backAction = NavActionBuilder()
             backAction.resetDefaults()
             backAction.iconResId = 2131100089
             backAction.visible = true
             backAction.setClickHandler(ActionHandler(this, 512))
             navActions.setActions(arrayOf<NavAction>(backAction))
             val title = NavTitle()
             title.text = getString(R.string.d9j)
             navActions.title = title
             navActions.dividerVisible = false
             bar.setNavActions(navActions)
        }
        navBar?.setNavBackground(0)
        recyclerView = this.findViewById<RecyclerView>(R.id.au5)
        recyclerView?.let{
            view ->
            view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        }
        recyclerView?.addItemDecoration(CacheItemDecoration())
//        // Mark.状态的view
        statusView = this.findViewById<LoadingStatusView>(R.id.cv_)
        topActionView = this.findViewById<View>(R.id.cbl)
        // The non-null assertion throws if the layout has no view with this id.
        topActionView!!.setOnClickListener(ACListenerS9S0100000_3(this, 33))
        emptyHintView = this.findViewById<View>(R.id.cbk)
//        //mark.设置一下回调
        stateObserver = Aq0S5S0100000_3(this, 134)
        secondOptionView?.setOnClickListener(ACListenerS9S0100000_3(this, 38))
        firstOptionView?.setOnClickListener(ACListenerS9S0100000_3(this, 37))
        selectAllCheckBox?.setOnClickListener(ACListenerS9S0100000_3(this, 35))
        actionText?.setOnClickListener(ACListenerS9S0100000_3(this, 36))
        emptyContainer?.setOnClickListener(ACListenerS9S0100000_3(this, 34))
        // The adapter is attached to the list before the observer and load start, so the first
        // list update already has an adapter to render into.
        viewModel = CacheVideoViewModel()
        adapter = CacheVideoAdapter(viewModel).also {
            recyclerView?.adapter = it
        }
        viewModel.videoListState.observe(this, pageObserver)
        viewModel.loadCachedVideos()
        // The instance is kept in watchListener so onDestroy can unregister the same object.
        val listener = CacheDownloadListener(this).also {
            watchListener = it
        }
        OfflineModeServiceImpl.getInstance().registerDownloadListener(listener)
        stateObserver?.let { viewModel.selectionState().observe(this, it) }
        // Submitted to the background executor so the work does not run on the main thread during
        // creation.
        TaskExecutor2.call(ACallableS11S0100000_2(this, 39), ExecutorProvider.background(), null)
        val immersionOptions = ImmersionOptions.from(this)
        val immersionBar = TuxImmersionBar(this, immersionOptions)
        immersionBar.LFF(ContextUtils.statusBarMode(this))
        immersionBar.LB()
        ContextWrapperHelper.refresh(this)
    }
    override fun onDestroy(){
        super.onDestroy()
        // Both global flags are reset here so a destroyed page is never left reported as showing
        // or editing.
        CacheOfflineState.isPageShowing = false
        CacheOfflineState.isEditMode = false
        watchListener?.let {
            OfflineModeServiceImpl.getInstance().unregisterDownloadListener(it)
        }
        // Pending downloads are cleared after the listener is gone, then a background task runs
        // and the selection observer is removed.
        OfflineModeServiceImpl.getInstance().clearPendingDownloads()
        TaskExecutor2.call(ACallableS12S0100000_3(this, 16), ExecutorProvider.background(), null)
        //mark.去除监听
        stateObserver?.let {viewModel.selectionState().removeObserver(it)}
    }
    override fun onPause(){
        super.onPause()
        // The exit callback fires only when the activity is finishing, not when another screen
        // merely covers it.
        if(isFinishing){
            CacheOfflineState.isPageShowing = false
            OfflineModeServiceImpl.getInstance().onCachePageExit()
        }
    }
    override fun onStop() {
        super.onStop()
        if(isFinishing){
            CacheOfflineState.isPageShowing = false
        }
        // When the transition optimizer holds a context, a pre-draw pass is forced on the decor
        // view, and any exception from it is ignored.
        if(EnterTransitionCrashOptimizer.sContext != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw()
            } catch (throwable: Throwable) {}
        }
    }
    companion object {
       @kotlin.jvm.JvmStatic
        public  fun reportDownloadStatus(errorCode:Int, errorMessage:String?, type:String?):Unit {
                // With org.json, putting a null value removes the key, so a null errorMessage or
                // type is left out of the report.
                val obj = JSONObject()
                obj.put("error_code", errorCode)
                obj.put("error_msg", errorMessage)
                obj.put("type", type)
                MonitorReporter.report("cache_offline_video_download_status", obj, null, null)
        }
    }
}
