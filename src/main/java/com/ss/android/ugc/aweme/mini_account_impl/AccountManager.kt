/*
 * Serves as the app's account service: it keeps the signed-in user in memory, loading it lazily
 * from UserCache. It decides when and how login panels appear, starts platform, email or phone
 * login, and turns server profile responses into the stored user. On login and logout it fans the
 * change out to many other services. The user load is shared state, with currentUser and
 * userLoaded guarded by lock with wait/notifyAll. The one-shot callbacks, the listener list, and
 * the loginInProgress/loadingPending guards with loginBarrier tie showLoginPanel, awaitUserLoad,
 * updateUserFromProfile and onLoginStateChanged together. Callers reach the single instance
 * through the companion's getInstance.
 */
package com.ss.android.ugc.aweme.mini_account_impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieSyncManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.ies.abmock.ClientExpManager
import com.bytedance.ies.abmock.SettingsManager
import com.bytedance.ies.ugc.appcontext.ActivityStack
import com.bytedance.keva.Keva
import com.bytedance.keva.KevaImpl
import com.bytedance.router.monitor.RouterPageMonitor
import com.bytedance.tux.icon.TuxIconView
import com.facebook.imagepipeline.request.ImageRequest
import com.google.gson.internal.LinkedTreeMap
import com.ss.android.common.applog.AppLog
import com.ss.android.common.lib.AppLogNewUtils
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.account.login.ui.MusCountryListActivity
import com.ss.android.ugc.aweme.account.login.v2.ui.SignUpOrLoginActivity
import com.ss.android.ugc.aweme.account.login.v2.ui.UltraLiteExistAgeGateFragment
import com.ss.android.ugc.aweme.account_api.IAccountService
import com.ss.android.ugc.aweme.account_api.ProfileResponse
import com.ss.android.ugc.aweme.compliance.api.EditAgeGateConfig
import com.ss.android.ugc.aweme.compliance.api.EditAgeGateUiConfig
import com.ss.android.ugc.aweme.compliance.api.IPNSAgeGateManagerV2
import com.ss.android.ugc.aweme.compliance.business.kidsmode.KidsLoginUtils
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.ProtectionServiceImpl
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.TpcConsentServiceImpl
import com.ss.android.ugc.aweme.compliance.sandbox.serviceimpl.SandboxServiceImpl
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.recommend.impl.FeedPlayNumServiceImpl
import com.ss.android.ugc.aweme.friends.service.FriendsServiceImpl
import com.ss.android.ugc.aweme.journey.PreLoginService
import com.ss.android.ugc.aweme.lego.Lego
import com.ss.android.ugc.aweme.login.base.NativeLoginBaseDialog
import com.ss.android.ugc.aweme.login.nuj.PreviewModeLoginConfig
import com.ss.android.ugc.aweme.login.recover.RecoverDeletedAccountActivity
import com.ss.android.ugc.aweme.login.savelogin.OidcSavedAccount
import com.ss.android.ugc.aweme.login.savelogin.SaveLoginDialog
import com.ss.android.ugc.aweme.login.task.AccountGetPartSpValueTask
import com.ss.android.ugc.aweme.login.viewmodel.LoginViewModel
import com.ss.android.ugc.aweme.main.MainServiceImpl
import com.ss.android.ugc.aweme.pns.agegate.v2.model.AgeGateBaseParams
import com.ss.android.ugc.aweme.profile.model.AgeGateInfo
import com.ss.android.ugc.aweme.minilite.profile.model.User
import com.ss.android.ugc.aweme.push.interaction.PushService
import com.ss.android.ugc.aweme.settings.ABTestCommonTaskManager
import com.ss.android.ugc.aweme.utils.ActivityUtils
import com.tiktok.lite.go.R
import common.AccountEvent
import common.AccountEventBus
import common.AccountPanelState
import common.AccountSyncManager
import common.ActionHandler
import common.AgeGateDataParams
import common.AgeGateDialog
import common.AgeGateDialogImpl
import common.AgeGateEditCallback
import common.AgeGateEventReporter
import common.AgeGateEventService
import common.AgeGateFragment
import common.AgeGateHost
import common.AgeGatePage
import common.AgeGateResultCallback
import common.AgeGateScene
import common.AgeGateUiParams
import common.AppEventBus
import common.AppForegroundState
import common.AppLogHeader
import common.CallbackAction
import common.ChatSessionCache
import common.CheckInTask
import common.ColdStartAccountConfig
import common.ColorResolver
import common.ConfigRefreshContinuation
import common.ConsentCache
import common.ConsentRegion
import common.CountryPickListener
import common.CountryPickObserver
import common.CountryPickRegistry
import common.CountrySelectCallback
import common.DateParser
import common.DelayedRefreshFlags
import common.DensityUtil
import common.DialogConfig
import common.DirectExecutor
import common.EditAgeGateContract
import common.EditAgeGateResultCallback
import common.EmbeddedLoginPanel
import common.EmbeddedPanelSetting
import common.EmptyImageSubscriber
import common.FeatureFlags
import common.FeedLoginState
import common.FeedPreloadServices
import common.FirstLaunchMarkSetting
import common.FirstLaunchMarker
import common.FirstLaunchTracker
import common.FollowCountStore
import common.GoogleOneTapManager
import common.HomePageListener
import common.ImageFetcher
import common.ImageFetcherProvider
import common.ImageFetchResult
import common.ImagePreloadSetting
import common.KidsModeLogin
import common.KidsModeState
import common.LaunchState
import common.LifecycleHost
import common.LifecycleHostRef
import common.LifecycleStage
import common.LifecycleTracker
import common.LoginCallback
import common.LoginEntryState
import common.LoginEventLogger
import common.LoginFailObserver
import common.LoginFinishCallback
import common.LoginFlowState
import common.LoginGuideSetting
import common.LoginGuideState
import common.LoginGuideTrigger
import common.LoginHost
import common.LoginInfoCallback
import common.LoginInfoLoadTask
import common.LoginInfoLoader
import common.LoginIntentHelper
import common.LoginPage
import common.LoginPanelLauncher
import common.LoginPanelState
import common.LoginPanelTimeout
import common.LoginResultCallback
import common.LoginScene
import common.LoginSession
import common.LoginSkipReporter
import common.LoginSourceHolder
import common.LoginStateListener
import common.LoginSyncTask
import common.LoginTriggerRecorder
import common.LogoutAction
import common.LogoutActionPool
import common.LogoutCleanupTask
import common.MandatoryOneTapSetting
import common.MandatoryOneTapSettingV2
import common.MiniLoginView
import common.NativeLoginDialogFactory
import common.ObservableData
import common.OidcAccountComparator
import common.OidcAccountRepository
import common.OidcLoginSetting
import common.OneTapCallback
import common.OneTapDisabledSetting
import common.OneTapManager
import common.OneTapPromptState
import common.OneTapRequest
import common.OneTapSignUpSetting
import common.PageTabState
import common.PairAction
import common.PanelCheckContinuation
import common.PanelExperimentChecker
import common.PanelExperiments
import common.PanelResultCallback
import common.PanelStarter
import common.PanelType
import common.PerfMarker
import common.PlatformLogin
import common.PolicyBannerHolder
import common.PreLoginAction
import common.PreviewModeConfig
import common.PreviewModeLoginChecker
import common.PreviewModeState
import common.ProfileUpdateCallback
import common.ProtectionUserInfo
import common.RegionProvider
import common.SandboxAccountEvent
import common.SaveLoginActionPool
import common.SavedAccountList
import common.SavedAccountService
import common.SchemaRouter
import common.ScreenInfo
import common.ServiceFinder
import X.AbTestManager
import X.ExecutorProvider
import X.MainHandler
import X.ServiceRegistry
import app.core.AppHolder
import app.core.BackgroundExecutor
import bolts.Task
import common.SharedStore
import common.SharedStoreProvider
import common.SizeUtil
import common.StartObserver
import common.StatusBarHelper
import common.StatusBarHost
import common.StringChecker
import common.ThirdPartyLoginHandler
import common.TncConfigManager
import common.TncServerType
import common.TokenState
import common.TopActivityProvider
import common.TwitterAuthCallback
import common.TwitterAuthResult
import common.TwitterDialogFactory
import common.TwitterDialogListener
import common.UserCache
import common.UserLoadGate
import common.UserRefreshContinuation
import common.ValueRef
import common.VideoPreloadRequest
import common.VideoPreloader
import common.ViewInflater
import common.WarmStartAccountConfig
import compliance.ComplianceServices
import handler.SafeHandler
import lambdas.AccountCallable
import lambdas.AccountRunnable
import lambdas.IndexedCallable
import lambdas.LoginStateObserver
import lambdas.PairCallable
import lambdas.PlatformResultObserver
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CyclicBarrier
import org.json.JSONObject

/**
 * Most state lives in instance fields. loginHostRef and loginGuideConsumed sit in the companion
 * and are shared by any instance that exists.
 */
class AccountManager : IAccountService {

    /**
     * Every construction registers HomePageListener with the home page service. getInstance itself
     * builds at most one instance, and only when the registry has none.
     */
    init {
        HomePageServiceImpl.getInstance().addListener(HomePageListener)
    }

    /**
     * Set the first time showLoginPanel gets past its early exit, so loginFailObserver is hooked
     * to the "login_fail" event only once per instance.
     */
    @JvmField
    var loginFailObserverRegistered: Boolean = false

    /**
     * One-shot: showLoginPanel and setLoginCallback store it, and a successful non-age-gated login
     * in onLoginStateChanged calls onLoginSuccess and then nulls it. A callback fires at most once
     * per time it is set.
     */
    @JvmField
    var loginCallback: LoginCallback? = null

    /**
     * Stored by showLoginPanel. Passing a non-null one there also resets the awaitUserLoad guards
     * and creates a fresh loginBarrier.
     */
    @JvmField
    var loginFinishCallback: LoginFinishCallback? = null

    /**
     * One-shot. updateUserFromProfile calls onSuccess or onFailed and then clears it. On the
     * blank-uid path and the uid-mismatch early return it is left in place for a later response.
     */
    @JvmField
    var profileCallback: ProfileUpdateCallback? = null

