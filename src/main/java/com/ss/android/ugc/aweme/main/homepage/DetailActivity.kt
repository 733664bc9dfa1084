/*
 * Hosts a detail page whose behaviour is delegated to a PageController chosen in onCreate from the
 * intent's "type" extra. A type listed in FeedTypeRegistry gets FeedPageController; any other type
 * gets DefaultPageController. Lifecycle callbacks, back handling, messages and ability queries are
 * forwarded to that controller, so it must exist before any of them run. Split-install support is
 * installed for the base context and again on configuration changes. A push-opened page that
 * finishes as the task root first routes back to MainActivity.
 */
package com.ss.android.ugc.aweme.main.homepage

import X.ActionHandler
import X.ActivityResultHelper
import X.AdHookConfig
import X.Ability
import X.AbilityContext
import X.AbilityHost
import X.AwemeChangedEvent
import X.AwemeDebugHost
import X.AwemeDebugSwitch
import X.BasePageActivity
import X.CommentAbility
import X.ContextWrapperHelper
import X.DebugFlags
import X.DefaultPageController
import X.DeviceFeatureChecker
import X.FeedPageController
import X.FeedTypeRegistry
import X.IntentHelper
import X.LiteContext2
import X.ListUtils2
import X.OfflineModeKeys
import X.PageController
import X.PageModel
import X.PlaybackState
import X.PushRedirectChecker
import X.SavedStateHelper
import X.ServiceRegistry
import X.SplitCompatSwitch
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.router.monitor.RouterPageMonitor
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.google.android.play.core.splitcompat.SplitCompat
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.lego.Lego
import com.ss.android.ugc.aweme.local.test.LocalTestApi
import com.ss.android.ugc.aweme.offlinemode.business.OfflineModeServiceImpl
import com.tiktok.lite.go.R
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager

class DetailActivity : BasePageActivity(), AbilityHost {

    /**
     * Created on first getValue. Read by getAbilityContext and by finish, which checks the
     * is_from_push flag.
     */
    val abilityContextLazy: Lazy<*> = lazy(ActionHandler(this, 56))

    /**
     * Assigned in onCreate; any earlier access, for example through isPageReady, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageController: PageController
    /**
     * Limits the push redirect in finish to one, even if finish is called again.
     */
    var hasRedirected = false
    /**
     * Taken from the "type" extra, or empty when it is absent. The value "offline_mode" changes
     * back-press handling.
     */
    var pageType: String = ""

    override fun getPageModel(): PageModel? = pager

    override fun isPageReady(): Boolean = pageController.isReady()

