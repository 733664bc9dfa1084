/*
 * Shows a login dialog whose panels are either one combined panel or two pager pages, with page 0
 * for sign-up and page 1 for login. initLoginPanel builds the panels, picks the start page and
 * reports the show event. onLoginStart and onLoginEnd switch pages, while onLoginClick and
 * onUnsupportedPlatform open login activities through startActivityHooked, often after
 * runAfterConsent. onDismiss resets the shared LoginGuardState flags, removes the sync listener
 * and checks frequency counters to decide whether to request a one-tap login. The close event is
 * reported at most once across onDestroy and onDismiss, guarded by closeTracked.
 */
package com.ss.android.ugc.aweme.login

import shared.AgeGateVisitFlags
import shared.AppContextHolder
import shared.CombinedLoginFlag
import shared.CommonParams
import shared.EventLogger2
import shared.EventParams2
import shared.EventReporter2
import shared.FeedConfigProvider
import shared.FirstLaunchTracker
import shared.HostActivity2
import shared.IntentFactory
import shared.IntentHelper
import shared.LaunchModeCheck
import shared.LaunchState
import shared.LaunchTimer
import shared.LayoutChecker
import shared.LifecycleScope
import shared.LoginGuardState
import shared.LoginIconExp
import shared.LoginLayoutHelper
import shared.LoginOption
import shared.LoginPagerAdapter
import shared.LoginPanelView
import shared.LoginRetryStage
import shared.LoginStateHolder
import shared.LoginTask
import shared.LoginTrack
import shared.MainRunnables
import shared.MovementMethodProvider
import shared.OneTapFrequency
import shared.OneTapStage
import shared.ParamBuilder
import shared.PushAccountScope
import shared.SecLinkExecutor
import shared.ServiceLocator2
import shared.StageTracker
import shared.StageTrackerFinisher
import shared.StringPicker
import shared.TaskExecutor2
import shared.TitleExp
import shared.TpcStage
import shared.TrackerPage
import shared.TwoColorSpan
import shared.ViewInflater

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.router.monitor.RouterPageMonitor
import com.bytedance.tux.icon.TuxIconView
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.changeregionapi.api.IPNSChangeRegionService
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.TpcConsentServiceImpl
import com.ss.android.ugc.aweme.journey.NewUserJourneyService
import com.ss.android.ugc.aweme.login.base.NativeLoginBaseDialog
import com.ss.android.ugc.aweme.login.experiment.GoogleOneTapLooseFrequencySettings
import com.ss.android.ugc.aweme.login.experiment.LoginPanelUIOptimizeExpV2
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.mini_account_impl.MandatoryLoginService
import com.ss.android.ugc.aweme.mini_lobby.tiktok.TikTokLoginServiceImpl
import com.tiktok.lite.go.R

import threading.MainThreadHandler

import java.lang.ref.WeakReference

class NativeLoginDialog : NativeLoginBaseDialog() {

    /**
     * Bound to the main looper. Its queue is cleared in both onDestroy and onDismiss, so no queued
     * message outlives the dialog.
     */
    private val mainHandler = MainThreadHandler(Looper.getMainLooper())

    // Panels
    private val panels: MutableList<LoginPanelView> = mutableListOf()

    // Views
    var tipView: TuxTextView? = null

    /**
     * Passed into the one-tap login request in onDismiss. It is set to null on every onDismiss
     * path that does not request one-tap.
     */
    var pendingAction: (() -> Unit)? = null
    /**
     * Set after the first close report so that a later call to reportCloseEvent does nothing.
     */
    var closeTracked: Boolean = false
    /**
     * Captured in initLoginPanel and read in onDismiss to mark the tracker page dismissed. The
     * weak reference does not keep the activity from being garbage collected.
     */
    var activityRef: WeakReference<HostActivity2>? = null
    /**
     * Set by syncListener and reset to false in initLoginPanel.
     */
    var syncPending = false
    /**
     * -1 means no preset page. Only 0 or 1 is applied, and only when two panels exist.
     */
    var initialPage = -1