    /**
     * Holds the country-pick listener strongly. CountryPickRegistry only keeps a WeakReference to
     * it, so this field is what keeps it reachable while the country list is open.
     */
    @JvmField
    var countryPickListener: CountryPickListener? = null

    /**
     * Set by markLoginRequested, which loginWithPlatform calls, and never cleared in this class.
     * It only matters to isLoginRequestedForDialog when the native login dialog experiment is on.
     */
    @JvmField
    var loginRequested: Boolean = false

    /**
     * Volatile so the unlocked fast-path check in getCurrentUser sees the write made under lock.
     * Once true it is never set back to false here, so the cache load happens at most once per
     * instance.
     */
    @Volatile
    @JvmField
    var userLoaded: Boolean = false

    /**
     * Null means logged out, and isLogin is exactly currentUser != null after loading. It is
     * written by the lazy load, loadUser and setCurrentUser.
     */
    @Volatile
    @JvmField
    var currentUser: User? = null

    /**
     * A two-party barrier created only by showLoginPanel when a finish callback is given. When
     * both parties arrive, the barrier action AccountRunnable runs. It stays null until then,
     * which makes awaitUserLoad's await a no-op.
     */
    @JvmField
    var loginBarrier: CyclicBarrier? = null

    /**
     * Guard for awaitUserLoad(false): once set, later calls with false return early until
     * showLoginPanel with a finish callback resets it.
     */
    @Volatile
    @JvmField
    var loadingPending: Boolean = false

    /**
     * Guard for awaitUserLoad(true), the counterpart of loadingPending. It is reset only in
     * showLoginPanel when a finish callback is passed.
     */
    @Volatile
    @JvmField
    var loginInProgress: Boolean = false

    /**
     * Monitor for the user load. getCurrentUser and loadUser both notifyAll on it after setting
     * userLoaded, so threads blocked in wait wake up.
     */
    @JvmField
    val lock = Any()

    /**
     * Arms the stored "show account panel" request. checkLoginOnLaunch and restoreAccountState
     * show the panel only while this is true and then clear it. It starts true and
     * scheduleAccountPanelCheck sets it again.
     */
    @JvmField
    var firstLaunchPending: Boolean = true

    /**
     * Copy-on-write, so add and remove may happen while onLoginStateChanged or clearUserState
     * iterate without a ConcurrentModificationException. Entries may be null and both loops skip
     * them.
     */
    @JvmField
    val loginListeners = CopyOnWriteArrayList<LoginStateListener?>()

    @JvmField
    val loginFailObserver = LoginFailObserver(this, 15)

    /**
     * Two triggers count as age-gated: a post-login age gate action of 1, or the kids-mode flag.
     * getCurrentUser may block on the first call until the user is loaded, and the second check
     * then reads the already loaded field.
     */
    override fun isUnderAgeGate(): Boolean {
        val user = this.getCurrentUser()
        if (user != null && user.ageGatePostAction == 1) {
            return true
        }
        val loadedUser = currentUser
        return loadedUser != null && loadedUser.isKidsMode
    }

    /**
     * Returns null when nobody is logged in. It goes through getCurrentUser, so it can block like
     * isLogin on a first call from a thread that may not load.
     */
    override fun getUid(): String? {
        val user = this.getCurrentUser()
        if (user != null) {
            return user.getUid()
        }
        return null
    }

    /**
     * Only the first call per process can return true; the sFinished flag makes every later call
     * report skip reason 13 and return false. A new user, or an existing user whose stored
     * cold-start count is 1 or 2, gets true. For example, count 2 gives true, while -1 (never
     * stored), 0 or 3 falls through to the no-network check. launchSource is set to "first_launch"
     * even when false is returned.
     */
    override fun isFirstLaunch(): Boolean {
        if (!LaunchState.sFinished) {
            LaunchState.sFinished = true
            LaunchState.launchSource = "first_launch"
            run checkNewUser@{
                if (!FeatureFlags.isNewUser()) {
                    // Updates the cold-start count before reading it, so the range check sees the
                    // count that includes this launch.
                    LaunchState.updateColdStartTimes()
                    val coldStartTimes = KevaImpl.getRepo("account_repo_name", 0).getInt("new_user_cold_start_times", -1)
                    // Leaves the labelled block instead of the method, so counts outside 1..2 go
                    // on to the no-network flag check below.
                    if (1 > coldStartTimes || coldStartTimes >= 3) {
                        return@checkNewUser
                    }
                }
                // When the page tab is not ready yet, first-launch tracking is pushed to the
                // background executor instead of run inline.
                if (!PageTabState.isReady()) {
                    Task.call(FirstLaunchTracker.task, BackgroundExecutor.getExecutor(), null)
                }
                return true
            }
            // Fallback path: true only when the page tab is ready and an earlier launch left the
            // no-network flag set. Otherwise skip reason 14 is reported.
            if (!PageTabState.isReady() || !KevaImpl.getRepo("account_repo_name", 0).getBoolean("login_guide_no_network_flag", false)) {
                getInstance().reportLoginSkipReason(14)
                return false
            }
            // Consumes the no-network flag so this fallback grants at most one first-launch panel
            // per flag.
            KevaImpl.getRepo("account_repo_name", 0).storeBoolean("login_guide_no_network_flag", false)
            return true
        }
        getInstance().reportLoginSkipReason(13)
        return false
    }