    /**
     * If the service reports split support as ready, the context is used unchanged; an exception
     * from that check falls through to the wrapped path. Only the wrapped path installs
     * SplitCompat and commits the delayed Lego transaction.
     */
    override fun attachBaseContext(context: Context) {
        try {
            if (HomePageServiceImpl.getInstance().isSplitCompatReady(this)) {
                super.attachBaseContext(context)
                return
            }
        } catch (ignored: Throwable) {
        }
        val wrapped = ContextWrapperHelper.wrap(context)
        super.attachBaseContext(wrapped)
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(wrapped)
            } catch (ignored: Throwable) {
            }
        } else {
            SplitCompat.install(wrapped)
        }
        Lego.DelayTransaction.INSTANCE.commit()
    }

    override fun clearPageState() {
    }

    override fun closePage() {
        finish()
    }

    override fun getRootView(): View? = window?.decorView

    override fun isPageVisible(): Boolean = pageController.isVisible()

    override fun onBackKeyPressed() {
        onBackPressed()
    }

    override fun getAdConfig(): AdHookConfig = pageController.getAdConfig()

    override fun getAbilityContext(): AbilityContext = abilityContextLazy.getValue() as AbilityContext

    override fun getPageId(): String = pageController.getPageId()

    /**
     * Redirects only when all three hold: is_from_push is "1" (the default is "0"),
     * PushRedirectChecker allows it, and this activity is the task root. For example, a
     * push-opened detail page that is alone in its task starts MainActivity before finishing.
     */
    override fun finish() {
        if (!hasRedirected) {
            val isFromPush = (abilityContextLazy.getValue() as AbilityContext).getString("is_from_push", "0")
            if (isFromPush == "1" && PushRedirectChecker.check() && isTaskRoot) {
                hasRedirected = true
                val intent = Intent(this, MainActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task instead of
                // stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                RouterPageMonitor.INSTANCE.getDispatcher().dispatchActivityOpReached(this, intent, "Context_startActivity_1")
                IntentHelper.prepare(intent, this)
                // The start goes through the Helios hook, which may intercept it.
                val hook = HeliosApiHook()
                val args = arrayOf<Any?>(intent)
                val info = ExtraInfo(
                    false, "(Landroid/content/Intent;)V",
                    "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOepapGA1D2uHixzf4/23/ZtfvFTyAVhx5SEua0="
                )
                // When the hook intercepts, startActivity is skipped and postInvoke receives
                // false. Otherwise the activity starts and postInvoke receives true.
                if (hook.preInvoke(
                        11098, "com/ss/android/ugc/aweme/main/homepage/DetailActivity", "startActivity", this,
                        args, "void", info
                    ).intercept
                ) {
                    hook.postInvoke(
                        null, 11098, "com/ss/android/ugc/aweme/main/homepage/DetailActivity", "startActivity",
                        this, args, info, false
                    )
                } else {
                    startActivity(intent)
                    hook.postInvoke(
                        null, 11098, "com/ss/android/ugc/aweme/main/homepage/DetailActivity", "startActivity",
                        this, args, info, true
                    )
                }
            }
        }
        // The controller is released on every finish, redirect or not, before the base finish
        // runs.
        pageController.release()
        super.finish()
    }

    override fun getLiteContextHolder(): LiteContext2? = liteContext

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 19 goes to the helper; the base class receives every result.
        if (requestCode == 19) {
            ActivityResultHelper.handleResult(resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The controller gets the first chance to consume back. In offline mode on the first pager
     * item, back shows a guide and then runs the queued action instead of closing.
     */
    override fun onBackPressed() {
        if (pageController.handleBack()) return
        val viewPager: ViewPager? = pager
        if (viewPager != null && viewPager.getCurrentItem() == 0 && pageType == "offline_mode") {
            OfflineModeKeys.exitReason = "close"
            OfflineModeServiceImpl.getInstance().showGuideThen(
                this,
                OfflineModeKeys.pageSource,
                ActionHandler(this, 55)
            )
            return
        }
        super.onBackPressed()
    }

    /**
     * Applies the same SplitCompat choice as attachBaseContext, this time to the activity, then
     * refreshes the context wrapper after the base class applies the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (SplitCompatSwitch.isEnabled("split_compat_leak")) {
            try {
                SplitCompat.installActivity(this)
            } catch (ignored: Throwable) {
            }
        } else {
            SplitCompat.install(this)
        }
        super.onConfigurationChanged(newConfig)
        ContextWrapperHelper.refresh(this)
    }

    /**
     * The controller is created and initialized before super.onCreate, and afterCreate runs only
     * after base setup and the window background change.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (DebugFlags.isEnabled()) {
            SavedStateHelper.restore(savedInstanceState)
        }
        pageType = intent.getStringExtra("type") ?: ""

        pageController = if (ListUtils2.contains(FeedTypeRegistry.types.getValue() as List<*>, pageType)) {
            FeedPageController(this)
        } else {
            DefaultPageController(this)
        }
        pageController.init()

        super.onCreate(savedInstanceState)

        // On devices with a transparent window, the decor view's background is removed.
        if (DeviceFeatureChecker.hasTransparentWindow()) {
            val decorView = getRootView()
            decorView?.background = null
        }

        pageController.afterCreate()
        ContextWrapperHelper.refresh(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        pageController.onDestroy()
    }

    /**
     * "switch_to_profile" is handled here and never reaches the controller. The first visible
     * CommentAbility supplies the adapter and holder awemes; if none is visible, both are null.
     * message.data is passed only when it is an Aweme.
     */
    override fun onMessage(message: AwemeChangedEvent) {
        if (message.awemeEventKey.equals("switch_to_profile")) {
            PlaybackState.switchingToProfile = true
            val allAbilities = liteContext.getAbilitiesOf(CommentAbility::class.java) as ArrayList<*>
            val filtered = ArrayList<Any?>()
            for (i in allAbilities.indices) {
                (allAbilities[i] as CommentAbility).let {
                    if (it.shouldShow()) {
                        filtered.add(it)
                    }
                }
            }
            val commentAbility = ListUtils2.getFirst(filtered) as CommentAbility?
            val adapterAweme = commentAbility?.getAweme()
            val holderAweme = commentAbility?.getHolderAweme()
            val userClickedAweme = if (message.data is Aweme) message.data else null
            navigateToProfile(mutableMapOf(
                "user_clicked_aweme" to userClickedAweme,
                "adapter_aweme" to adapterAweme,
                "holder_aweme" to holderAweme
            ))
            return
        }
        // Every other message is forwarded to the controller.
        pageController.onMessage(message)
    }

    override fun onResume() {
        super.onResume()
        // The debug view is bound only when the layout contains this container. AwemeDebugSwitch
        // picks which LocalTestApi binds it.
        val debugViewContainer = findViewById<ViewGroup>(R.id.ckg)
        if (debugViewContainer != null) {
            if (AwemeDebugSwitch.isEnabled()) {
                AwemeDebugHost.instance.localTestApi.bindAwemeDebugView(debugViewContainer)
            } else {
                ServiceRegistry.getService(LocalTestApi::class.java, false).bindAwemeDebugView(debugViewContainer)
            }
        }
        pageController.onResume()
    }

    override fun onStop() {
        super.onStop()
        // When the optimizer holds a context, a pre-draw pass is forced on stop; any failure is
        // ignored.
        if (EnterTransitionCrashOptimizer.sContext != null) {
            try {
                getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw()
            } catch (ignored: Throwable) {
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        pageController.onWindowFocusChanged(hasFocus)
    }

    /**
     * Controller abilities are added after the base ones, so the controller's entry wins when both
     * supply the same class key.
     */
    override fun supplyAbilities(): Map<Class<out Ability>, Ability> {
        val base = super.supplyAbilities()
        val result = mutableMapOf<Class<out Ability>, Ability>()
        result.putAll(base)
        result.putAll(pageController.getAbilities())
        return result
    }
}