    /**
     * Held in a val so the same instance is passed to addSyncListener and removeSyncListener,
     * which lets removal match it.
     */
    val syncListener: () -> Unit = { syncPending = true }

    companion object {
        const val DEFAULT_PAGE = 0

        // Starts the activity through the Helios API hook so the call can be intercepted
        @JvmStatic
        fun startActivityHooked(activity: HostActivity2, intent: Intent) {
            RouterPageMonitor.dispatcher.dispatchActivityOpReached(activity, intent, "Context_startActivity_1")
            IntentHelper.logIntent(intent, activity)
            val hook = HeliosApiHook()
            val args = arrayOf<Any?>(intent)
            val info = ExtraInfo(false, "(Landroid/content/Intent;)V",
                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOanZJbAkhxOEZkzGAmzs4Eib4HRV851")
            // If preInvoke reports an intercept, the real startActivity is skipped and postInvoke
            // receives false. Otherwise the activity is started and postInvoke receives true.
            if (hook.preInvoke(11098, "androidx/fragment/app/FragmentActivity", "startActivity", activity, args, "void", info).intercept) {
                hook.postInvoke(null, 11098, "androidx/fragment/app/FragmentActivity", "startActivity", activity, args, info, false)
                return
            }
            activity.startActivity(intent)
            hook.postInvoke(null, 11098, "androidx/fragment/app/FragmentActivity", "startActivity", activity, args, info, true)
        }
    }

    override fun getDialogType(): String = "login_dialog"

    override fun onLoginClick(method: String) {
        // Records the method and an attempt flag in shared state. onDismiss resets
        // hasLoginAttempt.
        LoginGuardState.lastLoginMethod = method
        LoginGuardState.hasLoginAttempt = true
        // When the combined flow is on, a "username" click opens the phone screen after consent
        // instead of using the base handling.
        if (method == "username" && CombinedLoginFlag.isEnabled()) {
            // Returns early with no activity, so no consent request is made.
            activity ?: return
            runAfterConsent {
                val hostActivity = activity ?: return@runAfterConsent
                startActivityHooked(hostActivity, IntentFactory.createPhone(hostActivity))
            }
            return
        }
        super.onLoginClick(method)
    }

    override fun isRegisterMode(): Boolean {
        // A single combined panel is never register mode, whatever the pager position.
        if (CombinedLoginFlag.isEnabled() && panels.size == 1) return false
        val pager = getPager()
        // Register mode means the pager is on page 0, the panel bound with true. After
        // onLoginStart moves to page 1 this returns false.
        return pager != null && pager.currentItem == DEFAULT_PAGE
    }

    override fun onUnsupportedPlatform() {
        val hostActivity = activity ?: return
        // Runs LoginTask on the SecLinkExecutor executor before choosing which screen to open.
        TaskExecutor2.executeVoidSimple(LoginTask.instance, SecLinkExecutor.executor(), null)
        if (CombinedLoginFlag.isEnabled()) {
            startActivityHooked(hostActivity, IntentFactory.createCombined(hostActivity, Bundle()))
        } else if (isRegisterMode()) {
            startActivityHooked(hostActivity, IntentFactory.createRegister(hostActivity))
        } else {
            startActivityHooked(hostActivity, IntentFactory.createLogin(hostActivity, Bundle()))
        }
        // isRegisterMode is evaluated again here. Nothing above changes the pager, so it matches
        // the branch taken.
        EventReporter2.reportClick(
            getLoginViewModel()?.aweme,
            isRegisterMode(),
            this,
            LinkedHashMap(mapOf("dialog_type" to getDialogParams().dialogType)).apply { putAll(buildPanelParams()) }
        )
    }

    override fun clearViews() {
        super.clearViews()
        tipView = null
    }

    override fun onLoginStart() {
        // Page 1 is the login panel. Only the visible panel's recycler keeps nested scrolling, and
        // requestLayout re-measures the view for the switch.
        getPager().setCurrentItem(1)
        LaunchState.lastClick = "click_login"
        panels.getOrNull(0)?.recyclerView()?.isNestedScrollingEnabled = false
        panels.getOrNull(1)?.recyclerView()?.isNestedScrollingEnabled = true
        this.view?.requestLayout()
        reportSwitchPanel(true)
    }

    override fun onLoginEnd() {
        // In combined mode the sign-up action logs click_sign_up, opens the login screen after
        // consent, and then dismisses the dialog instead of switching pages.
        if (CombinedLoginFlag.isEnabled() && panels.size == 1) {
            EventLogger2.logEvent("click_sign_up", EventParams2().apply {
                put("panel_type", "combined"); put("login_panel_type", "combined_login"); put("enter_method", "sign_up")
            }.params)
            runAfterConsent {
                val hostActivity = activity ?: return@runAfterConsent
                startActivityHooked(hostActivity, IntentFactory.createLogin(hostActivity, Bundle()))
                dismissAllowingStateLoss()
            }
            return
        }
        // Returns to the sign-up page and mirrors onLoginStart's scrolling and reporting with the
        // flags reversed.
        getPager().setCurrentItem(DEFAULT_PAGE)
        LaunchState.lastClick = "click_register"
        panels.getOrNull(0)?.recyclerView()?.isNestedScrollingEnabled = true
        panels.getOrNull(1)?.recyclerView()?.isNestedScrollingEnabled = false
        this.view?.requestLayout()
        reportSwitchPanel(false)
    }

    override fun initLoginPanel() {
        super.initLoginPanel()
        val ctx = context
        if (ctx != null) {
            // Clearing first means a repeated init replaces the panels instead of adding to them.
            panels.clear()

            // Combined mode builds one fully configured panel. Otherwise two panels are built,
            // with only the boolean passed to bindArguments differing between them.
            if (CombinedLoginFlag.isEnabled()) {
                panels.add(LoginPanelView(ctx).apply {
                    useNewLayout = LoginPanelUIOptimizeExpV2.isNewUi()
                    val isFirstLaunch = LaunchState.launchType == "first_launch"
                    val args = mArguments ?: Bundle()
                    isCombinedPanel = true
                    ServiceLocator2.getService(IPNSChangeRegionService::class.java, false, 14)
                        ?.takeIf { it.isChangeRegionEnabled() }?.showChangeRegion()
                    recyclerView().viewTreeObserver.addOnGlobalLayoutListener(LoginLayoutHelper.layoutListener)
                    showDivider = false
                    googleOption = LoginOption(
                        R.drawable.kv,
                        StringPicker.pick(R.string.au5, R.string.au6),
                        R.drawable.kv, "google"
                    )
                    phoneOption = LoginOption(
                        R.drawable.ks,
                        StringPicker.pick(R.string.ave, R.string.avf),
                        R.drawable.kt, "phone_or_email"
                    )
                    // The disclaimer flag is true only when the region service exists and reports
                    // region change as enabled.
                    setPrivacyDisclaimer(
                        ServiceLocator2.getService(IPNSChangeRegionService::class.java, false, 14)
                            ?.isChangeRegionEnabled() == true
                    )
                    initViews()
                    val privacyTextView = privacyText()
                    val hostActivity: HostActivity2? = context as? HostActivity2
                    val themeColor = AppContextHolder.app.resources.getColor(R.color.p0)
                    val labelColor = AppContextHolder.app.resources.getColor(R.color.ly)
                    if (hostActivity != null) {
                        val privacyPrefix = hostActivity.getString(R.string.cs1)
                        val privacyLink = hostActivity.getString(R.string.cs0)
                        val privacyLabel = privacyPrefix + " " + privacyLink
                        val spannable = SpannableStringBuilder(privacyLabel)
                        // The link's position inside the joined label sets the span range. For
                        // example, prefix "ab" and link "cd" give the label "ab cd", start 3 and
                        // end 5.
                        val start = privacyLabel.indexOf(privacyLink)
                        // If the link text is not found, plain text is shown with no span and no
                        // movement method.
                        if (start < 0) {
                            privacyTextView.text = privacyLabel
                        } else {
                            val twoColorSpan = TwoColorSpan(themeColor, labelColor)
                            // Any error from setSpan is swallowed, and the spannable is still
                            // assigned below.
                            try {
                                spannable.setSpan(twoColorSpan, start, privacyLink.length + start, 34)
                            } catch (th: Throwable) {
                            }
                            privacyTextView.text = spannable
                            // A highlight color of 0 means tapping the linked span draws no
                            // highlight.
                            privacyTextView.highlightColor = 0
                            privacyTextView.movementMethod = MovementMethodProvider.get()
                        }
                    }
                    privacyText().setOnClickListener { _ -> reportClickEvent("click_agreement_button") }
                    // The combined panel receives its arguments through applyArguments with false.
                    // The two-tab panels use bindArguments.
                    applyArguments(args, false, isFirstLaunch)
                    setupRecycler(recyclerView())
                    parentDialog = this@NativeLoginDialog
                })
            } else {
                panels.add(LoginPanelView(ctx).apply {
                    useNewLayout = LoginPanelUIOptimizeExpV2.isNewUi()
                    val isFirstLaunch = LaunchState.launchType == "first_launch"
                    bindArguments(mArguments ?: Bundle(), true, isFirstLaunch)
                    parentDialog = this@NativeLoginDialog
                })
                panels.add(LoginPanelView(ctx).apply {
                    useNewLayout = LoginPanelUIOptimizeExpV2.isNewUi()
                    val isFirstLaunch = LaunchState.launchType == "first_launch"
                    bindArguments(mArguments ?: Bundle(), false, isFirstLaunch)
                    parentDialog = this@NativeLoginDialog
                })
            }

            // The adapter reads this dialog's panels, so it is set only after the list is filled.
            getPager().setAdapter(LoginPagerAdapter(this))
            // One panel always starts on page 0. With two panels, initialPage is applied only when
            // it is 0 or 1, so the default -1 leaves the adapter's own position.
            if (panels.size == 1) getPager().setCurrentItem(0)
            else if (initialPage == 0 || initialPage == 1) getPager().setCurrentItem(initialPage)
        }

        StageTracker.mark("onViewCreated")
        // The show event carries dialog_type plus the panel type params from buildPanelParams.
        EventReporter2.reportShow(getLoginViewModel()?.aweme, isRegisterMode(), LifecycleScope.isActive(this), this, LinkedHashMap(mapOf("dialog_type" to getDialogParams().dialogType)).also { it.putAll(buildPanelParams()) })
        // Passes 0 on a first launch and 1 otherwise.
        FirstLaunchTracker.track(if (LaunchState.launchType != "first_launch") 1 else 0)
        LaunchState.lastClick = if (isRegisterMode()) "click_register" else "click_login"
        FeedConfigProvider.dialogTracker().markShown(TrackerPage.NATIVE_LOGIN_DIALOG)
        activityRef = WeakReference<HostActivity2>(FeedConfigProvider.dialogTracker().currentActivity())
        LoginGuardState.isLoginPanelShown = true

        val consentService = TpcConsentServiceImpl.getInstance()
        // The mandatory one-tap request is skipped only when the consent service exists,
        // isHungaryRegion is true, and either a user journey is active or TpcStage is 0.
        val shouldSkipPopup = consentService != null && consentService.isHungaryRegion()
            && (NewUserJourneyService.getInstance().isJourneyActive() || TpcStage.current() == 0)
        if (!shouldSkipPopup) {
            mArguments?.let { args ->
                if (args.getBoolean("is_mandatory_login", false) && OneTapFrequency.shouldShow()) {
                    val params = ParamBuilder.createParams(385)
                    LoginTrack.trackPanel("google", "normal_pannel")
                    LoginStateHolder.instance.requestLogin(true, false, params) { didLogin: Boolean ->
                        if (didLogin) dismissAllowingStateLoss()
                    }
                }
            }
        }

        val dualSim = TikTokLoginServiceImpl.getInstance()
        if (dualSim.isDualUser()) {
            if (dualSim.isLoginValid()) {
                // getOrNull lets this also run with a single combined panel, where the second call
                // does nothing.
                panels.getOrNull(0)?.setMode(1)
                panels.getOrNull(1)?.setMode(1)
            }
            val svc = TikTokLoginServiceImpl.getInstance()
            if (svc.isDualUser()) svc.addSyncListener(syncListener)
            if (syncPending) {
                syncPending = false
            }
        }
    }

    fun reportSwitchPanel(isLogin: Boolean) {
        EventLogger2.logEvent("switch_login_pannel_type", HashMap<String?, String?>().apply {
            putAll(EventParams2().params)
            putAll(CommonParams.params())
            put("switch_to", if (isLogin) "login" else "sign_up")
            putAll(buildPanelParams())
        })
    }

    fun reportCloseEvent() {
        val isLoggedIn = AccountManager.getAccountService()?.isLogin() == true
        // No close event is sent once the user is logged in.
        if (isLoggedIn) return
        // Prevents a second event when both onDismiss and onDestroy call this.
        if (closeTracked) return
        EventReporter2.reportClose(getLoginViewModel()?.aweme, isRegisterMode(), this, LinkedHashMap(mapOf("dialog_type" to getDialogParams().dialogType)).also { it.putAll(buildPanelParams()); it.putAll(mapOf("close_method" to "click_close_button")); })
        closeTracked = true
    }

    fun buildPanelParams(): Map<String, String> {
        // Examples: combined gives combined_login/combined; two tabs on page 0 give
        // signup/dual_tab; two tabs on page 1 give login/dual_tab.
        val m = CombinedLoginFlag.isEnabled()
        return mapOf(
            "login_panel_type" to (if (m) "combined_login" else if (isRegisterMode()) "signup" else "login"),
            "panel_type" to (if (m) "combined" else "dual_tab")
        )
    }

    fun runAfterConsent(action: () -> Unit) {
        val hostActivity = activity ?: return
        val svc = TpcConsentServiceImpl.getInstance()
        // If the consent service accepts the request by returning true, the action is handed to it
        // as a callback and is not run here. If the service is missing or returns false, the
        // action runs right away.
        if (svc?.requestConsent(hostActivity, true) { action() } == true) return
        action()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records the creation time in shared launch timing state.
        LaunchTimer.startTime = System.currentTimeMillis()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Chooses layout qg when the optimized UI experiment is on, otherwise qf.
        return ViewInflater.inflate(inflater, if (LoginPanelUIOptimizeExpV2.isOptimized()) R.layout.qg else R.layout.qf, container, false)
    }

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        reportCloseEvent()
    }

