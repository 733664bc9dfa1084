/*
 * Hosts a search page whose content is driven through a BridgeController. onCreate turns the
 * launching intent's extras into a search URL, binds that URL into a SearchBar and links the
 * bridge to the views. It also registers listeners that onDestroy later unregisters. Lifecycle,
 * back-press and message callbacks send named BridgeEvents through the same lazily created
 * controller that getBridge returns. Publish callbacks report back through pendingRequestId, and a
 * toast is shown only if the activity is resumed.
 */
package com.ss.android.ugc.aweme.main.homepage

import X.BaseLegacyActivity
import X.BlockArrayLoader
import X.ActionHandler
import X.AppContextHolder
import X.ChannelBus
import X.ContextWrapperHelper
import X.EventBus
import X.InsetsHelper
import X.MapFactory
import X.PopUpHost
import X.SavedStateHelper
import X.SearchPageCallback
import X.SharedObserver
import X.StringTable
import X.ToastState
import X.UpdateAwemeListener
import X.UrlBuilder
import X.AwemeChangedEvent
import X.ActivityResultHelper
import X.CreativeToolProvider
import X.DebugFlags
import X.HashtagFlags
import X.BackPressFlags
import X.SearchModeFlags
import X.PublishInfo
import X.SearchPageEventRegistry
import X.SplitCompatSwitch
import X.BridgeController
import X.BridgeEvent
import X.SearchBar
import X.SearchEntryType
import X.SearchEntryValidator
import X.SearchHintView
import X.SearchQueryListener
import X.ToastController
import X.PageTracker
import X.RequestIdGenerator
import X.UrlUtils
import X.LifecycleHook
import X.ViewInsetsListener

import Y.ViewPostRunnable

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window

import com.bytedance.bpea.transmit.hook.HandlerHook
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.google.android.play.core.splitcompat.SplitCompat
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.business.api.IMainBusinessService
import com.ss.android.ugc.aweme.businessImpl.MainBusinessServiceImpl
import com.ss.android.ugc.aweme.creativetool.api.CreativeToolApi
import com.ss.android.ugc.aweme.creativetool.model.CreateAwemeResponse
import com.ss.android.ugc.aweme.lego.Lego
import com.tiktok.lite.go.R

class FeedSearchActivity : BaseLegacyActivity(), PopUpHost, SearchPageCallback {
    @JvmField
    var searchView: SearchHintView? = null
    @JvmField
    var pendingRequestId: String? = null
    @JvmField
    var searchUrl: String? = null
    @JvmField
    var startTimeMillis: Long = 0
    @JvmField
    var hashtagKey: String? = null
    @JvmField
    var hashtagSearchBar: SearchBar? = null
    @JvmField
    var mainSearchView: SearchBar? = null
    @JvmField
    var isHashtagSearch: Boolean = false
    @JvmField
    var allowSystemBack: Boolean = false
    @JvmField
    val loadingHolder: Lazy<*> = lazy(ActionHandler(this, 58))
    @JvmField
    val publishObserver: Lazy<*> = lazy(ActionHandler(this, 57))
    @JvmField
    val bridgeLazy: Lazy<*> = lazy(StringTable.getArr(45))
    @JvmField
    val hashtagBridgeLazy: Lazy<*> = lazy(StringTable.getArr(44))
    @JvmField
    val finishActivityListener: UpdateAwemeListener = UpdateAwemeListener(this, 2)
    @JvmField
    val forbidSearchListener: UpdateAwemeListener = UpdateAwemeListener(this, 3)
    @JvmField
    var isFirstResume: Boolean

    init {
        LifecycleHook(this)
        isFirstResume = true
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun appendParam(builder: Uri.Builder, key: String, value: String?) {
            if (value != null) {
                builder.appendQueryParameter(key, value)
            }
        }
    }

    /**
     * Every caller gets the same controller instance, because the lazy initialises it once.
     */
    fun getBridge(): BridgeController {
        return bridgeLazy.value as BridgeController
    }