    /**
     * Gates and runs the wait for user loading. With showLogin false it clears TokenState first,
     * even if a load is already pending. Each mode proceeds only once until showLoginPanel with a
     * finish callback resets its guard. On the main thread the work goes to the executor as
     * ActionHandler; elsewhere the caller joins loginBarrier. Any exception, such as an interrupt
     * or a broken barrier, is swallowed.
     */
    override fun awaitUserLoad(showLogin: Boolean) {
        try {
            if (!showLogin) {
                TokenState.clear()
            }
            if (showLogin) {
                if (loginInProgress) {
                    return
                }
                loginInProgress = true
            } else {
                if (loadingPending) {
                    return
                }
                loadingPending = true
            }
            // A barrier await on the main thread would freeze the UI, so from there the work is
            // handed to the executor and the method returns at once.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                val task = ActionHandler(this, 100)
                ExecutorProvider.getExecutor().execute(task)
                return
            }
            // Blocks until the other party reaches the barrier. With no barrier created yet, this
            // does nothing.
            loginBarrier?.await()
        } catch (e: Exception) {
        }
    }

    /**
     * Registers a country-pick listener, then opens the country list screen. The start goes
     * through the API hook: when preInvoke intercepts, the activity is not started and postInvoke
     * is told false; otherwise it is started and postInvoke gets true.
     */
    override fun openCountryList(context: Context, callback: CountrySelectCallback) {
        countryPickListener = CountryPickListener(callback, this)
        val listener = countryPickListener
        // The registry list is shared, so additions happen under the registry class lock. Only a
        // weak reference goes in, and the field above keeps the listener alive.
        synchronized(CountryPickRegistry::class.java) {
            if (listener != null) {
                val listeners = CountryPickRegistry.listeners
                val reference = WeakReference<CountryPickObserver>(listener)
                listeners.add(reference)
            }
        }
        val intent = Intent(context, MusCountryListActivity::class.java)
        RouterPageMonitor.INSTANCE.dispatcher.dispatchActivityOpReached(context, intent, "Context_startActivity_1")
        IntentHelper.attachSource(intent, context)
        val hook = HeliosApiHook()
        val args = arrayOf<Any?>(intent)
        val extraInfo = ExtraInfo(false, "(Landroid/content/Intent;)V",
                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbx3TFdhFihNhCVP238UXFPmHB1jlR+v110q/ym")
        // The same args array and ExtraInfo must go to both preInvoke and postInvoke so the hook
        // can pair the two calls.
        if (hook.preInvoke(11090, "android/content/Context", "startActivity", context, args, "void", extraInfo).intercept) {
            hook.postInvoke(null, 11090, "android/content/Context", "startActivity", context, args, extraInfo, false)
            return
        }
        context.startActivity(intent)
        hook.postInvoke(null, 11090, "android/content/Context", "startActivity", context, args, extraInfo, true)
    }

    /**
     * Lazy, double-checked load of the cached user. A thread allowed by UserLoadGate loads under
     * lock and wakes waiters. Any other thread blocks on lock until some loading thread or
     * loadUser sets userLoaded. After that, every call returns the field without locking.
     */
    override fun getCurrentUser(): User? {
        if (!userLoaded) {
            if (UserLoadGate.shouldLoadHere()) {
                synchronized(lock) {
                    // Re-checked under lock because another thread may have finished the load
                    // between the unlocked check and acquiring the monitor.
                    if (!userLoaded) {
                        // 懒加载
                        currentUser = UserCache.loadUser()
                        userLoaded = true
                        (lock as Object).notifyAll()
                    }
                }
            } else {
                // 等待其他线程加载完成
                synchronized(lock) {
                    // wait sits in a loop so a wakeup before userLoaded is true, spurious or from
                    // an unrelated notify, just waits again.
                    while (!userLoaded) {
                        (lock as Object).wait()
                    }
                }
            }
        }
        return currentUser
    }

    /**
     * A zero delay still defers the refresh to a continuation on the executor, so the caller never
     * runs it inline. restoreAccountState schedules the same continuation with false after 3 s.
     */
    override fun fetchUserInfo() {
        Task.delay(0L).continueWith(UserRefreshContinuation(true), ExecutorProvider.getExecutor(), null)
    }

    /**
     * Starts the first version of the edit age gate through AgeGateEventService. When subtitle and
     * birthday both pass StringChecker, it uses the UI-params route with an AgeGateEditCallback;
     * otherwise it uses the data-params route. Both routes need the event service, and without it
     * only the date parsing happens. A non-numeric ageGateAction throws at the toInt, because that
     * runs before any check.
     */
    override fun startAgeGateEdit(
        context: Context,
        minDate: String?,
        maxDate: String?,
        enterMethod: String?,
        ageGateAction: String?,
        ageGateSubAction: String?,
        title: String?,
        subtitle: String?,
        confirmText: String?,
        birthday: String?,
        birthdayFormat: String?,
        birthdayState: String?,
        fromSettings: Boolean,
    ) {
        var hasBirthday = "0"
        // Example: birthdayState "1" with action "2" gives hasBirthday "0" and isMinor true;
        // birthdayState "0" gives "1" whatever the action.
        if (birthdayState == "0" || ageGateAction == "1") {
            hasBirthday = "1"
        }
        val isMinor = ageGateAction != null && ageGateAction.toInt() == 2
        val params = hashMapOf(
                "enter_method" to enterMethod,
                "has_birthday" to hasBirthday,
                "user_type" to "edit"
        )
        val eventService = ComplianceServices.getAgeGateEventService()
        // The request event is logged and the same params are copied into the shared common
        // params, along with the SDK marker, only when the service exists. The clear first drops
        // keys left over from an earlier request.
        if (eventService != null) {
            AgeGateEventReporter.report("pns_agegate_request", LinkedHashMap(), params)
            val commonParams = AgeGateEventService.commonParams
            commonParams.params.clear()
            commonParams.params.putAll(params)
            commonParams.params.put("pns_agegate_sdk", "1")
        }
        val minDateValue = DateParser.parse(minDate)
        val maxDateValue = DateParser.parse(maxDate)
        if (StringChecker.check(subtitle) && StringChecker.check(birthday)) {
            if (eventService != null) {
                val scene = AgeGateScene.EDIT
                val page = AgeGatePage(context)
                val applicationContext = context.applicationContext
                val completionCallback = AgeGateEditCallback(isMinor, fromSettings, birthdayState, birthdayFormat, birthday, params, this)
                // Null UI strings become empty strings, because AgeGateUiParams is built from
                // non-null text.
                val titleText = title ?: ""
                val subtitleText = subtitle ?: ""
                val confirm = confirmText ?: ""
                AgeGateEventService.startAgeGate(scene, page, applicationContext, completionCallback,
                        AgeGateUiParams(context, minDateValue, maxDateValue, titleText, subtitleText, confirm, isMinor), null,
                        ComplianceServices.getAgeGateSettings().isSdkEnabled())
            }
        } else if (eventService != null) {
            val page = AgeGatePage(context)
            // Missing action or sub-action becomes -1 here, while a present non-numeric one throws
            // from toInt.
            val dataParams = AgeGateDataParams(ageGateAction?.toInt() ?: -1, ageGateSubAction?.toInt() ?: -1,
                    DateParser.parse(minDate), DateParser.parse(maxDate))
            AgeGateEventService.startAgeGate(AgeGateScene.EDIT, page, context, AgeGateResultCallback(this), null, dataParams,
                    ComplianceServices.getAgeGateSettings().isSdkEnabled())
            return
        }
    }

    /**
     * Shows a policy banner over the top activity's content view. Without a top activity or
     * content view it does nothing. A banner already held in PolicyBannerHolder is dismissed
     * first, so only one is tracked. The holder keeps just a weak reference, and the content view
     * is what keeps the banner alive.
     */
    override fun showPolicyBanner() {
        val activity = ActivityStack.getTopActivity() ?: return
        val group = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (PolicyBannerHolder.bannerRef != null) {
            PolicyBannerHolder.dismiss()
        }
        // The region check upper-cases with Locale.ROOT, so "tr" and "TR" both pick the alternate
        // string, and the result does not depend on the device locale.
        val text = activity.getString(
                if (RegionProvider.getRegion().uppercase(Locale.ROOT) == "TR") R.string.esm else R.string.av9,
                activity.getString(R.string.exw), activity.getString(R.string.cus))
        val view = ViewInflater.inflate(activity.layoutInflater, R.layout.qn, group, false)
        val textView = view.findViewById<TextView>(R.id.cc2)
        if (textView != null) {
            (textView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    StatusBarHelper.getStatusBarHeight(activity) + DensityUtil.dpToPx(activity, 12.0f).toInt()
            textView.text = text
        }
        val bannerRef = WeakReference(view)
        PolicyBannerHolder.bannerRef = bannerRef
        group.addView(bannerRef.get())
        // Failures while invalidating are only printed; the banner is already attached by then.
        try {
            group.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only setting group 2 marks the first launch. It persists the mark and also updates the
     * in-memory marker, so readers of either see it in this session.
     */
    override fun markFirstLaunch() {
        if (FirstLaunchMarkSetting.group.value == 2) {
            KevaImpl.getRepo("first_launch", 0).storeBoolean("marked", true)
            FirstLaunchMarker.marked = true
        }
    }

    override fun isPreviewMode(): Boolean {
        return PreviewModeState.isEnabled()
    }

    /**
     * Defaults to false when the reminder key was never stored.
     */
    override fun needScreenTimeReminder(): Boolean {
        return KevaImpl.getRepo("repo_screen_time_reminder", 0).getBoolean("need_screen_time_reminder", false)
    }

    /**
     * Handles account actions on launch. When neither the cold-start nor the warm-start config is
     * on, or anything throws, it falls back to restoreAccountState, which reads the shared store
     * directly. Otherwise the SP-reading task runs first, and the state in AccountPanelState is
     * acted on once. The consumed path returns without scheduling the delayed user and config
     * refreshes that restoreAccountState schedules.
     */
    override fun checkLoginOnLaunch() {
        try {
            if (!ColdStartAccountConfig.isEnabled(1) && !WarmStartAccountConfig.isEnabled(1)) {
                restoreAccountState()
                return
            }
            System.currentTimeMillis()
            Lego.runTask(AccountGetPartSpValueTask.instance)
            // Consuming the state up front means a second call skips this block and goes to
            // restoreAccountState instead.
            if (!AccountPanelState.consumed) {
                AccountPanelState.consumed = true
                if (AccountPanelState.needResume == true) {
                    val schema = AccountPanelState.resumeSchema
                    if (!TextUtils.isEmpty(schema)) {
                        SchemaRouter.openSchema(null, null, schema)
                    }
                }
                if (AccountPanelState.showAccountPanel == true) {
                    // The persisted flag is cleared before showing, so a later launch does not
                    // show the panel again. The panel itself still needs firstLaunchPending.
                    SharedStoreProvider.get(AppHolder.application, "").put(false, "show_account_panel")
                    if (firstLaunchPending) {
                        showLoginPanel(null, false, 0, null, null, null, false, 0, false, false)
                    }
                }
                firstLaunchPending = false
                return
            }
            restoreAccountState()
        } catch (e: Exception) {
            restoreAccountState()
        }
    }

    override fun reportLoginSkipReason(reason: Int) {
        LoginSkipReporter.report(reason)
    }

    /**
     * Reads the same experiment key and default that showLoginPanel checks before dropping a
     * first-launch panel.
     */
    override fun isFirstLaunchPanelRemoved(): Boolean {
        return AbTestManager.getInstance().getBoolean("remove_first_launch_login_panel", ClientExpManager.remove_first_launch_login_panel())
    }

    override fun markLoginRequested() {
        loginRequested = true
    }

    /**
     * Removes only the first listener whose key equals the argument. A null key can match a null
     * entry first, in which case nothing is removed.
     */
    override fun removeLoginListenerByKey(key: Any?) {
        val listener = loginListeners.firstOrNull { it?.getKey() == key } ?: return
        removeLoginListener(listener)
    }

    /**
     * Starts login for a named platform against the activity-scoped LoginViewModel. Observers are
     * reset before new ones are added. The twitter branch shows an auth dialog; email and phone
     * open the sign-up/login screen; names outside the known set go to the login panel. Only
     * google, vk and facebook fall through to the generic platformLogin call after the when.
     * params must be a LinkedHashMap holding enter_from and enter_method, or the cast or !!
     * throws.
     */
    override fun loginWithPlatform(platform: String, params: Map<String, String>, activity: FragmentActivity) {
        var platformName = platform
        val loginHandler = ThirdPartyLoginHandler()
        val viewModel: LoginViewModel? = ViewModelProvider(activity).get(LoginViewModel::class.java)
        loginHandler.viewModel = viewModel
        if (viewModel != null) {
            val intent = activity.intent
            // The skippable flag comes from the hosting activity's intent and defaults to false
            // when the extra or intent is missing.
            viewModel.isPanelSkippable = intent != null && intent.getBooleanExtra("is_panel_skippable", false)
        }
        // Old observers are removed and the auth state is nulled before observing. LiveData
        // delivers the current value to a new observer, so a stale auth result would otherwise
        // reach the new handler at once.
        loginHandler.viewModel?.loginState?.removeObservers(activity)
        loginHandler.viewModel?.platformAuthState?.removeObservers(activity)
        loginHandler.viewModel?.platformAuthState?.setValue(null)
        loginHandler.viewModel?.loginState?.observe(activity, LoginStateObserver(loginHandler, 137))
        loginHandler.viewModel?.platformAuthState?.observe(activity, PlatformResultObserver(activity, loginHandler, 16))
        val paramMap = params as LinkedHashMap<String, String>
        LoginEntryState.enterFrom = paramMap["enter_from"]!!
        LoginEntryState.enterMethod = paramMap["enter_method"]!!
        getInstance().markLoginRequested()
        // "mobile" is treated as "phone", so it takes the phone login route and is logged as
        // "phone".
        if (platform == "mobile") {
            platformName = "phone"
        }
        when (platformName) {
            "google", "vk", "facebook" -> {
            }
            "twitter" -> {
                val authParam = loginHandler.buildAuthParam(platformName)
                // The auth dialog is configured with a 700 dp value, converted to pixels by
                // SizeUtil.
                val dialogConfig = DialogConfig(false, 0, SizeUtil.dp(700.0), false)
                val authResult = TwitterAuthResult()
                val authCallback = TwitterAuthCallback(authResult)
                val dialog = TwitterDialogFactory.create(authParam, dialogConfig)
                dialog.authCallback = authCallback
                dialog.dialogListener = TwitterDialogListener(loginHandler)
                val fragmentManager = activity.supportFragmentManager
                dialog.show(fragmentManager, "twitter_auth")
                loginHandler.loginStartTime = SystemClock.uptimeMillis()
                val model = loginHandler.viewModel
                LoginEventLogger.logLoginStart(model?.aweme, false, model?.isPanelSkippable ?: false, platformName, loginHandler)
                return
            }
            "email", "phone" -> {
                val bundle = Bundle()
                PerfMarker.mark("login_process_start")
                val intent = Intent(activity, SignUpOrLoginActivity::class.java)
                        .putExtra("current_scene", LoginScene.LOGIN.value)
                        .putExtra("next_page", LoginPage.PHONE_EMAIL_LOGIN.value)
                        .putExtra("child_page",
                                (if (TextUtils.equals(platformName, "phone")) LoginPage.INPUT_PHONE_LOGIN else LoginPage.INPUT_EMAIL_LOGIN).value)
                        .putExtras(bundle)
                LoginIntentHelper.attachExtras(activity, intent)
                RouterPageMonitor.INSTANCE.dispatcher.dispatchActivityOpReached(activity, intent, "Context_startActivity_1")
                IntentHelper.attachSource(intent, activity)
                val hook = HeliosApiHook()
                val args = arrayOf<Any?>(intent)
                val extraInfo = ExtraInfo(false, "(Landroid/content/Intent;)V",
                        "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbx3TFdhFihNhCVP238UXxDnHZuVFUUY/el6WcKJbuk")
                if (hook.preInvoke(11098, "androidx/fragment/app/FragmentActivity", "startActivity", activity, args, "void",
                                extraInfo).intercept) {
                    hook.postInvoke(null, 11098, "androidx/fragment/app/FragmentActivity", "startActivity", activity, args,
                            extraInfo, false)
                } else {
                    activity.startActivity(intent)
                    hook.postInvoke(null, 11098, "androidx/fragment/app/FragmentActivity", "startActivity", activity, args,
                            extraInfo, true)
                }
                LoginEventLogger.logLoginClick(null, false, loginHandler, null)
                return
            }
            else -> {
                LoginPanelManager.getInstance().showLoginPanel(params, true)
                return
            }
        }
        // Reached only for google, vk and facebook. The handler becomes the platform callback
        // before login starts, so no result can arrive without a receiver.
        loginHandler.platformLogin?.setCallback(loginHandler)
        loginHandler.platformLogin?.login(platformName, loginHandler.buildAuthParam(platformName))
        loginHandler.loginStartTime = SystemClock.uptimeMillis()
        val model = loginHandler.viewModel
        LoginEventLogger.logLoginStart(model?.aweme, false, model?.isPanelSkippable ?: false, platformName, loginHandler)
    }

    /**
     * Applies a server profile response to the stored user. A missing user object calls onFailed;
     * a blank uid returns silently. A canceled account opens the recovery screen and continues.
     * The uid check can end the method before anything is stored. The rest builds a fresh User,
     * persists it and the raw JSON, notifies other services, and finishes with the callback,
     * awaitUserLoad(true) and "user_updated". Any exception calls onFailed.
     */
    override fun updateUserFromProfile(response: ProfileResponse?) {
        val user = response?.user
        if (user == null) {
            profileCallback?.onFailed()
            profileCallback = null
            return
        }
        try {
            val uid = user.get("uid")?.asString
            if (uid == null || uid.length == 0) {
                return
            }
            val canceled = user.get("user_canceled")
            // Recovery is launched unless the user is age-gated outside kids mode. It runs before
            // the uid check below, so it can start even when the rest of the update is skipped.
            if (canceled != null && canceled.asBoolean && (!isUnderAgeGate() || KidsModeState.isKidsMode())) {
                val context: ContextWrapper = AppHolder.application
                val inactive = user.get("user_inactive")
                val isInactive = inactive?.asBoolean ?: false
                val intent = Intent(context, RecoverDeletedAccountActivity::class.java)
                // This is Intent.FLAG_ACTIVITY_NEW_TASK, which the platform requires when starting
                // an activity from the application context rather than an Activity.
                intent.addFlags(268435456)
                intent.putExtra("inactive", isInactive)
                RouterPageMonitor.INSTANCE.dispatcher.dispatchActivityOpReached(context, intent, "Context_startActivity_1")
                IntentHelper.attachSource(intent, context)
                val hook = HeliosApiHook()
                val args = arrayOf<Any?>(intent)
                val extraInfo = ExtraInfo(false, "(Landroid/content/Intent;)V",
                        "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOanZJbAkiDe90iLrjB9Sxg2XIUZYW4TG+9FLMIkEB4H7wmACJ6+k0oM+Oo=")
                if (hook.preInvoke(11090, "android/content/Context", "startActivity", context, args, "void",
                                extraInfo).intercept) {
                    hook.postInvoke(null, 11090, "android/content/Context", "startActivity", context, args, extraInfo, false)
                } else {
                    context.startActivity(intent)
                    hook.postInvoke(null, 11090, "android/content/Context", "startActivity", context, args, extraInfo, true)
                }
            }
            // uidChanged is true only when the sync setting (default true) is on, someone is
            // logged in, and the server uid differs from the local one.
            val uidChanged = if (SettingsManager.getInstance().getBooleanValue("client_uid_sync_server_uid", true) && isLogin()) {
                uid != getUid()
            } else {
                false
            }
            run reportUid@{
                // Example: logged in with a matching uid skips the event and continues. Logged in
                // with a different uid and the setting on logs the event and continues. Not logged
                // in, or a different uid with the setting off, returns here without updating the
                // user.
                if (isLogin() && uid == getUid()) {
                    if (!uidChanged) {
                        return@reportUid
                    }
                } else if (!uidChanged) {
                    return
                }
                val event = JSONObject()
                event.put("client_uid", getUid())
                event.put("server_uid", uid)
                AppLogNewUtils.onEventV3("sync_client_uid_to_server_uid", event)
            }
            val uniqueId = user.get("unique_id")?.asString ?: ""
            val nickname = user.get("nickname")?.asString ?: ""
            val secUid = user.get("sec_uid")?.asString ?: ""
            // Counts and register time missing from the response become -1, secret becomes 0, and
            // booleans become false.
            val friendCount = user.get("friend_count")?.asInt ?: -1
            val followerCount = user.get("follower_count")?.asInt ?: -1
            val followingCount = user.get("following_count")?.asInt ?: -1
            val registerTime = user.get("register_time")?.asLong ?: -1L
            val secret = user.get("secret")?.asInt ?: 0
            val acceptPrivatePolicy = user.get("accept_private_policy")?.asBoolean ?: false
            val notifyMinorPrivatePolicy = user.get("notify_minor_private_policy")?.asBoolean ?: false
            val ageGateAction = user.get("age_gate_action")?.asInt ?: 0
            val ageGatePostAction = user.get("age_gate_post_action")?.asInt ?: 0
            // The response has no kids-mode field, so the current user's flag is carried over to
            // the new User.
            val isKidsMode = getCurrentUser()?.isKidsMode == true
            val ageGateInfo = AgeGateInfo()
            // A malformed age_gate_info is ignored and leaves an empty AgeGateInfo rather than
            // failing the whole update.
            try {
                val infoJson = user.getAsJsonObject("age_gate_info")
                if (infoJson != null) {
                    ageGateInfo.title = infoJson.get("title")?.asString
                    ageGateInfo.content = infoJson.get("content")?.asString
                }
            } catch (e: Exception) {
            }
            // Uses the first URL of avatar_300x300.url_list. A missing object, an empty list or
            // any parse error gives an empty string.
            val avatarUrl: String = try {
                val avatarJson = user.getAsJsonObject("avatar_300x300")
                if (avatarJson != null) {
                    val urlList = avatarJson.getAsJsonArray("url_list")
                    if (urlList != null && urlList.size() > 0) {
                        urlList.get(0).asString
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            } catch (e: Exception) {
                ""
            }
            val newUser = User()
            newUser.secret = secret
            newUser.uid = uid
            newUser.uniqueId = uniqueId
            newUser.nickname = nickname
            newUser.secUid = secUid
            newUser.avatarUrl = avatarUrl
            newUser.friendCount = friendCount
            newUser.followerCount = followerCount
            newUser.followingCount = followingCount
            newUser.registerTime = registerTime
            newUser.acceptPrivatePolicy = acceptPrivatePolicy
            newUser.notifyMinorPrivatePolicy = notifyMinorPrivatePolicy
            newUser.ageGateAction = ageGateAction
            newUser.ageGatePostAction = ageGatePostAction
            newUser.ageGateInfo = ageGateInfo
            newUser.isKidsMode = isKidsMode
            // setCurrentUser also persists the user and updates follow counts; the raw JSON is
            // kept separately under "userInfo" + uid.
            setCurrentUser(newUser)
            val store = SharedStoreProvider.get(AppHolder.application, "")
            val key = "userInfo" + uid
            store.put(user.toString(), key)
            ComplianceServices.getPrivacyPolicyService().setNotifyMinorPolicy(notifyMinorPrivatePolicy)
            FollowCountStore.instance.refresh()
            val friendsService = FriendsServiceImpl.getInstance()
            friendsService?.onUserInfoUpdated(user)
            AccountEventBus.get().post(AccountEvent("update_avatar_after_login", null))
            profileCallback?.onSuccess()
            profileCallback = null
            // Runs the login-mode user-load path after the callback has been told of success. Its
            // guard means only the first such call does work until showLoginPanel resets it.
            awaitUserLoad(true)
            AccountEventBus.get().post(AccountEvent("user_updated", null))
        } catch (e: Exception) {
            profileCallback?.onFailed()
            profileCallback = null
        }
    }

    /**
     * Uses the same activity-scoped LoginViewModel that loginWithPlatform reads the aweme from
     * when logging a login start.
     */
    override fun setLoginAweme(activity: FragmentActivity, aweme: Aweme?) {
        ViewModelProvider(activity).get(LoginViewModel::class.java).aweme = aweme
    }

    override fun triggerLoginGuide() {
        LoginGuideTrigger.run()
    }

    override fun createAgeGateDialog(activity: FragmentActivity, info: AgeGateInfo): AgeGateDialog {
        return AgeGateDialogImpl(activity, info)
    }

    /**
     * Backed by a companion flag, so the value is shared by all instances and only
     * markLoginGuideConsumed sets it.
     */
    override fun isLoginGuideConsumed(): Boolean {
        return loginGuideConsumed
    }

    override fun clearPendingLoginTrigger() {
        LoginTriggerRecorder.pending = false
    }

    override fun refreshUserAsync() {
        Task.call(AccountCallable(0, this, 0), ExecutorProvider.getExecutor(), null)
    }

    /**
     * Reports loginRequested only while the native login dialog experiment is on; otherwise always
     * false.
     */
    override fun isLoginRequestedForDialog(): Boolean {
        val checker: PanelExperimentChecker = PanelExperiments.get()
        if (checker.isEnabled(PanelType.NATIVE_LOGIN_DIALOG)) {
            return loginRequested
        }
        return false
    }

    /**
     * Resolves the OIDC account from the cache, or else from storage's latest entry, caching what
     * storage returns. This lookup and caching happen before the setting check. The result is true
     * only for an existing account, with OIDC login on, that is not hidden.
     */
    override fun shouldShowOidcSaveDialog(): Boolean {
        var account = OidcAccountRepository.cachedAccount
        if (account == null) {
            account = OidcAccountRepository.storage().latest()
            if (account != null) {
                OidcAccountRepository.cachedAccount = account
            }
        }
        if (account == null) {
            return false
        }
        if (!OidcLoginSetting.isEnabled()) {
            return false
        }
        return !OidcAccountRepository.isAccountHidden(account.uid)
    }

    override fun createAgeGateHost(activity: FragmentActivity): AgeGateHost {
        return AgeGatePage(activity)
    }

    /**
     * The loader is a shared instance: the new callback replaces any earlier one, and the old
     * result is cleared before the load task is queued.
     */
    override fun loadLoginInfo(callback: LoginInfoCallback) {
        val loader = LoginInfoLoader.instance
        loader.callback = callback
        loader.result = null
        val task = LoginInfoLoadTask(loader, callback, null, 55)
        ExecutorProvider.getExecutor().execute(task)
    }

    /**
     * Defaults to false when no login was ever recorded in UserCache's store.
     */
    override fun hasLoginHappened(): Boolean {
        return UserCache.keva.getBoolean("login_happened", false)
    }

    /**
     * Builds a MiniLoginView for the given type and returns it, or null if anything thrown during
     * construction is caught. The view is its own listener. The icon's original bottom margin is
     * recorded only while originBottomMargin is still negative, which serves as the unset marker.
     * Layout params that are not MarginLayoutParams record 0.
     */
    override fun createMiniLoginView(context: Context, loginType: Int): View? {
        var loginView: MiniLoginView?
        try {
            loginView = MiniLoginView(context)
            loginView.loginType = loginType
            loginView.listener = loginView
            val bundle = Bundle()
            bundle.putInt("mini_login_type", loginType)
            var bottomMargin = 0
            loginView.bindArguments(bundle, true, false)
            val iconView = loginView.findViewById<TuxIconView>(R.id.bpp)
            if (iconView != null) {
                iconView.setIconRes(2131100504)
                if (loginView.originBottomMargin < 0) {
                    val layoutParams = iconView.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        bottomMargin = layoutParams.bottomMargin
                    }
                    loginView.originBottomMargin = bottomMargin
                    return loginView
                }
            }
        } catch (e: Throwable) {
            loginView = null
        }
        return loginView
    }

    override fun markLoginGuideConsumed() {
        loginGuideConsumed = true
    }

    override fun isLoginInfoLoading(): Boolean {
        return LoginInfoLoader.instance.loading
    }

    override fun isFixAvatarLoginEnabled(): Boolean {
        return AbTestManager.getInstance().getBooleanValue(31744, "fix_ava_login", true, false)
    }

    /**
     * Returns -1 with no uid or when nothing was stored. onLoginStateChanged writes the key only
     * the first time each uid logs in.
     */
    override fun getNewUserLoginTime(): Long {
        val uid = getUid()
        return if (!TextUtils.isEmpty(uid)) UserCache.keva.getLong("new_user_login_time_" + uid, -1L) else -1L
    }

    override fun setLoginSource(source: String?) {
        LoginSourceHolder.source = source
    }

    /**
     * Re-arms firstLaunchPending and runs the panel check continuation after 3000 ms.
     */
    override fun scheduleAccountPanelCheck() {
        firstLaunchPending = true
        Task.delay(3000L).continueWith(PanelCheckContinuation(this, 4))
    }

    /**
     * Builds a User from the session and hands it to TokenState, not setCurrentUser, so
     * currentUser and UserCache are not changed here. A null session does nothing.
     */
    override fun updateUserFromSession(session: LoginSession?) {
        if (session != null) {
            val user = User()
            user.uid = session.userId.toString()
            user.secUid = session.secUserId
            user.nickname = session.userInfo?.optString("screen_name")
            user.avatarUrl = session.userInfo?.optString("avatar_url")
            user.isKidsMode = session.isKidsMode
            TokenState.saveUser(null, user)
        }
    }

    override fun updateColdStartTimes() {
        LaunchState.updateColdStartTimes()
    }

    override fun setProfileUpdateCallback(callback: ProfileUpdateCallback) {
        profileCallback = callback
    }

    override fun removeLoginListener(callback: LoginStateListener) {
        loginListeners.remove(callback)
    }

    /**
     * Kept as a weak reference in the companion, so the host can be garbage collected and readers
     * must handle an empty reference.
     */
    override fun setLoginHost(host: LoginHost) {
        loginHostRef = WeakReference<LoginHost>(host)
    }

    /**
     * Shows the login panel. It first settles the entry source and first-launch status, may drop a
     * first-launch panel by experiment, and stores the callbacks. Mode 0 uses LoginPanelLauncher.
     * Other modes need a FragmentActivity and either start PanelStarter or embed the panel
     * fragment in the host's own layout. With neither a top activity nor the app in the
     * foreground, nothing is shown.
     */
    override fun showLoginPanel(
        callback: LoginCallback?,
        firstLaunch: Boolean,
        panelMode: Int,
        translationType: Int?,
        finishCallback: LoginFinishCallback?,
        params: Map<String, String>?,
        embedded: Boolean,
        loginScene: Int,
        showSkip: Boolean,
        extraOption: Boolean,
    ) {
        var fromFirstLaunch = firstLaunch
        // Read before the params below overwrite enterMethod, so it reflects the value left by the
        // previous entry.
        val isFirstLaunchEntry = LoginEntryState.enterMethod == "first_launch"
        val skipMode = 1
        if (isFirstLaunchEntry) {
            fromFirstLaunch = true
        }
        // Non-string values for enter_from or enter_method are stored as empty strings rather than
        // kept from earlier.
        if (params != null) {
            val enterFromValue: Any? = params.get("enter_from")
            val enterFrom = if (enterFromValue is String) enterFromValue else null
            var enterMethod = ""
            LoginEntryState.enterFrom = enterFrom ?: ""
            val enterMethodValue: Any? = params.get("enter_method")
            if (enterMethodValue is String) {
                enterMethod = enterMethodValue
            }
            LoginEntryState.enterMethod = enterMethod
        }
        // Returns before the fail observer and callbacks are stored, so a dropped first-launch
        // panel leaves the earlier callbacks in place and only cancels this one.
        if (fromFirstLaunch && AbTestManager.getInstance().getBoolean("remove_first_launch_login_panel", ClientExpManager.remove_first_launch_login_panel())) {
            callback?.onLoginCanceled()
            LoginSkipReporter.report(11)
            return
        }
        if (!loginFailObserverRegistered) {
            AppEventBus.observe("login_fail", loginFailObserver)
            loginFailObserverRegistered = true
        }
        loginCallback = callback
        loginFinishCallback = finishCallback
        var isFirstLaunchExtra = false
        // A finish callback re-opens both awaitUserLoad guards and builds a new two-party barrier,
        // so the next user-load wait can run and pair up.
        if (finishCallback != null) {
            loadingPending = false
            loginInProgress = false
            loginBarrier = CyclicBarrier(2, AccountRunnable(this, 84))
        }
        val activity: Activity? = ActivityStack.getTopActivity()
        // With no top activity, skip reason 6 (first launch) or 7 is reported and a background
        // task is queued. Execution continues, so a foreground app can still show a panel.
        if (activity == null) {
            if (fromFirstLaunch) {
                LoginSkipReporter.report(6)
            } else {
                LoginSkipReporter.report(7)
            }
            Task.call(IndexedCallable(14), BackgroundExecutor.getExecutor(), null)
        }
        if (AppForegroundState.isForeground || activity != null) {
            val hasSavedAccount = SavedAccountService.instance.hasSavedAccount()
            val onDismiss = ActionHandler(this, 99)
            // Scenes 1 to 4 count as login scenes. Example: loginScene 3 with saved accounts still
            // gets the regular panel; 0 or 5 with saved accounts gets the saved-account panel.
            val inLoginScene = 1 <= loginScene && loginScene < 5
            if (panelMode == 0) {
                if (hasSavedAccount && !inLoginScene) {
                    LoginPanelLauncher.showSavedAccountPanel(onDismiss, fromFirstLaunch)
                    return
                }
                // showSkip picks skipMode 1; without it, -1 is passed.
                LoginPanelLauncher.showPanel(if (!showSkip) -1 else skipMode, onDismiss, fromFirstLaunch,
                        ActionHandler(callback, 98), loginScene, extraOption)
                LaunchState.onLoginPanelShown()
                return
            }
            val validTopActivity = ActivityStack.getValidTopActivity()
            // Only mode 2 makes the panel skippable. The value is also kept in LoginPanelState for
            // other readers.
            val skippable = panelMode == 2
            LoginPanelState.isSkippable = skippable
            PerfMarker.mark("login_panel_start")
            if (validTopActivity is FragmentActivity) {
                // Posts LoginPanelTimeout to run after 1000 ms whichever FragmentActivity path
                // follows.
                MainHandler.postDelayed(1000L, LoginPanelTimeout.task)
                // The embedded path needs both the embedded argument and the EmbeddedPanelSetting
                // flag; otherwise PanelStarter runs once the activity is active.
                if (!embedded || !EmbeddedPanelSetting.enabled.value) {
                    ActivityUtils.runWhenActive(validTopActivity,
                            PanelStarter(validTopActivity, skippable, hasSavedAccount, fromFirstLaunch, translationType, true),
                            PanelResultCallback(onDismiss, 0))
                    return
                }
                val hostActivity = validTopActivity
                EmbeddedLoginPanel.onDismiss = onDismiss
                // A logged-in user, or a user in the pre-login grace period who has already seen
                // the panel, gets any embedded panel dismissed instead of a new one.
                if (!getInstance().isLogin()) {
                    val preLoginService = EmbeddedLoginPanel.preLoginService
                    if (!preLoginService.isInGracePeriod() || !preLoginService.hasShownPanel()) {
                        PerfMarker.mark("login_panel_start")
                        val preLogin = PreLoginService.getInstance()
                        val activityClass = hostActivity.javaClass
                        // The intent only carries the bundle to the dialog's arguments; it is
                        // never started.
                        val intent = Intent(hostActivity, activityClass)
                        val bundle = Bundle()
                        bundle.putBoolean("is_panel_skippable", skippable)
                        bundle.putBoolean("is_mandatory_login", true)
                        // true only when the login-after-N-days feature is on and the grace period
                        // has ended.
                        bundle.putBoolean("require_login_after_n_days",
                                if (preLogin.isLoginAfterNDaysEnabled()) !preLogin.isInGracePeriod() else false)
                        bundle.putBoolean("has_saved_account", hasSavedAccount)
                        bundle.putBoolean("first_launch", fromFirstLaunch)
                        if (translationType != null) {
                            bundle.putInt("activity_translation_type", translationType)
                        }
                        intent.putExtras(bundle)
                        val fragmentManager = hostActivity.supportFragmentManager
                        var container = hostActivity.findViewById<View>(R.id.c5s)
                        // The container is reused by id. When it is missing or not a FrameLayout,
                        // a new one is added to the content view at full size (-1 is MATCH_PARENT)
                        // and padded below the status bar.
                        if (container !is FrameLayout) {
                            container = FrameLayout(hostActivity)
                            container.id = R.id.c5s
                            val content = hostActivity.findViewById<ViewGroup>(android.R.id.content)
                            content?.addView(container, -1, -1)
                            container.setBackgroundColor(ColorResolver.getColor(hostActivity, R.color.jk))
                            container.setPadding(0, ScreenInfo.getStatusBarHeight(), 0, 0)
                        }
                        container.visibility = View.VISIBLE
                        val dialogPreLoginService = PreLoginService.getInstance()
                        val extras = intent.extras
                        val hasSaved = extras?.getBoolean("has_saved_account", false) ?: false
                        val firstLaunchExtras = intent.extras
                        if (firstLaunchExtras != null) {
                            isFirstLaunchExtra = firstLaunchExtras.getBoolean("first_launch", false)
                        }
                        if (hasSaved) {
                            val onAccountSelected = SaveLoginActionPool.get(421)
                            val dialogArguments = intent.extras
                            val dialog = SaveLoginDialog()
                            dialog.onAccountSelected = onAccountSelected
                            dialog.arguments = dialogArguments
                            dialog.panelListener = EmbeddedLoginPanel.panelListener
                            val transaction = fragmentManager.beginTransaction()
                            transaction.replace(R.id.c5s, dialog, "SAVE_LOGIN_PANEL")
                            // Commits synchronously and without the state-saved check, so the
                            // panel is attached before the method returns even if the activity
                            // already saved state.
                            transaction.commitNowAllowingStateLoss()
                            EmbeddedLoginPanel.panelRef = WeakReference(dialog)
                        } else {
                            // The action needs the dialog reference before the dialog exists, so
                            // an empty ValueRef is passed in and filled right after creation.
                            val dialogRef = ValueRef<NativeLoginBaseDialog>()
                            val dialog = NativeLoginDialogFactory.create(isFirstLaunchExtra, dialogPreLoginService.getLoginConfig(),
                                    PreLoginAction(dialogPreLoginService, dialogRef, 32), intent.extras, null, 0, false)
                            dialogRef.element = dialog
                            dialog.panelListener = EmbeddedLoginPanel.panelListener
                            val transaction = fragmentManager.beginTransaction()
                            transaction.replace(R.id.c5s, dialogRef.element as Fragment, "NATIVE_LOGIN_PANEL")
                            transaction.commitNowAllowingStateLoss()
                            EmbeddedLoginPanel.panelRef = WeakReference(dialogRef.element)
                        }
                        if (hostActivity is StatusBarHost) {
                            hostActivity.setStatusBarDarkMode(true)
                        }
                        PerfMarker.mark("login_panel_show")
                        return
                    }
                }
                EmbeddedLoginPanel.dismissPanel()
            }
        }
    }

    override fun startLoginActivity(activity: FragmentActivity, bundle: Bundle?, callback: LoginResultCallback) {
        ActivityUtils.runWhenActive(activity, PairAction(activity, bundle, 57), CallbackAction(callback, 1))
    }

    /**
     * Records only the first host, and only if its lifecycle has not yet reached STARTED, so
     * StartObserver can see the start. The check is repeated under the tracker lock so two racing
     * hosts cannot both register. Later or already started hosts are ignored.
     */
    override fun registerLifecycleHost(host: LifecycleHost) {
        val tracker = LifecycleTracker
        if (LifecycleTracker.host == null && !host.lifecycle.getStage().isAtLeast(LifecycleStage.STARTED)) {
            synchronized(tracker) {
                if (LifecycleTracker.host == null) {
                    LifecycleTracker.host = LifecycleHostRef(host)
                    host.lifecycle.addObserver(StartObserver())
                    return
                }
            }
            return
        }
    }

    override fun setLoginCallback(callback: LoginCallback) {
        loginCallback = callback
    }

    /**
     * No duplicate check: a listener added twice is notified twice, and removeLoginListener
     * removes one occurrence at a time.
     */
    override fun addLoginListener(callback: LoginStateListener) {
        loginListeners.add(callback)
    }

    override fun createExistAgeGateFragment(): AgeGateFragment {
        return UltraLiteExistAgeGateFragment()
    }

    override fun onSloganPageExit() {
        AbTestManager.getInstance().exposeValue("lite_sdk_hybird_ab_expose", 0, true, 1)
        AbTestManager.getInstance().exposeValue("lite_plugin_hybird_ab_expose", 0, true, 1)
        LoginFlowState.logStep("onSloganPageExit")
    }

    /**
     * Returns the saved account maps. The loaded list is used as is when it is an ArrayList,
     * otherwise an empty list. With OIDC login on, OIDC accounts are appended as maps, and
     * last_login_time is converted from milliseconds to seconds. The list is then cut to one entry
     * per uid. Every element must be a LinkedTreeMap or the grouping cast throws.
     */
    override fun getSavedAccounts(): List<*> {
        val savedList = SavedAccountList.load()
        var accounts: ArrayList<Any?> = if (savedList is ArrayList<*>) savedList as ArrayList<Any?> else ArrayList()
        if (OidcLoginSetting.isEnabled()) {
            for (account in OidcAccountRepository.allAccounts()) {
                val item = LinkedTreeMap<String, Any?>()
                item.put("uid", account.uid)
                item.put("secUid", account.secUid)
                item.put("nickname", account.nickname)
                item.put("avatar", account.avatar)
                item.put("platform", account.platform)
                item.put("bindPhone", account.bindPhone ?: "")
                item.put("email", account.email ?: "")
                item.put("last_login_time", account.lastLoginTime / 1000)
                accounts.add(item)
            }
            // 按 uid 去重，优先保留带登录时间的记录
            val grouped = accounts.groupBy { (it as LinkedTreeMap<*, *>).get("uid") }
            // groupBy keeps first-appearance order, so the deduplicated list keeps the order of
            // each uid's first entry.
            accounts = ArrayList(grouped.size)
            for ((_, group) in grouped) {
                // Prefers the entry with last_login_time. Example: a saved map for uid "a" without
                // it and an OIDC map for "a" with it leaves only the OIDC map, at the position
                // where "a" first appeared.
                accounts.add(group.firstOrNull { (it as LinkedTreeMap<*, *>).containsKey("last_login_time") } ?: group.first())
            }
        }
        return accounts
    }

    override fun resetTokenState() {
        TokenState.reset()
    }

    /**
     * Active means started and not yet finished. A prompt that never started counts as inactive.
     */
    override fun isOneTapPromptActive(): Boolean {
        if (OneTapPromptState.started) {
            return !OneTapPromptState.finished
        }
        return false
    }

    override fun refreshOidcAccounts(): Boolean {
        return OidcAccountRepository.refresh()
    }

    /**
     * Starts Google one-tap sign-in on the top activity and does nothing without one. It uses a
     * fresh LoginViewModel held in a ValueRef, not the activity-scoped one. The callback is added
     * only if the manager's list does not already contain an equal one. The shared request is
     * reconfigured on every call before the manager starts.
     */
    override fun showGoogleOneTap(
        autoSelect: Boolean,
        filterByAuthorized: Boolean,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        val activity = ActivityStack.getTopActivity() ?: return
        val viewModelRef = ValueRef<LoginViewModel>()
        viewModelRef.element = LoginViewModel()
        val successAction = PairAction(viewModelRef, onSuccess, 6)
        val failureAction = PairAction(viewModelRef, activity, 5)
        val lazyManager: Lazy<GoogleOneTapManager> = GoogleOneTapManager.lazyInstance
        val manager: OneTapManager = lazyManager.value
        val oneTapCallback = OneTapCallback(this, viewModelRef, activity, failureAction, successAction, onFailure)
        if (!manager.getCallbacks().contains(oneTapCallback)) {
            manager.getCallbacks().add(oneTapCallback)
        }
        val request = OneTapRequest.instance
        request.setAutoSelect(autoSelect)
        request.setSilent(false)
        request.setUseOneTap(true)
        request.setFilterByAuthorizedAccounts(filterByAuthorized)
        val mandatoryLoginService = MandatoryLoginService.getInstance()
        // In a mandatory login scene, sign-up is allowed for group 1 or 4 of either mandatory
        // setting. Otherwise the sign-up setting must be group 1 or 3. Example: not mandatory with
        // group 3 gives true; mandatory with both groups at 2 gives false.
        request.setSignUpEnabled(if (mandatoryLoginService != null && mandatoryLoginService.isMandatory(LoginFlowState.loginScene)) {
            MandatoryOneTapSetting.getGroup() == 1 || MandatoryOneTapSetting.getGroup() == 4 ||
                    MandatoryOneTapSettingV2.getGroup() == 1 || MandatoryOneTapSettingV2.getGroup() == 4
        } else {
            OneTapSignUpSetting.getGroup() == 1 || OneTapSignUpSetting.getGroup() == 3
        })
        lazyManager.value.start("google_onetap", "")
    }

    /**
     * Consumes the pending flag, so one pending trigger is recorded once. Example: a stored count
     * of 4 becomes 5, and the current time is appended to the history, which is stored
     * comma-joined. The history must be an ArrayList for the cast to work.
     */
    override fun recordLoginTrigger() {
        if (LoginTriggerRecorder.pending) {
            LoginTriggerRecorder.pending = false
            val now = LoginTriggerRecorder.currentTime()
            val count = LoginTriggerRecorder.repo().getInt("lifetime_trigger_count", 0)
            val history = LoginTriggerRecorder.history(now)
            (history as ArrayList<Long>).add(now)
            LoginTriggerRecorder.repo().storeInt("lifetime_trigger_count", count + 1)
            LoginTriggerRecorder.repo().storeString("trigger_history", history.joinToString(","))
        }
    }

    /**
     * With OIDC login off, the builder is returned unchanged. Otherwise it syncs the repository
     * and updates the current user's saved nickname or avatar. It refreshes the repository when
     * the latest OIDC account is also in the saved list and one-tap is not disabled. Last, it
     * appends three "1"/"0" flags.
     */
    override fun appendOidcParams(builder: Uri.Builder): Uri.Builder {
        var result = builder
        if (OidcLoginSetting.isEnabled()) {
            OidcAccountRepository.sync()
            val user = getInstance().getCurrentUser()
            var inSavedList = false
            if (user != null) {
                val uid = user.getUid()
                if (uid != null) {
                    val accounts = ArrayList<OidcSavedAccount>(OidcAccountRepository.storage().all())
                    val index = accounts.indexOfFirst { it.uid == uid }
                    if (index >= 0) {
                        // 同步当前用户的昵称和头像到已保存账号
                        var account = accounts[index]
                        val nickname = user.nickname
                        var changed = false
                        // Only non-empty values that differ replace saved ones, so an empty
                        // nickname or avatar on the user never blanks a stored one.
                        if (!(nickname == null || nickname.length == 0) && nickname != account.nickname) {
                            account = account.copy(nickname = nickname)
                            changed = true
                        }
                        val avatarUrl = user.avatarUrl
                        if (!(avatarUrl == null || avatarUrl.length == 0) && avatarUrl != account.avatar) {
                            account = account.copy(avatar = avatarUrl)
                            changed = true
                        }
                        if (changed) {
                            accounts[index] = account
                            // The sorted cache is rebuilt only when the save succeeds, so it never
                            // shows edits that storage rejected.
                            if (OidcAccountRepository.storage().save(accounts)) {
                                OidcAccountRepository.sortedAccounts = accounts.sortedWith(OidcAccountComparator(15))
                            }
                        }
                    }
                }
            }
            var account = OidcAccountRepository.cachedAccount
            if (account == null) {
                account = OidcAccountRepository.storage().latest()
                if (account != null) {
                    OidcAccountRepository.cachedAccount = account
                }
            }
            if (account != null) {
                val uid = account.uid
                // Errors while reading or casting the saved list are swallowed and leave
                // inSavedList false, which skips the refresh.
                try {
                    if (!OneTapDisabledSetting.isDisabled()) {
                        val savedList = SavedAccountList.load()
                        val savedAccounts = if (savedList is ArrayList<*>) savedList else null
                        if (savedAccounts != null && !savedAccounts.isEmpty()) {
                            if (savedAccounts.any { (it as LinkedTreeMap<*, *>).get("uid") == uid }) {
                                inSavedList = true
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                if (inSavedList) {
                    OidcAccountRepository.refresh()
                }
            }
            // appendQueryParameter returns the same builder, so result and builder refer to one
            // object.
            result = builder.appendQueryParameter("oidc_login_enable", if (OidcLoginSetting.isEnabled()) "1" else "0")
                    .appendQueryParameter("onetap_login_disable", if (OneTapDisabledSetting.isDisabled()) "1" else "0")
                    .appendQueryParameter("should_show_oidc_save_dialog", if (!shouldShowOidcSaveDialog()) "0" else "1")
        }
        return result
    }

    override fun isUserLoaded(): Boolean {
        return userLoaded
    }

    override fun isLoginGuideShowing(): Boolean {
        return LoginGuideState.showing
    }

    /**
     * Persists through UserCache and, for a non-null user, pushes the follower and following
     * counts into FollowCountStore. Null clears the user but leaves the stored counts. userLoaded
     * is not touched here.
     */
    override fun setCurrentUser(user: User?) {
        currentUser = user
        UserCache.saveUser(user)
        if (user != null) {
            val store = FollowCountStore.instance
            store.setFollowerCount(user.followerCount)
            store.setFollowingCount(user.followingCount)
        }
    }

    override fun getLoginCallback(): LoginCallback? {
        return loginCallback
    }

    /**
     * State 1 runs logout cleanup, with ActionHandler as the finish step. Other non-zero states do
     * nothing, and none of the non-zero states reach resetLiteTnc. State 0 is a login: age-gated
     * users only trigger kids login hooks. Everyone else goes through the full login chain, and
     * then resetLiteTnc runs.
     */
    override fun onLoginStateChanged(state: Int) {
        if (state != 0) {
            if (state == 1) {
                clearUserState(ActionHandler(this, 101))
            }
            return
        }
        if (isUnderAgeGate()) {
            KidsModeLogin.onLogin()
            val kidsLoginService = KidsLoginUtils.getKidsLoginService()
            kidsLoginService?.onLogin()
        } else {
            // Requires a current user whose uid parses as a Long; otherwise this throws before any
            // login work.
            AppLog.setUserId(currentUser!!.getUid().toLong())
            val user = currentUser
            if (user != null) {
                val accountRegion = user.accountRegion
                if (!TextUtils.isEmpty(accountRegion)) {
                    AppLogHeader.put("account_region", accountRegion)
                }
            }
            checkIn()
            // The login callback fires once and is cleared, so a later login does not call it
            // again.
            val callback = loginCallback
            if (callback != null) {
                callback.onLoginSuccess()
                loginCallback = null
            }
            PreLoginService.getInstance().onLoginSuccess()
            ComplianceServices.getAgeGateSettings().onLogin()
            for (listener in loginListeners) {
                listener?.onLogin()
            }
            Task.callInBackground(LoginSyncTask.task)
            val uid = getUid()
            if (!TextUtils.isEmpty(uid)) {
                val key = "new_user_login_time_" + uid
                val keva: Keva = UserCache.keva
                // The first-login time for a uid is written only once; later logins keep the
                // original value.
                if (!keva.contains(key)) {
                    keva.storeLong(key, System.currentTimeMillis())
                }
            }
            ABTestCommonTaskManager.getInstance()?.refresh()
            ABTestCommonTaskManager.getInstance()?.onUidChanged(currentUser?.getUid())
            HomePageServiceImpl.getInstance()?.onUserLogin()
            PushService.createIPushApibyMonsterPlugin(false).updateToken(AppHolder.application, 5)
            SandboxServiceImpl.getInstance().onAccountEvent(SandboxAccountEvent.LOGIN)
            ProtectionServiceImpl.getInstance().updateProtectionUser(ProtectionUserInfo(), false)
            PushService.createIPushApibyMonsterPlugin(false).clearLocalPush()
            FeedPlayNumServiceImpl.getInstance().onLogin()
            // With the flag set, consent is reset and refreshed, and the local consent cache is
            // emptied.
            if (LoginFlowState.resetConsentOnLogin) {
                val consentService = TpcConsentServiceImpl.getInstance()
                consentService.resetConsent()
                consentService.refreshConsent()
                ConsentCache.items.clear()
            }
            if (FeedLoginState.isReady()) {
                AccountEventBus.get().post(AccountEvent("user_login_feed_with_uid", null))
            }
            MainServiceImpl.getInstance().refreshAccountState()
            AccountSyncManager.instance.onLogin()
            FeedLoginState.loginState = 1
        }
        resetLiteTnc()
    }

    /**
     * Preloads preview-mode assets, only for new users in preview mode: the video for the preload
     * key, then the cover image when image preload is on. Every failure, including a null request
     * reaching the !!, is swallowed, so this never throws.
     */
    override fun preloadPreviewModeAssets() {
        if (PreviewModeState.isEnabled() && FeatureFlags.isNewUser()) {
            try {
                val preloadKey = PreviewModeState.getPreloadKey()
                if (preloadKey != null) {
                    FeedPreloadServices.get().getPreloader()
                    // The preload key is used as both values of the request, with a count of 200.
                    VideoPreloader.instance.preload(200, listOf(VideoPreloadRequest(preloadKey, preloadKey)))
                }
                val cover = PreviewModeConfig.config.value.cover
                if (cover != null) {
                    val url = cover.url
                    if (url != null && ImagePreloadSetting.enabled) {
                        val application: Application = AppHolder.application
                        val fetcher: ImageFetcher = ImageFetcherProvider.get()
                        val request = ImageRequest.fromUri(url)
                        val fetchResult: ImageFetchResult? = if (request != null) fetcher.prefetch(request, application) else null
                        fetchResult!!.subscribe(EmptyImageSubscriber(), DirectExecutor.instance)
                    }
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * The same load as getCurrentUser's lazy branch, but not subject to UserLoadGate. It lets a
     * chosen thread force the load and wake any thread waiting in getCurrentUser.
     */
    override fun loadUser() {
        synchronized(lock) {
            if (!userLoaded) {
                currentUser = UserCache.loadUser()
                userLoaded = true
                (lock as Object).notifyAll()
            }
        }
    }

    override fun getPreviewModeLoginTask(): Task<Boolean> {
        return PreviewModeLoginChecker.instance.resultTask
    }

    override fun isLoginGuideEnabled(): Boolean {
        return !LoginFlowState.loginGuideDisabled && LoginGuideSetting.group.value == 1
    }

    /**
     * Second version of the edit age gate, launched through the activity result registry. It
     * returns true only when the age gate manager exists and is enabled and the top activity is a
     * FragmentActivity. toIntOrNull is used, so non-numeric strings become not-minor or -1 instead
     * of throwing. Example: ageGateAction "x" gives isMinor false.
     */
    override fun startAgeGateEditV2(
        enterMethod: String?,
        ageGateAction: String?,
        birthdayState: String?,
        title: String?,
        content: String?,
        confirmText: String?,
        minDate: String?,
        maxDate: String?,
        ageGateSubAction: String?,
        birthday: String?,
        fromSettings: Boolean,
    ): Boolean {
        val ageGateManager = ServiceFinder.getService(IPNSAgeGateManagerV2::class.java, false, 14) as IPNSAgeGateManagerV2?
        if (ageGateManager != null && ageGateManager.isEnabled()) {
            val topActivity = ActivityStack.getTopActivity()
            if (topActivity is FragmentActivity) {
                var hasBirthday = "0"
                if (birthdayState == "0" || ageGateAction == "1") {
                    hasBirthday = "1"
                }
                val isMinor = ageGateAction != null && ageGateAction.toIntOrNull() == 2
                val params = hashMapOf(
                        "enter_method" to enterMethod,
                        "has_birthday" to hasBirthday,
                        "user_type" to "edit"
                )
                val baseParams = AgeGateBaseParams(params)
                val subAction = ageGateSubAction?.toIntOrNull() ?: -1
                val state = birthdayState?.toIntOrNull() ?: -1
                val uiConfig = EditAgeGateUiConfig(title, content, confirmText, minDate, maxDate, subAction, birthday, state,
                        fromSettings, isMinor)
                val config = EditAgeGateConfig(baseParams, uiConfig)
                topActivity.activityResultRegistry.register("edit_age_gate_v2", EditAgeGateContract(),
                        EditAgeGateResultCallback(this, topActivity)).launch(config)
                return true
            }
            return false
        }
        return false
    }

    /**
     * Fallback for launch-time account handling. It reads the resume schema and panel flag
     * straight from the shared store of the top activity, and with no top activity it skips both
     * and leaves firstLaunchPending. It always schedules a user refresh and a config refresh after
     * 3000 ms, each at most once per process because of the DelayedRefreshFlags checks.
     */
    fun restoreAccountState() {
        val activity = ActivityStack.getTopActivity()
        if (activity != null) {
            val needResume = SharedStoreProvider.get(activity, "").get("account_need_resume")
            if ((if (needResume is Boolean) needResume else null) == true) {
                val schemaValue = SharedStoreProvider.get(activity, "").get("account_resume_schema")
                val schema = if (schemaValue is String) schemaValue else null
                if (!TextUtils.isEmpty(schema)) {
                    SchemaRouter.openSchema(null, null, schema)
                }
            }
            val store: SharedStore = SharedStoreProvider.get(activity, "")
            val showPanel = store.get("show_account_panel")
            if ((if (showPanel is Boolean) showPanel else null) == true) {
                store.put(false, "show_account_panel")
                // Like checkLoginOnLaunch, the flag is cleared before showing, and the panel needs
                // firstLaunchPending.
                if (firstLaunchPending) {
                    showLoginPanel(null, false, 0, null, null, null, false, 0, false, false)
                }
            }
            firstLaunchPending = false
        }
        if (!DelayedRefreshFlags.userRefreshScheduled) {
            DelayedRefreshFlags.userRefreshScheduled = true
            Task.delay(3000L).continueWith(UserRefreshContinuation(false), ExecutorProvider.getExecutor(), null)
        }
        if (!DelayedRefreshFlags.configRefreshScheduled) {
            DelayedRefreshFlags.configRefreshScheduled = true
            Task.delay(3000L).continueWith(ConfigRefreshContinuation.instance, ExecutorProvider.getExecutor(), null)
        }
    }

    /**
     * Clears the user first, so listeners and services called later see a logged-out state. It
     * notifies kids or regular logout paths, syncs cookies, and tells each listener; one
     * listener's exception does not stop the rest. It updates the logout log and many dependent
     * services, and calls onFinish last.
     */
    fun clearUserState(onFinish: () -> Unit) {
        setCurrentUser(null)
        AppLog.setUserId(0L)
        if (KidsModeState.isKidsMode()) {
            val kidsLoginService = KidsLoginUtils.getKidsLoginService()
            kidsLoginService?.onLogout()
        } else {
            if (ConsentRegion.isConsentRequired()) {
                TpcConsentServiceImpl.getInstance().refreshConsent()
            }
            val mainLooper = Looper.getMainLooper()
            // Regular logout cleanup is posted to the main looper instead of run inline.
            SafeHandler(mainLooper).post(LogoutCleanupTask.task)
        }
        try {
            CookieSyncManager.getInstance().sync()
        } catch (e: Throwable) {
        }
        for (listener in loginListeners) {
            if (listener != null) {
                try {
                    listener.onLogout()
                } catch (e: Exception) {
                }
            }
        }
        val repo: Keva = KevaImpl.getRepo("user_logout_log", 0)
        val lastTime = repo.getLong("last_time", 0L)
        // 172800000 ms is 48 hours: when the last logout is older than that, the log repo is wiped
        // before the new time is stored.
        if (System.currentTimeMillis() - lastTime > 172800000L) {
            repo.clear()
        }
        repo.storeLong("last_time", System.currentTimeMillis())
        ABTestCommonTaskManager.getInstance()?.refresh()
        ABTestCommonTaskManager.getInstance()?.onUidChanged(null)
        ChatSessionCache.instance.clear()
        SandboxServiceImpl.getInstance().onAccountEvent(SandboxAccountEvent.LOGOUT)
        PushService.createIPushApibyMonsterPlugin(false).updateToken(AppHolder.application, 6)
        ProtectionServiceImpl.getInstance().updateProtectionUser(null, false)
        PushService.createIPushApibyMonsterPlugin(false).clearLocalPush()
        FeedPlayNumServiceImpl.getInstance().onLogout()
        MainServiceImpl.getInstance().refreshAccountState()
        AccountSyncManager.instance.onLogout()
        onFinish.invoke()
    }

    /**
     * Account state is always refreshed; the check-in task is queued only when AccountSyncManager
     * reports not yet synced.
     */
    override fun checkIn() {
        MainServiceImpl.getInstance().refreshAccountState()
        if (AccountSyncManager.instance.isSynced()) {
            return
        }
        Task.call(CheckInTask.task, ExecutorProvider.getExecutor(), null)
    }

    /**
     * May block on a first call from a thread that UserLoadGate does not allow to load, until the
     * user load completes.
     */
    override fun isLogin(): Boolean {
        return getCurrentUser() != null
    }

    /**
     * True when the top activity holds a fragment tagged "native_login_panel" or
     * "save_login_panel".
     */
    override fun isLoginDialogShowing(): Boolean {
        val activity = TopActivityProvider.get()
        if (activity != null) {
            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager.findFragmentByTag("native_login_panel") != null) {
                return true
            }
        }
        val secondActivity = TopActivityProvider.get()
        if (secondActivity != null) {
            val fragmentManager = secondActivity.supportFragmentManager
            if (fragmentManager.findFragmentByTag("save_login_panel") != null) {
                return true
            }
        }
        return false
    }

    /**
     * Builds the logout action for the given reason and a pooled completion action, and queues
     * both as one PairCallable on the executor.
     */
    override fun logout(reason: Int) {
        val logoutAction = LogoutAction(this, reason, 1)
        val onComplete = LogoutActionPool.get(77)
        Task.call(PairCallable(logoutAction, onComplete, 9), ExecutorProvider.getExecutor(), null)
    }

    companion object {

        @JvmField
        var loginHostRef: WeakReference<LoginHost>? = null

        @JvmField
        var loginGuideConsumed: Boolean = false

        @JvmStatic
        fun getInstance(): IAccountService = getInstance(false)

        /**
         * The registry's service is preferred, with allowCache passed through. Without one, a
         * single AccountManager is created under the IAccountService class lock. The null check is
         * repeated inside the lock so racing callers do not build two. Every other accessor in the
         * companion delegates here.
         */
        @JvmStatic
        fun getInstance(allowCache: Boolean): IAccountService {
            val service = ServiceRegistry.getService(IAccountService::class.java, allowCache)
            if (service != null) {
                return service as IAccountService
            }
            if (ServiceRegistry.accountService == null) {
                synchronized(IAccountService::class.java) {
                    if (ServiceRegistry.accountService == null) {
                        ServiceRegistry.accountService = AccountManager()
                    }
                }
            }
            return ServiceRegistry.accountService
        }

        @JvmStatic
        fun getAccountService(): IAccountService = getInstance(false)

        @JvmStatic
        fun getAccountService(allowCache: Boolean): IAccountService = getInstance(allowCache)

        @JvmStatic
        fun getService(): IAccountService = getInstance(false)

        @JvmStatic
        fun get(): IAccountService = getInstance(false)

        @JvmStatic
        fun get(allowCache: Boolean): IAccountService = getInstance(allowCache)

        @JvmStatic
        fun instance(): IAccountService = getInstance(false)

        /**
         * Disables the TT server in the TNC config only when the experiment value is 1.
         * onLoginStateChanged calls it after every state-0 login.
         */
        @JvmStatic
        fun resetLiteTnc() {
            if (AbTestManager.getInstance().getIntValue(31744, "lite_remove_tnc", true, 0) == 1) {
                TncConfigManager.getInstance(AppHolder.application).setServerEnabled(TncServerType.TTSERVER, false)
            }
        }
    }
}