    override fun onDestroyView() { super.onDestroyView(); clearViews() }

    override fun onDismiss(dialog: DialogInterface) {
        mainHandler.removeCallbacksAndMessages(null)
        LoginGuardState.isLoginPanelShown = false
        LoginGuardState.hasLoginAttempt = false
        val svc = TikTokLoginServiceImpl.getInstance()
        if (svc.isDualUser()) svc.removeSyncListener(syncListener)
        var oneTapShown = false
        // Marks the page dismissed only if the activity captured at init is still reachable.
        activityRef?.get()?.let { FeedConfigProvider.dialogTracker().markDismissed(TrackerPage.NATIVE_LOGIN_DIALOG, it) }
        super.onDismiss(dialog)

        // A mandatory-login dialog or an active user journey skips the one-tap decision and only
        // clears pendingAction.
        val isMandatory = mArguments?.getBoolean("is_mandatory_login", false) == true
        if (!isMandatory && !NewUserJourneyService.getInstance().isJourneyActive()) {
            val mandatorySvc = MandatoryLoginService.getInstance()
            // One-tap is considered when the scope is not mandatory (or the service is missing),
            // or when OneTapStage or TpcStage is 2, 3 or 4.
            if (mandatorySvc?.isMandatory(PushAccountScope.loginScope) != true
                || OneTapStage.current() == 2 || OneTapStage.current() == 3 || OneTapStage.current() == 4
                || TpcStage.current() == 2 || TpcStage.current() == 3 || TpcStage.current() == 4) {

                // Reset first. It becomes true again only if the prompt is requested below.
                OneTapFrequency.isShown = false
                var shouldShow = true
                val now = OneTapFrequency.currentTime()
                val lifetimeTriggerCount = OneTapFrequency.prefs().getInt("lifetime_trigger_count", 0)
                val timestamps = OneTapFrequency.timestamps(now)
                // Post-privacy stages use the loose interval schedule. All other stages use the
                // strict caps below.
                val isPostPrivacy = OneTapStage.current() == 3 || OneTapStage.current() == 4 || TpcStage.current() == 3 || TpcStage.current() == 4 || LoginRetryStage.current() == 2 || LoginRetryStage.current() == 3

                if (!isPostPrivacy) {
                    // Strict mode blocks the prompt for good after three lifetime triggers.
                    if (lifetimeTriggerCount >= 3) {
                        shouldShow = false
                    } else {
                        // Strict mode also blocks when the last timestamp is within
                        // intervalMillis(1) of now, or when two or more timestamps are recorded.
                        val t = timestamps.lastOrNull() as Long?
                        if (t != null && now - t < OneTapFrequency.intervalMillis(1) || timestamps.size >= 2) shouldShow = false
                    }
                } else if (lifetimeTriggerCount != 0) {
                    // Reached only in post-privacy stages with at least one earlier trigger. With
                    // zero triggers, shouldShow stays true.
                    val t = timestamps.lastOrNull() as Long?
                    if (t != null) {
                        val days = (GoogleOneTapLooseFrequencySettings.lazyConfig.value as GoogleOneTapLooseFrequencySettings.Config?)?.intervalDays
                        // Configured intervals are used only if the list is non-empty and every
                        // entry is positive. For example, [1, 0, 7] falls back to the defaults.
                        val intervalDays = if (days.isNullOrEmpty() || !days.all { it > 0 }) GoogleOneTapLooseFrequencySettings.defaultIntervals else days
                        // The index is lifetimeTriggerCount - 1, capped at the last entry. With 3
                        // intervals, a count of 1 gives index 0 and a count of 5 gives index 2.
                        val count = if (lifetimeTriggerCount - 1 > intervalDays.size - 1) intervalDays.size - 1 else lifetimeTriggerCount - 1
                        // The prompt is blocked while the time since the last trigger is shorter
                        // than the selected interval.
                        if (now - t < OneTapFrequency.intervalMillis(intervalDays[count])) shouldShow = false
                    }
                }

                // The one-tap request receives pendingAction's invocation, and a successful login
                // dismisses the dialog.
                if (shouldShow) {
                    OneTapFrequency.isShown = true
                    oneTapShown = true
                    LoginTrack.trackPanel("google", "normal_pannel")
                    LoginStateHolder.instance.requestLogin(false, false, { pendingAction?.invoke() }) { didLogin: Boolean ->
                        if (didLogin) dismissAllowingStateLoss()
                    }
                } else {
                    // pendingAction is cleared because no one-tap request will run it.
                    pendingAction = null
                }
            } else {
                pendingAction = null
            }
        } else {
            pendingAction = null
        }

        // Only state 1 moves to 2. Other states are left unchanged.
        if (StageTracker.state == 1) StageTracker.state = 2
        dismissListener?.onDialogDismissed(this)
        // The no-action callback fires only when no one-tap prompt was requested.
        if (!oneTapShown) dismissListener?.onNoAction()
        reportCloseEvent()
        uiHandler.post(MainRunnables.dismissRunnable)
        StageTrackerFinisher.reset()
    }