    /**
     * Clears the id before checking isResumed, so a result that arrives while paused is consumed
     * without a message. Example: pendingRequestId "a", result ("a", false) while resumed shows
     * R.string.af4 and later results for "a" are ignored.
     */
    fun onPendingRequestResult(str: String?, ok: Boolean) {
        if (str != pendingRequestId) return
        pendingRequestId = null
        if (!isResumed) return
        showMessage(if (ok) R.string.ex2 else R.string.af4)
    }

    /**
     * Any dialog already held by the toast builder is made non-dismissible, reset to DEFAULT and
     * dismissed before the new text is set and shown.
     */
    fun showMessage(i: Int) {
        val str = AppContextHolder.app.resources.getString(i)
        val towerController = loadingHolder.value as ToastController
        val builder = towerController.toastBuilder
        if (builder != null) {
            builder.params.params.dismissible = false
            var dialog = builder.dialog
            if (dialog != null) {
                dialog.setState(ToastState.DEFAULT)
            }
            dialog = builder.dialog
            if (dialog != null) {
                dialog.dismiss()
            }
        }
        val towerController1 = loadingHolder.value as ToastController
        towerController1.setMessage(str)
        towerController1.show()
    }

    /**
     * Success maps to ok=true, so the R.string.ex2 message is shown.
     */
    override fun onPublishSuccess(str: String?, createAwemeResponse: CreateAwemeResponse?, publishInfo: PublishInfo?) {
        onPendingRequestResult(str, true)
    }

    override fun onPublishStart() {
    }

    override fun onPublishProgress(i: Int, str: String?) {
    }

    /**
     * Failure maps to ok=false, so the R.string.af4 message is shown.
     */
    override fun onPublishFailed(str: String?, exc: Exception?, publishInfo: PublishInfo?) {
        onPendingRequestResult(str, false)
    }

    override fun onRequestStarted(str: String?) {
    }

