/*
 * Hosts a stack of universal popups in its own activity, setting theme, system bars and a wrapped,
 * split-install-aware context before the base class creates the window. The popup controller and
 * response come from intent extras, while the view model, created lazily, drives what is shown.
 * Stack entries from the view model are pushed onto popupStack, and a null entry finishes the
 * activity. Manager-wide popup events clear everything, "show" visibility events finish the
 * activity, and "hide" events pop the top entry and re-show it when it is the same popup instance.
 * The controller is released in onDestroy.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.core.ui

import X.ActionHandler
import X.ActivityResultHelper
import X.BaseActivity
import X.ColorSpec
import X.ContextUtils
import X.ContextWrapperHelper
import X.DebugFlags
import X.EventTracker
import X.IntentHelper
import X.NightModeHelper
import X.PopupController
import X.ResourcesPredicate
import X.SavedStateHelper
import X.SplitCompatSwitch
import X.StatusBarStyler
import X.StatusBarStylerApi23
import X.StatusBarStylerApi26
import X.StatusBarStylerApi28
import X.StatusBarStylerApi29
import X.StatusBarStylerApi30
import X.StatusBarStylerBase
import X.StatusBarTheme
import X.ThemeOverrideFlag
import X.UniversalPopupManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.router.monitor.RouterPageMonitor
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.google.android.play.core.splitcompat.SplitCompat
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.lego.Lego
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopup
import com.ss.android.ugc.aweme.pns.universalpopup.core.model.UniversalPopupResponse
import com.tiktok.lite.go.R
import java.util.Stack

class UniversalPopupActivity : BaseActivity() {

    /**
     * The int extra is turned into a string key for the manager's handler map. With no extras the
     * key is "0", so id 5 looks up "5" and a missing extra looks up "0". The result is null when
     * no handler is registered under that key.
     */
    val popupController: PopupController?
        get() {
            val id = (intent.extras?.getInt("universal_popup_activity_id") ?: 0).toString()
            return UniversalPopupManager.popupHandlers[id]
        }

    /**
     * The safe cast yields null both when the extra is absent and when it holds some other type.
     */
    val response: UniversalPopupResponse?
        get() = intent.extras?.getSerializable("universal_popup_response") as? UniversalPopupResponse

    /**
     * The initializer comes from ActionHandler, and the value is built on the first read of
     * viewModel. That getter casts it, so any value other than a UniversalPopupViewModel throws
     * ClassCastException.
     */
    val viewModelLazy: Lazy<Any?> = lazy(ActionHandler(this, 169))

    val viewModel: UniversalPopupViewModel
        get() = viewModelLazy.value as UniversalPopupViewModel

    /**
     * Entries are pushed by onStackEvent, popped by onHideEvent and emptied by onPopupEvent, so
     * the top is always the most recently stacked popup.
     */
    val popupStack: Stack<Pair<UniversalPopup, UniversalPopupUI>> = Stack()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(savedInstanceState)
        }
        // Theme and bar setup run before super.onCreate so the window is built with them.
        setUpTheme()
        // The setting must equal exactly "1". Because this runs after setUpTheme, style ng
        // replaces any style chosen there for floating windows.
        if (UniversalPopupManager.settings["universal_popup_dark_mode_optimization"] == "1" && ContextUtils.isFloating(this)) {
            setTheme(R.style.ng)
        }
        setUpStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.abm)
        val tracker = UniversalPopupManager.trackerLazy.value as EventTracker
        response?.popups?.get(0)
        response?.popups?.get(0)
        tracker.track("pns_popup_activity_create", linkedMapOf("activity" to "UniversalPopupActivity"))

        // Every observer is registered with this activity as its owner, so events arrive only
        // through the four handlers below.
        viewModel.stackObservable.observe(this) { onStackEvent(it) }
        viewModel.navigationEvent.observe(this) { onNavigationEvent(it) }
        UniversalPopupManager.popupEvent.observe(this) { onPopupEvent(it) }
        UniversalPopupManager.visibilityEvent.observe(this) { onVisibilityEvent(it) }
        ContextWrapperHelper.refresh(this)
    }

    // Picks the system bar styler for the running SDK level and applies both bar specs to the window.
    private fun setUpStatusBar() {
        val resourcesPredicate = ResourcesPredicate()
        val lightStatusBar = ColorSpec(0, 0, resourcesPredicate)
        val darkStatusBar = ColorSpec(
            StatusBarTheme.defaultStatusBarColorLight,
            StatusBarTheme.defaultStatusBarColorDark,
            resourcesPredicate
        )
        val decorView = window.decorView
        // Both flags come from the same predicate over the same resources, so the status and
        // navigation bars always get the same dark decision.
        val statusBarIsDark = resourcesPredicate.invoke(decorView.resources) as Boolean
        val navigationBarIsDark = resourcesPredicate.invoke(decorView.resources) as Boolean
        // A styler already held by StatusBarTheme is reused. Otherwise the newest one the device
        // supports is chosen: SDK 29 gets StatusBarStylerApi29 and SDK 22 gets the base styler.
        val styler: StatusBarStyler = StatusBarTheme.styler ?: run {
            val sdk = Build.VERSION.SDK_INT
            when {
                sdk >= 30 -> StatusBarStylerApi30()
                sdk >= 29 -> StatusBarStylerApi29()
                sdk >= 28 -> StatusBarStylerApi28()
                sdk >= 26 -> StatusBarStylerApi26()
                sdk >= 23 -> StatusBarStylerApi23()
                else -> StatusBarStylerBase().also { StatusBarTheme.styler = it }
            }
        }
        styler.setUp(lightStatusBar, darkStatusBar, window, decorView, statusBarIsDark, navigationBarIsDark)
        styler.adjustCutoutMode(window)
    }

    /**
     * Applies style nf in one of three cases: the window is floating, or night mode is on and
     * either this activity's or the application's configuration reports night. An override flag
     * skips all of it.
     */
    private fun setUpTheme() {
        if (ThemeOverrideFlag.overridden()) return
        if (ContextUtils.isFloating(this)) {
            setTheme(R.style.nf)
            return
        }
        if (!NightModeHelper.isNightMode)
            return
        // The mask keeps only the night bits, so uiMode 0x21 masks to 0x20, which equals
        // UI_MODE_NIGHT_YES.
        if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            setTheme(R.style.nf)
            return
        }
        applicationContext?.let {
            // The application context is checked only when it is a different object, which covers
            // an activity whose own configuration is not yet night.
            if (it != this && (it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
                setTheme(R.style.nf)

        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.dismissOnResume) {
            // The flag is reset before clearing so that each request dismisses the popups only
            // once.
            viewModel.dismissOnResume = false
            viewModel.clearPopups()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 19 goes to the helper, which receives just the result code. super
        // still sees every result.
        if (requestCode == 19) {
            ActivityResultHelper.handleResult(resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super. It does nothing when no handler was registered for this activity's id.
        popupController?.release()
    }

    override fun onBackPressed() {
        // Back presses are ignored.
    }

    override fun attachBaseContext(newBase: Context?) {
        try {
            // A positive check attaches the raw base and skips split installation and the delayed
            // commit. Any throw from the check is swallowed, and the code falls through to
            // wrapping.
            if (shouldSkipWrap(this)) {
                super.attachBaseContext(newBase)
                return
            }
        } catch (e: Throwable) {
        }
        val context = ContextWrapperHelper.wrap(newBase)
        super.attachBaseContext(context)
        // With the switch on, installActivity failures are ignored. With it off,
        // SplitCompat.install runs unguarded, so its exceptions propagate.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this)
            } catch (localThrowable2: Throwable) {
            }
        } else {
            SplitCompat.install(this)
        }
        // The delayed Lego transaction is committed only after the wrapped context is attached.
        Lego.DelayTransaction.INSTANCE.commit()
    }

    private fun shouldSkipWrap(ctx: Context): Boolean {
        return HomePageServiceImpl.getInstance().shouldSkipWrap(ctx)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Repeats the same split install as attachBaseContext, before super handles the new
        // configuration. The wrapper is then refreshed against it.
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this)
            } catch (localThrowable2: Throwable) {
            }
        } else {
            SplitCompat.install(this)
        }
        super.onConfigurationChanged(newConfig)
        ContextWrapperHelper.refresh(this)
    }

    override fun finish() {
        super.finish()
        // Zero for both animations removes the exit transition.
        overridePendingTransition(0, 0)
    }

    override fun onStop() {
        super.onStop()
        // The forced pre-draw pass runs only when the optimizer holds a context, and any throw
        // from it is discarded.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (localThrowable: Throwable) {
            }
        }
    }

    private fun onStackEvent(stack: Pair<UniversalPopup, UniversalPopupUI>?) {
        // A null entry signals that nothing is left to stack, so the activity closes.
        if (stack == null) {
            finish()
        } else {
            popupStack.push(stack)
        }
    }

    private fun onNavigationEvent(params: Map<String, Any?>?) {
        UniversalPopupNavigation.handle(this, params)
    }

    private fun onPopupEvent(event: Pair<UniversalPopup, String>) {
        // The event's content is ignored, and any emission empties both the view model's popups
        // and the local stack.
        viewModel.clearPopups()
        popupStack.clear()
    }

    private fun onVisibilityEvent(event: Pair<UniversalPopup, String>) {
        val popup = event.first
        // A "show" event finishes the activity. Any string other than "show" or "hide" is ignored.
        when (event.second) {
            "show" -> onShowEvent(popup)
            "hide" -> onHideEvent(popup)
        }
    }

    private fun onShowEvent(popup: UniversalPopup) {
        finish()
    }

    private fun onHideEvent(popup: UniversalPopup) {
        if (popupStack.isNotEmpty()) {
            // The top entry is popped even when it belongs to another popup, so a mismatched entry
            // is dropped without being shown again.
            val (prevPopup, ui) = popupStack.pop() ?: return
            if (prevPopup !== popup) return
            viewModel.showPopup(ui, prevPopup)
        }
    }

    companion object {
        // Starts an activity through the Helios API hook, which may intercept the call.
        @JvmStatic
        fun launch(activity: UniversalPopupActivity, intent: Intent) {
            // The open is reported to the router monitor and the intent is prepared first.
            // preInvoke then decides the outcome. If it intercepts, postInvoke runs with false and
            // no activity starts. Otherwise startActivity runs, followed by postInvoke with true.
            RouterPageMonitor.INSTANCE.dispatcher
                .dispatchActivityOpReached(activity, intent, "Context_startActivity_1")
            IntentHelper.prepare(intent, activity)
            val hook = HeliosApiHook()
            val args = arrayOf<Any?>(intent)
            val info = ExtraInfo(
                false, "(Landroid/content/Intent;)V",
                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KPqmcNHb0jukrhVR62OaE7NxWxhDuwxMTObMiwHMCcrEj/xcTM5V5z12k047zb2L1aI="
            )
            if (hook.preInvoke(
                    11098, "com/ss/android/ugc/aweme/pns/universalpopup/core/ui/UniversalPopupActivity",
                    "startActivity", activity, args, "void", info
                ).intercept
            ) {
                hook.postInvoke(
                    null, 11098, "com/ss/android/ugc/aweme/pns/universalpopup/core/ui/UniversalPopupActivity",
                    "startActivity", activity, args, info, false
                )
                return
            }
            activity.startActivity(intent)
            hook.postInvoke(
                null, 11098, "com/ss/android/ugc/aweme/pns/universalpopup/core/ui/UniversalPopupActivity",
                "startActivity", activity, args, info, true
            )
        }
    }
}