    override fun onResume() {
        super.onResume()
        // Acts only when a redirect is pending, the fragment is active and the host is
        // SignUpActivity. The host is finished 500 ms later.
        if (AgeGateVisitFlags.pendingRedirect && LifecycleScope.isActive(this) && activity is SignUpActivity) {
            MainThreadHandler().postDelayed({
                activity?.finish()
            }, 500L)
            // Cleared right away so later resumes do not schedule another finish.
            AgeGateVisitFlags.pendingRedirect = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var useNavbarIcon = false
        // When login is disabled, the UI options are not read and useNavbarIcon stays false.
        if (!PushAccountScope.isLoginDisabled) {
            if ((LoginPanelUIOptimizeExpV2.lazyUiOpt.value as LoginPanelUIOptimizeExpV2.LoginPanelUiOpt?)?.radiusOpt == true) {
                mView?.setBackgroundResource(R.drawable.a6i)
            }
            useNavbarIcon = (LoginPanelUIOptimizeExpV2.lazyUiOpt.value as LoginPanelUIOptimizeExpV2.LoginPanelUiOpt?)?.navbarIconAdjust == true
        }
        if (useNavbarIcon) {
            // The icon changes apply only to non-mandatory dialogs.
            if ((mArguments?.getBoolean("is_mandatory_login", false) ?: false).not()) {
                // closeIcon is looked up once and cached. It then gets the question-mark icon and
                // help behavior, while the help icon gets close behavior.
                val icon = closeIcon ?: mView?.findViewById<TuxIconView>(R.id.d3h).also { closeIcon = it }
                icon?.apply {
                    setIconRes(R.raw.icon_question_mark_circle_ltr)
                    setTintColorRes(R.attr.tn)
                    setupHelpButton(this)
                }
                getHelpIcon()?.apply {
                    setIconRes(2131102460)
                    setTintColorRes(R.attr.tk)
                    setupCloseButton(this)
                }
            }
        }

        if (tipView == null) tipView = mView?.findViewById<TuxTextView>(R.id.cs5)
        // The tip appears only when the fragment is active, LoginIconExp equals 1, and either the
        // launch mode check is off or TitleExp is true.
        if (LifecycleScope.isActive(this)
            && (LoginIconExp.lazyFlag.value as Number).toInt() == 1
            && (!LaunchModeCheck.isEnabled() || TitleExp.lazyFlag.value as Boolean)
        ) {
            // Moves the help icon from end alignment to start alignment to make room for the tip.
            val helpIcon = getHelpIcon()!!
            (helpIcon.layoutParams as RelativeLayout.LayoutParams).apply { removeRule(RelativeLayout.ALIGN_PARENT_END); addRule(RelativeLayout.ALIGN_PARENT_START) }.also { helpIcon.layoutParams = it }
            tipView!!.setVisibility(View.VISIBLE)
            var needIconFlag = "0"
            // Non-compact screens show es7 and report need_icon "1". Compact screens show es6 and
            // report "0".
            if (!LayoutChecker.isCompactScreen(context)) {
                needIconFlag = "1"
                tipView!!.setText(context?.getString(R.string.es7))
            } else {
                tipView!!.setText(context?.getString(R.string.es6))
            }
            // The tap reports a click with need_icon, then triggers whatever click behavior
            // closeIcon currently holds.
            tipView!!.setOnClickListener { _ ->
                EventReporter2.reportClick(getLoginViewModel()?.aweme, isRegisterMode(), this,
                    LinkedHashMap(buildPanelParams()).also { it["need_icon"] = needIconFlag })
                closeIcon?.performClick()
            }
        } else {
            // The tip is hidden whenever any of the show conditions fails.
            tipView!!.setVisibility(View.GONE)
        }
    }
}