    /**
     * If the service says split compat is disabled, the base context is attached unwrapped. An
     * exception from that check falls through to the wrapped path. Otherwise the context is
     * wrapped, SplitCompat is installed on it and a delayed Lego transaction is committed.
     */
    public override fun attachBaseContext(baseContext: Context) {
        try {
            if (HomePageServiceImpl.getInstance().isSplitCompatDisabled(this)) {
                super.attachBaseContext(baseContext)
                return
            }
        } catch (ignored: Throwable) {
        }
        val wrapped = ContextWrapperHelper.wrap(baseContext)
        super.attachBaseContext(wrapped)
        // Under the split_compat_leak switch, installActivity is used and its errors are
        // swallowed; otherwise install runs unguarded.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(wrapped)
            } catch (ignored2: Throwable) {
            }
        } else {
            SplitCompat.install(wrapped)
        }
        Lego.DelayTransaction.INSTANCE.commit()
    }

    override fun onQueryChanged(str: String?) {
    }

    override fun close() {
        finish()
    }

    override fun isNeedAutoAdaptEdgeToEdge(): Boolean {
        return false
    }

    override fun onSearchSubmitted(searchQuery: String, str: String?) {
    }

    /**
     * Only request code 19 goes to ActivityResultHelper, and super still runs for every code.
     */
    public override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        if (i == 19) {
            ActivityResultHelper.handleResult(i2)
        }
        super.onActivityResult(i, i2, intent)
    }

    override fun onBackPressed() {
        if (allowSystemBack) {
            super.onBackPressed()
            return
        }
        // Reading the flag makes sure it is initialized
        (BackPressFlags.flag.value as Number).toInt()
        // The activity is not finished here; closing is left to whatever handles
        // bulletOnBackPressAction.
        BridgeController.dispatch(getBridge(), BridgeEvent("bulletOnBackPressAction", null))
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // SplitCompat is reinstalled before super handles the new configuration, and the wrapped
        // context is refreshed afterwards.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this)
            } catch (ignored: Throwable) {
            }
        } else {
            SplitCompat.install(this)
        }
        super.onConfigurationChanged(configuration)
        ContextWrapperHelper.refresh(this)
    }

    /**
     * Applies entry-type configuration before super.onCreate and sets up autofill and insets by
     * API level. It then builds searchUrl from extras and either binds the search bar and
     * registers listeners, or finishes.
     */
    public override fun onCreate(bundle: Bundle?) {
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(bundle)
        }
        val entryType = SearchEntryType.SEARCH_HOME
        // The configuration must be applied before super.onCreate, so configuredBeforeCreate is
        // set just ahead of that call.
        if (!SearchEntryValidator.isAllowed(entryType.key)) {
            activityConfiguration(BlockArrayLoader.getArr(13))
        }
        configuredBeforeCreate = true
        super.onCreate(bundle)
        setContentView(R.layout.a8i)
        val sdkInt = Build.VERSION.SDK_INT
        var autofillMode = 0
        var applyAutofill = false
        // Below API 26 nothing is changed. API 26–34 only sets the autofill mode to 8. API 35 and
        // above also installs the insets listener before setting the same mode.
        if (sdkInt < 35) {
            if (sdkInt >= 26) {
                autofillMode = 8
                applyAutofill = true
            }
        } else {
            val view = findViewById<View>(R.id.cmh)
            val view2 = findViewById<View>(R.id.bbd)
            InsetsHelper.setListener(view, ViewInsetsListener(view2))
            // Requests a pass so the newly set listener receives the current insets.
            view.requestApplyInsets()
            autofillMode = 8
            applyAutofill = true
        }
        if (applyAutofill) {
            val currentWindow: Window? = getWindow()
            if (currentWindow != null) {
                val decorView: View? = currentWindow.decorView
                if (decorView != null) {
                    decorView.setImportantForAutofill(autofillMode)
                }
            }
        }
        startTimeMillis = System.currentTimeMillis()
        var option: Intent? = getIntent()
        // A missing intent or a missing or empty tag_id gives false.
        isHashtagSearch = !TextUtils.isEmpty(option?.getStringExtra("tag_id"))
        option = getIntent()
        val destination = option?.getStringExtra("destination")
        option = getIntent()
        val clickStartTime = option?.getStringExtra("click_start_time")
        option = getIntent()
        val pressEndTime = option?.getStringExtra("press_end_time")
        option = getIntent()
        val groupId = option?.getStringExtra("group_id")
        val baseUrl = UrlBuilder.build(SearchPageEventRegistry.resolve(entryType, groupId), destination)
        val req = RequestIdGenerator.next().toString()
        // An empty click_start_time adds only cancel_discover_req=req; a value such as "1700" adds
        // both cancel_discover_req and click_start_time=1700.
        val r8 = if (TextUtils.isEmpty(clickStartTime)) {
            UrlUtils.appendParam(baseUrl, "cancel_discover_req", req)
        } else {
            UrlUtils.appendParams(
                baseUrl,
                MapFactory.fromPairs(
                    Pair("cancel_discover_req", req),
                    Pair("click_start_time", clickStartTime ?: "0")
                )
            )
        }
        val param = Uri.parse(r8).buildUpon()
        option = getIntent()
        appendParam(param, "enter_from", option?.getStringExtra("enter_from"))
        option = getIntent()
        appendParam(param, "enter_method", option?.getStringExtra("enter_method"))
        option = getIntent()
        appendParam(param, "search_hint", option?.getStringExtra("search_hint"))
        option = getIntent()
        appendParam(param, "is_from_outside", option?.getStringExtra("is_from_outside"))
        option = getIntent()
        appendParam(param, "is_from_video", option?.getStringExtra("is_from_video"))
        option = getIntent()
        appendParam(param, "impr_id", option?.getStringExtra("impr_id"))
        option = getIntent()
        appendParam(param, "tab_name", option?.getStringExtra("tab_name"))
        appendParam(param, "group_id", groupId)
        appendParam(param, "destination", destination)
        option = getIntent()
        appendParam(param, "search_type", option?.getStringExtra("search_type"))
        option = getIntent()
        appendParam(param, "firstKeyword", option?.getStringExtra("firstKeyword"))
        if (isHashtagSearch) {
            option = getIntent()
            appendParam(param, "hashtagId", option?.getStringExtra("tag_id"))
        }
        option = getIntent()
        // A missing intent turns the nullable Boolean into the text "null", which is appended
        // because it is not a null reference.
        appendParam(param, "use_rs_top1_query", (option?.getBooleanExtra("use_rs_top1_query", false)).toString())
        option = getIntent()
        // toString on a missing extra gives the text "null", so search_enter_way is always present
        // in the URL.
        appendParam(param, "search_enter_way", (option?.getStringExtra("search_enter_way")).toString())
        appendParam(param, "hashtag_open_search", HashtagFlags.isEnabled().toString())
        option = getIntent()
        appendParam(param, "enter_type", option?.getStringExtra("enter_type"))
        // These two keys are added together and only when press_end_time was supplied.
        if (pressEndTime != null) {
            param.appendQueryParameter("press_end_time", pressEndTime)
            param.appendQueryParameter("cancel_open_schema_event", "1")
        }
        val builtUrl = param.build().toString()
        searchUrl = builtUrl
        // Continues when the URL has content or the search mode flag is anything but 1; a blank
        // URL in mode 1 goes to finish.
        if (!builtUrl.isNullOrBlank() || (SearchModeFlags.flag.value as Number).toInt() != 1) {
            option = getIntent()
            val hint = option?.getStringExtra("search_hint")
            searchView = SearchHintView(this, hint)
            val bridge = getBridge()
            bridge.linkedView = searchView
            mainSearchView = findViewById<SearchBar>(R.id.b0c)
            val url = searchUrl
            val timestampedUrl = UrlUtils.withTimestamp(startTimeMillis, url)
            getBridge().attach(mainSearchView)
            // The bridge is attached to the bar before bind, so the bar has the controller when it
            // loads the timestamped URL.
            mainSearchView!!.bind(timestampedUrl, null, null, bridge, false)
            option = getIntent()
            val initialQuery = option?.getStringExtra("search_hint")
            val gz = mainSearchView!!
            val cb = SearchQueryListener(this, initialQuery)
            val delegate = gz.delegate()
            // Queue the listener on the delegate if it exists, otherwise on the bar itself
            if (delegate != null) {
                @Suppress("UNCHECKED_CAST")
                (delegate.listeners.items as ArrayList<Any?>).add(cb)
            } else {
                @Suppress("UNCHECKED_CAST")
                (gz.fallbackListeners.items as ArrayList<Any?>).add(cb)
            }
            // init runs at most once per controller because isInitialized is checked and then set.
            if (mainSearchView!!.isReady) {
                val bridge2 = getBridge()
                bridge2.linkedView = bridge
                if (!bridge2.isInitialized) {
                    bridge2.init()
                }
                bridge2.isInitialized = true
            }
            EventBus.register("finish_activity", finishActivityListener)
            if (isHashtagSearch) {
                EventBus.register("forbid_search", forbidSearchListener)
            }
            // Observing with this activity as owner ties the subscription to its lifecycle;
            // onDestroy also removes it explicitly.
            ChannelBus.instance.channel("publish_from_search_hashtag").observe(this, publishObserver.value as SharedObserver)
        } else {
            // Nothing has been registered on this path, so onDestroy's unregister calls have
            // nothing to remove.
            finish()
        }
        // Runs on both branches, after the content view exists.
        ContextWrapperHelper.refresh(this)
    }

    public override fun onDestroy() {
        // The main bridge is released first, before listeners are removed and the views are
        // recycled.
        getBridge().release()
        if (isHashtagSearch) {
            if (hashtagKey != null) {
                (hashtagBridgeLazy.value as BridgeController).release()
            }
            EventBus.unregister("forbid_search", forbidSearchListener)
        }
        EventBus.unregister("finish_activity", finishActivityListener)
        super.onDestroy()
        // In mode 1 the bar can be null because onCreate may have finished early; in other modes
        // onCreate always found it, so it is asserted.
        if ((SearchModeFlags.flag.value as Number).toInt() == 1) {
            val gz = mainSearchView
            if (gz != null) {
                gz.recycle()
            }
        } else {
            mainSearchView!!.recycle()
        }
        if (isHashtagSearch) {
            val gz = hashtagSearchBar
            if (gz != null) {
                gz.recycle()
            }
        }
        // getInstance(true) may return null, in which case there is nothing to unbind.
        val api: CreativeToolApi? = CreativeToolProvider.getInstance(true)
        if (api != null) {
            api.unbind(this)
        }
        ChannelBus.instance.channel("publish_from_search_hashtag").removeObserver(publishObserver.value as SharedObserver)
    }

    /**
     * search_edit_input copies its data into the hint text, with null when the data is not a
     * String. search_btn_click sends general_search with empty params through the main bar. Other
     * event types are ignored.
     */
    override fun onMessage(evt: AwemeChangedEvent) {
        val type = evt.type
        if (type == "search_edit_input") {
            val keyword = evt.data as? String
            val searchHintView = searchView
            if (searchHintView != null) {
                val textView = searchHintView.textView
                if (textView != null) {
                    textView.setText(keyword)
                }
            }
        } else if (type == "search_btn_click") {
            val gz = mainSearchView
            val params = LinkedHashMap<String, Any>()
            gz!!.dispatch(BridgeEvent("general_search", params))
            return
        }
    }

    public override fun onPause() {
        super.onPause()
        val bridge = getBridge()
        val params = LinkedHashMap<String, Any>()
        // Pairs with viewAppeared in onResume, so the bridge can track page visibility.
        BridgeController.dispatch(bridge, BridgeEvent("viewDisappeared", params))
    }

    public override fun onResume() {
        // Set before super so that publish results arriving during resume can already show their
        // message.
        isResumed = true
        super.onResume()
        if (getIntent().getBooleanExtra("show_dark_mode_guide", false)) {
            // The extra is removed so the dark-mode guide is considered at most once per intent,
            // even across later resumes.
            getIntent().removeExtra("show_dark_mode_guide")
            val service: IMainBusinessService = MainBusinessServiceImpl.getInstance()
            if (service.isDarkModeGuideEnabled()) {
                HandlerHook.viewPost(getWindow().decorView, ViewPostRunnable(service, this, 15))
            }
        }
        PageTracker.track("discover")
        if (isFirstResume) {
            isFirstResume = false
            val bridge = getBridge()
            val params = LinkedHashMap<String, Any>()
            // The time is read at first resume, not taken from the click_start_time extra used in
            // the URL.
            params["click_start_time"] = System.currentTimeMillis()
            BridgeController.dispatch(bridge, BridgeEvent("discover_ready", params))
        }
        val bridge = getBridge()
        val params = LinkedHashMap<String, Any>()
        // Sent on every resume, including the first one right after discover_ready.
        BridgeController.dispatch(bridge, BridgeEvent("viewAppeared", params))
    }

    public override fun onStop() {
        super.onStop()
        // Only when EnterTransitionCrashOptimizer holds a context is a pre-draw pass forced on the
        // decor view; any error from that pass is swallowed.
        val hasSignificantExitDelay = EnterTransitionCrashOptimizer.sContext != null
        if (hasSignificantExitDelay) {
            try {
                getWindow().decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (ignored: Throwable) {
            }
        }
    }

    override fun refresh() {
    }
}
