/*
 * Runs one age-gate page: the user enters a birth date or picks an age range, and a verification
 * result decides where the login or sign-up flow goes next. Setup in onCreate and onViewCreated
 * reads flags from the arguments bundle. Those flags pick one of two layouts and one of three
 * input widgets, then wire the button, the observers and the coroutine jobs. Results from
 * LoginViewModel's verificationResult feed onVerificationResult, which logs the outcome. It then
 * either shows a toast, dialog or bottom sheet, or calls onVerificationSuccess, which routes to
 * the next page or starts a third-party, email or SMS login. Every page change goes through
 * navigate() with a Bundle holding current_scene and next_page, and most decisions re-read
 * currentPage and platform() from the arguments on each call.
 */
package com.ss.android.ugc.aweme.account.login.v2.ui.v2

import X.ActionButton
import X.ActionCallback
import X.AgeGateCallback
import X.AgeGateCollectJob
import X.AgeGateEvent
import X.AgeGateEventLogger
import X.AgeGateFlowJob
import X.AgeGateLifecycleObserver
import X.AgeGatePage
import X.AgeGateScene
import X.AgeGateTracker
import X.AgeGateVisitFlags
import X.AgePicker
import X.ArgsEncoder
import X.BackgroundExecutor
import X.ClickableSpanBinder
import X.ConfirmPopupCallback
import X.ConfirmPopupResult
import X.CoroutineLauncher
import X.DateBoundListener
import X.DatePicker
import X.DatePickerSwitchView
import X.DateRangeHelper
import X.DateSelectionListener
import X.DensityUtils
import X.DialogBuilder
import X.DialogButtonBinder
import X.DialogConfigurer
import X.DialogShower
import X.DimenResolver
import X.EmailLoginCallback
import X.EmailLoginHelper
import X.ChainedEventParams
import X.FragmentActivity2
import X.IconSpec
import X.KidsModeResult
import X.LifecycleRegistry2
import X.LifecycleScopeProvider
import X.LiveDataObserver
import X.LoadingButton
import X.LoginStateHolder
import X.NetworkErrorResult
import X.NoOpClickListener2
import X.PageConfig
import X.PopupActionCallback
import X.PushAccountScope
import X.RangeFeatureFlag
import X.RangeSelectionListener
import X.RangeSupportCheck
import X.ScreenTimeSuccess
import X.SkipLoginCheck
import X.StoreAgeObserverJob
import X.StoreAgeVerificationJob
import X.ThemeAttrResolver
import X.ToastBuilder
import X.ToastOrDialogType
import X.UnderageResult
import X.UserCacheHelper
import X.UserInfo
import X.VerificationErrorResult
import X.VerificationErrorResultB
import X.VerificationErrorResultC
import X.VerificationFailResult
import X.VerificationResult
import X.ViewModelScopes

import Y.ArgClickListener
import Y.CallbackClickListener
import Y.FragmentClickListener

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.bytedance.keva.KevaImpl
import com.bytedance.tux.icon.TuxIconView
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.sheet.sheet.TuxSheet
import com.ss.android.ugc.aweme.account.login.v2.fragments.BaseI18nLoginFragment
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.TpcConsentServiceImpl
import com.ss.android.ugc.aweme.journey.PreLoginService
import com.ss.android.ugc.aweme.login.viewmodel.LoginViewModel
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.tiktok.lite.go.R

import java.util.Calendar

import agegate.FeatureFlags

class NewAgeGateFragmentV2 : BaseI18nLoginFragment() {

    /**
     * Only read by resetFeatureFlags, which hands it to FeatureFlags when it is non-null; nothing
     * shown here assigns it.
     */
    var ageGateCallback: AgeGateCallback? = null
    /**
     * Filled from the "disable_back" argument in onCreate. When true, the page config hides going
     * back and onBackPressed consumes the press.
     */
    var disableBack: Boolean = false
    /**
     * Filled from the "watch_now" argument in onCreate. When true it turns off the range picker,
     * keeps the terms text hidden, and makes onVerificationSuccess call
     * UserCacheHelper.notifyAgeVerified at the end.
     */
    var watchNow = false
    /**
     * Decided once in onViewCreated. It selects the range-style UI, sets sourceTag to "range", and
     * lets a skip-login success save pendingRequestKey through DateRangeHelper.
     */
    var rangeMode: Boolean = false
    var userInfo: UserInfo? = null

    val pageLazy: Lazy<Int> = lazy { arguments?.getInt("current_page") ?: AgeGatePage.NONE.value }

    /**
     * Starts empty. It is sent with every result log and to PreLoginService and FeatureFlags, but
     * DateRangeHelper.saveKey only receives it when it is non-empty.
     */
    var pendingRequestKey: String = ""
    /**
     * Stays empty unless range mode is chosen. Both the page-show log and the result logs carry
     * it.
     */
    var sourceTag: String = ""
    /**
     * Registered in onCreate and unregistered in onDestroy, so it is attached only while the
     * fragment instance exists.
     */
    val lifecycleObserver = AgeGateLifecycleObserver(this)

    /**
     * Scoped to this fragment, so a recreated view gets the same ViewModel and its pending
     * verification result.
     */
    val loginViewModelLazy: Lazy<LoginViewModel> = lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    val storeAgeViewModelLazy: Lazy<StoreAgeHeadlessVerificationVM> = lazy {
        ViewModelProvider(this).get(StoreAgeHeadlessVerificationVM::class.java)
    }

    /**
     * Parses the "current_page" argument again on every access, and falls back to NONE when there
     * are no arguments or no such key.
     */
    val currentPage: AgeGatePage
        get() {
            val page = arguments?.getInt("current_page") ?: AgeGatePage.NONE.value
            return AgeGatePage.fromValue(page)
        }

    fun isSkipLogin(): Boolean = currentPage == AgeGatePage.AGE_GATE_SKIP_LOGIN

    fun platform(): String? = arguments?.getString("platform")

    /**
     * requireView throws when no view exists, so call this only between view creation and
     * onDestroyView.
     */
    fun datePicker(): DatePicker = requireView().findViewById(R.id.b6o)

    fun loadingButton(): LoadingButton = requireView().findViewById(R.id.cpe)

    /**
     * Returns null when the view or either nested id is missing, so every caller uses safe calls.
     */
    fun headerText(): TuxTextView? {
        return view?.findViewById<View>(R.id.ala)
            ?.findViewById(R.id.aox)
    }

    /**
     * True only when the range feature flag is on, the page is not skip-login and watchNow is
     * false. It also picks the layout in getLayoutRes, so the id al5 is cast to AgePicker or
     * DatePickerSwitchView to match.
     */
    fun shouldShowRange(): Boolean {
        if (RangeFeatureFlag.isEnabled() && !isSkipLogin()) {
            return !watchNow
        }
        return false
    }

    /**
     * Ends the skip-login flow on a non-success outcome with result_code 1, while the success path
     * in onVerificationSuccess sends -1.
     */
    fun finishSkipFlow() {
        val nextBundle = Bundle().apply {
            putInt("current_scene", AgeGateScene.SIGN_UP.value)
            putInt("next_page", AgeGatePage.FINISH.value)
            putInt("result_code", 1)
        }
        navigate(nextBundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AgeGateEventLogger.markStep(1)
        LifecycleRegistry2.register(lifecycleObserver, false)
        // Read here, before any view exists, because createPageConfig and getLayoutRes depend on
        // these flags.
        disableBack = arguments?.getBoolean("disable_back", false) ?: false
        watchNow = arguments?.getBoolean("watch_now", false) ?: false
        AgeGateEventLogger.logEvent(currentPage, AgeGateEvent.ON_CREATE, true, null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PushAccountScope.mark("AgeGateFragment.onViewCreated")
        AgeGateEventLogger.logEvent(currentPage, AgeGateEvent.ON_VIEW_CREATED, true, null, null)
        AgeGateEventLogger.markStep(2)
        AgeGateVisitFlags.shown = true

        val lb = loadingButton()
        // The button starts disabled, and nothing in this method enables it again.
        lb.isEnabled = false

        // If SkipLoginCheck says a range is required, range mode is on. Otherwise it is on only
        // when shouldShowRange holds and no lower bound is stored. Example: flag on, a normal
        // sign-up page, watchNow false and no stored bound gives range mode; the same page with a
        // stored bound gives the date picker.
        rangeMode = if (!SkipLoginCheck.shouldUseRange(isSkipLogin())) {
            if (shouldShowRange()) !DateRangeHelper.hasLowerBound() else false
        } else {
            true
        }

        // Range mode hides the date picker and its header and shows one of the two widgets under
        // al5.
        if (rangeMode) {
            sourceTag = "range"
            view.findViewById<View>(R.id.ala)
                ?.findViewById<TextView>(R.id.aoy)
                ?.setText(R.string.d8s)
            headerText()?.text = ""
            headerText()?.visibility = View.GONE
            datePicker().visibility = View.GONE
            // The AgePicker is used with the range layout, and the switch view with the plain
            // layout.
            if (shouldShowRange()) {
                view.findViewById<AgePicker>(R.id.al5)?.apply {
                    visibility = View.VISIBLE
                    listener = RangeSelectionListener(this@NewAgeGateFragmentV2)
                }
            } else {
                view.findViewById<DatePickerSwitchView>(R.id.al5)?.apply {
                    visibility = View.VISIBLE
                    listener = DateSelectionListener(this@NewAgeGateFragmentV2)
                }
                // Place the button below the range selector instead of the hidden date picker
                val lp = lb.layoutParams
                if (lp is RelativeLayout.LayoutParams) {
                    lp.removeRule(RelativeLayout.BELOW)
                    lp.addRule(RelativeLayout.BELOW, R.id.al5)
                }
            }
        } else {
            // Pre-selects the date exactly one year before today, e.g. a 15 March of this year
            // becomes 15 March of last year.
            datePicker().setSelectedDate(Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.time)
            datePicker().listener = DateBoundListener(this)
            // A stored lower bound is applied only when range support is on, which limits how
            // early a date can be picked.
            if (RangeSupportCheck.isEnabled() && DateRangeHelper.hasLowerBound()) {
                val lower = DateRangeHelper.getLowerBound()
                datePicker().setLowerBoundDate(lower)
            }
            view.findViewById<View>(R.id.ala)
                ?.findViewById<TextView>(R.id.aoy)
                ?.setText(R.string.av5)
            headerText()?.visibility = View.VISIBLE
            headerText()?.setText(R.string.d2d)
        }

        lb.setOnClickListener(FragmentClickListener(this, 53))

        // The flow job runs in a scope taken from viewLifecycleOwner, not the fragment, so it
        // follows the view's lifetime.
        CoroutineLauncher.launch(
            LifecycleScopeProvider.scopeOf(viewLifecycleOwner),
            null,
            null,
            AgeGateFlowJob(this, null),
            3
        )
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed and avoids
        // stacking observers when the view is recreated.
        loginViewModelLazy.value.verificationResult.observe(viewLifecycleOwner, LiveDataObserver(this))

        // The consent prompt appears only on the skip-login page, and only when both the host
        // activity and the consent service exist.
        if (isSkipLogin()) {
            val consentService = TpcConsentServiceImpl.createInstance()
            val hostActivity = activity
            if (hostActivity != null && consentService != null) {
                consentService.showConsent(hostActivity, false, ActionCallback(this, 31))
            }
        }

        // The flag is read and then reset, so it affects only this one view creation; a later
        // creation sees false unless something sets it again.
        val wasVisited = AgeGateVisitFlags.visited
        AgeGateVisitFlags.visited = false

        // The terms text appears only for skip-login, outside watch-now, and when the page was not
        // marked visited.
        if (isSkipLogin() && !watchNow && !wasVisited) {
            val termsView = view.findViewById<TuxTextView>(R.id.d72)
            termsView?.visibility = View.VISIBLE
            ClickableSpanBinder.bind(
                termsView,
                context as? FragmentActivity2,
                R.string.es5,
                R.string.es4
            )
            termsView.setOnClickListener(NoOpClickListener2.INSTANCE)
            // With the range layout the button moves above the terms text, so the two do not
            // overlap at the bottom.
            if (shouldShowRange()) {
                val lp = lb.layoutParams
                if (lp is RelativeLayout.LayoutParams) {
                    lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    lp.addRule(RelativeLayout.ABOVE, R.id.d72)
                }
            }
        }

        AgeGateTracker.track(this)

        // Fetching the age from the store runs once. The flag is cleared at the end, so a
        // recreated view with the same arguments does not fetch again.
        if (arguments?.getBoolean("fetch_age_from_store", false) == true) {
            val isChild = isSkipLogin()
            // True only when the account service exists and returns a non-null, non-empty stored
            // birthday.
            val mgrHasAge = AccountManager.getAccountService()?.getStoredBirthday()?.let { it.length > 0 } == true
            CoroutineLauncher.launch(
                LifecycleScopeProvider.scopeOf(viewLifecycleOwner),
                null,
                null,
                AgeGateCollectJob(this, null),
                3
            )
            CoroutineLauncher.launch(
                LifecycleScopeProvider.scopeOf(viewLifecycleOwner),
                null,
                null,
                StoreAgeObserverJob(this, null),
                3
            )

            val vm = storeAgeViewModelLazy.value
            // Loading is set before the job starts, so observers see the loading state before any
            // result arrives.
            vm.isLoading.value = true
            CoroutineLauncher.launch(
                ViewModelScopes.scopeOf(vm),
                null,
                null,
                StoreAgeVerificationJob(vm, isChild, mgrHasAge, null),
                3
            )
            arguments?.putBoolean("fetch_age_from_store", false)
        }

        // Logged after setup so sourceTag already reflects range mode; a missing platform is
        // logged as an empty string.
        AgeGateEventLogger.logPageShow(currentPage, platform() ?: "", sourceTag, isSkipLogin(), arguments)
    }

    override fun onResume() {
        super.onResume()
        AgeGateEventLogger.logEvent(currentPage, AgeGateEvent.ON_RESUME, true, null, null)
        // If the user is already logged in or has already passed the age gate, resuming a
        // skip-login page closes the host activity instead of showing it again.
        if (isSkipLogin() &&
            (LoginStateHolder.instance.isLogin() || PreLoginService.getInstance().isAgeGatePassed())) {
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        // The event is logged before super, while the view and arguments are still in place.
        AgeGateEventLogger.logEvent(currentPage, AgeGateEvent.ON_DESTROY_VIEW, true, null, null)
        AgeGateEventLogger.markStep(6)
        super.onDestroyView()
    }

    override fun onDestroy() {
        AgeGateEventLogger.logEvent(currentPage, AgeGateEvent.ON_DESTROY, true, null, null)
        LifecycleRegistry2.unregister(lifecycleObserver)
        super.onDestroy()
    }

    override fun createPageConfig(): PageConfig {
        return PageConfig().apply {
            pageName = "age_gate_homepage"
            // The title is a single space, not empty.
            title = " "
            subtitle = null
            canGoBack = !disableBack
            showRightAction = false
        }
    }

    /**
     * This depends on watchNow, which is set only in onCreate, so the layout is correct only if it
     * is requested after onCreate.
     */
    override fun getLayoutRes(): Int = if (shouldShowRange()) R.layout.pm else R.layout.pl

    /**
     * Returning true consumes the press. Otherwise the page logs a failed result with code -3001
     * and returns false so the base handling can leave the page.
     */
    override fun onBackPressed(): Boolean {
        AgeGateEventLogger.logEvent(currentPage, AgeGateEvent.BACK, true, disableBack.toString(), null)
        if (disableBack) {
            return true
        }
        AgeGateEventLogger.logResult(
            currentPage,
            platform() ?: "",
            false,
            -3001,
            null,
            sourceTag,
            isSkipLogin(),
            arguments
        )
        return false
    }

    override fun onLoginSuccess() = Unit

    /**
     * Re-activates the button so the user can try again, and shows the error message for 3000 ms.
     */
    override fun onLoginError(errorCode: Int, errorMsg: String) {
        loadingButton().setActive(true)
        val toast = ToastBuilder(this)
        toast.setText(errorMsg)
        toast.setDuration(3000L)
        toast.show()
    }

    override fun onLoginCancel() = Unit

    fun onVerificationResult(result: VerificationResult) {
        // Every result except ScreenTimeSuccess re-activates the button right away. The success
        // path leaves it as is and moves on.
        if (result !is ScreenTimeSuccess) {
            loadingButton().setActive(true)
        }
        when (result) {
            is ScreenTimeSuccess -> {
                AgeGateEventLogger.logResult(
                    currentPage,
                    platform() ?: "",
                    true,
                    0,
                    pendingRequestKey,
                    sourceTag,
                    isSkipLogin(),
                    arguments
                )
                // The screen-time reminder flag is stored only for the skip-login page.
                if (isSkipLogin()) {
                    KevaImpl.getRepo("repo_screen_time_reminder", 0)
                        .storeBoolean("need_screen_time_reminder", result.needScreenTimeReminder)
                }
                // Runs before onVerificationSuccess so FeatureFlags already holds
                // pendingRequestKey when the third-party and SMS logins read currentAgeGateInfo.
                resetFeatureFlags()
                onVerificationSuccess(null)
            }

            is UnderageResult -> {
                AgeGateEventLogger.logEvent(currentPage, AgeGateEvent.VERIFICATION_UNDERAGE, true, "2", "-1")
                AgeGateEventLogger.logResult(
                    currentPage,
                    platform() ?: "",
                    false,
                    -1,
                    pendingRequestKey,
                    sourceTag,
                    isSkipLogin(),
                    arguments
                )
                // Both display types take the same path: the skip-login flow finishes first, then
                // a long toast shows the message.
                when (result.type) {
                    ToastOrDialogType.TOAST -> {
                        if (currentPage == AgeGatePage.AGE_GATE_SKIP_LOGIN) {
                            finishSkipFlow()
                        }
                        Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
                    }
                    ToastOrDialogType.DIALOG -> {
                        if (currentPage == AgeGatePage.AGE_GATE_SKIP_LOGIN) {
                            finishSkipFlow()
                        }
                        Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
                    }
                }
            }

            is VerificationFailResult -> {
                AgeGateEventLogger.logEvent(currentPage, AgeGateEvent.VERIFICATION_FAIL, true, "other", "-1")
                AgeGateEventLogger.logResult(
                    currentPage,
                    platform() ?: "",
                    false,
                    -1,
                    pendingRequestKey,
                    sourceTag,
                    isSkipLogin(),
                    arguments
                )
                if (currentPage == AgeGatePage.AGE_GATE_SKIP_LOGIN) {
                    finishSkipFlow()
                }
                Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
            }

            is VerificationErrorResult -> {
                // These error results log the error code as an event but, unlike the underage and
                // fail cases, write no result log.
                AgeGateEventLogger.logEvent(
                    currentPage, AgeGateEvent.VERIFICATION_FAIL, true,
                    "other",
                    result.errorCode.toString()
                )
                if (currentPage == AgeGatePage.AGE_GATE_SKIP_LOGIN) {
                    finishSkipFlow()
                }
                Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
            }

            is VerificationErrorResultB -> {
                AgeGateEventLogger.logEvent(
                    currentPage, AgeGateEvent.VERIFICATION_FAIL, true,
                    "other",
                    result.errorCode.toString()
                )
                if (currentPage == AgeGatePage.AGE_GATE_SKIP_LOGIN) {
                    finishSkipFlow()
                }
                Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
            }

            is VerificationErrorResultC -> {
                AgeGateEventLogger.logEvent(
                    currentPage, AgeGateEvent.VERIFICATION_FAIL, true,
                    "other",
                    result.errorCode.toString()
                )
                if (currentPage == AgeGatePage.AGE_GATE_SKIP_LOGIN) {
                    finishSkipFlow()
                }
                Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
            }

            is KidsModeResult -> {
                // Logged as not passed with code 0. The flags are still reset, so the key and
                // callback are in FeatureFlags before the dialog appears.
                AgeGateEventLogger.logResult(
                    currentPage,
                    platform() ?: "",
                    false,
                    0,
                    pendingRequestKey,
                    sourceTag,
                    isSkipLogin(),
                    arguments
                )
                resetFeatureFlags()
                AgeGateEventLogger.logEvent(
                    currentPage, AgeGateEvent.SHOW_DIALOG, true,
                    "kidsmode",
                    null
                )
                // The dialog cannot be cancelled, so it closes only through its confirm button,
                // which goes to ActionCallback.
                val kidsModeDialog = DialogBuilder(requireContext())
                kidsModeDialog.setMessage(
                    String.format(
                        "%s\n\n%s",
                        context?.getString(R.string.afb),
                        context?.getString(R.string.afc)
                    )
                )
                kidsModeDialog.cancelable = false
                DialogButtonBinder.addConfirmButton(kidsModeDialog, ActionCallback(this, 93))
                DialogShower(kidsModeDialog).show()
            }

            is ConfirmPopupResult -> {
                // Same reminder storage as the success case; it is written before the popup,
                // whatever the user then picks.
                if (isSkipLogin()) {
                    KevaImpl.getRepo("repo_screen_time_reminder", 0)
                        .storeBoolean("need_screen_time_reminder", result.needScreenTimeReminder)
                }
                val popupData = result.popupData
                val source = result.enterMethod
                // Both popup styles receive this same continuation, which runs the normal success
                // routing.
                val onConfirm: () -> Unit = { onVerificationSuccess(null) }
                AgeGateEventLogger.logEvent(currentPage, AgeGateEvent.SHOW_DIALOG, true, source ?: "", null)
                // Only the parental-consent source sends an extra analytics event, carrying the
                // popup style type.
                if (source == "br_parental_consent") {
                    val styleType = popupData.styleType
                    val eventParams = ChainedEventParams()
                    eventParams.appendParam("enter_method", source)
                    eventParams.appendIntParam(styleType, "style_type")
                    BackgroundExecutor.onEvent("show_confirmation_pop_up", eventParams.params)
                }
                // Style type 1 uses a non-cancellable dialog. Any other value builds a bottom
                // sheet by hand.
                if (popupData.styleType == 1) {
                    val confirmDialog = DialogBuilder(requireContext())
                    confirmDialog.setTitle(popupData.title ?: "")
                    confirmDialog.setMessage(popupData.message)
                    DialogConfigurer.addButtons(confirmDialog, ConfirmPopupCallback(this, popupData, source, onConfirm))
                    confirmDialog.cancelable = false
                    DialogShower(confirmDialog).show()
                } else {
                    var confirmBtnText: String? = null
                    var cancelBtnText: String? = null
                    // The button at index 1 provides the confirm text and the one at index 0 the
                    // cancel text. With one button the confirm text stays null, and with none both
                    // are null.
                    if (popupData.buttons.size > 1) {
                        confirmBtnText = popupData.buttons[1].text
                    }
                    if (popupData.buttons.size > 0) {
                        cancelBtnText = popupData.buttons[0].text
                    }
                    val btnCallback = PopupActionCallback(popupData, onConfirm, source, 3)
                    val container = LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        // Margins are 32 dp left and right and 16 dp top and bottom, converted to
                        // pixels and rounded.
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            leftMargin = DensityUtils.round(DimenResolver.dpToPx(32f))
                            rightMargin = DensityUtils.round(DimenResolver.dpToPx(32f))
                            topMargin = DensityUtils.round(DimenResolver.dpToPx(16f))
                            bottomMargin = DensityUtils.round(DimenResolver.dpToPx(16f))
                        }

                        val warningIcon = TuxIconView(context).apply {
                            setTuxIcon(IconSpec().apply {
                                iconRes = R.raw.icon_exclamation_mark_triangle_fill
                                tintColorAttr = R.attr.tk
                                iconWidth = DensityUtils.round(DimenResolver.dpToPx(36))
                                iconHeight = DensityUtils.round(DimenResolver.dpToPx(36))
                            })
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                gravity = Gravity.CENTER_HORIZONTAL
                            }
                        }

                        val messageText = TuxTextView(context).apply {
                            text = popupData.message
                            gravity = Gravity.CENTER_HORIZONTAL
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // If the theme attribute does not resolve, the colour falls back to 0,
                            // which is fully transparent.
                            setTextColor(ThemeAttrResolver.resolveColor(context, R.attr.tk) ?: 0)
                        }

                        val buttonRow = LinearLayout(context).apply {
                            orientation = LinearLayout.HORIZONTAL
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                topMargin = DensityUtils.round(DimenResolver.dpToPx(16))
                            }
                            setGravity(Gravity.CENTER_HORIZONTAL)
                        }

                        // A width of 0 with weight 1 gives each button half the row. Both buttons
                        // share this one params object, so both get the 8 dp end margin.
                        val btnLayoutParams = LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f
                        ).apply {
                            marginEnd = DensityUtils.round(DimenResolver.dpToPx(8f))
                        }

                        // The confirm button's listener gets only the fragment and its text, while
                        // the cancel button's listener also gets btnCallback.
                        val confirmButton = ActionButton(buttonRow.context).apply {
                            setText(confirmBtnText)
                            setButtonVariant(1)
                            layoutParams = btnLayoutParams
                            setOnClickListener(ArgClickListener(this@NewAgeGateFragmentV2, confirmBtnText, 2))
                        }

                        val cancelButton = ActionButton(buttonRow.context).apply {
                            setText(cancelBtnText)
                            setButtonVariant(1)
                            layoutParams = btnLayoutParams
                            setOnClickListener(
                                CallbackClickListener(this@NewAgeGateFragmentV2, btnCallback, cancelBtnText, 5)
                            )
                        }

                        // Confirm is added first, so it appears at the start of the row.
                        buttonRow.addView(confirmButton)
                        buttonRow.addView(cancelButton)
                        addView(warningIcon)
                        addView(messageText)
                        addView(buttonRow)
                    }
                    val popupSheet = TuxSheet().apply {
                        LILLLLL = container
                        LILJ = false
                    }
                    popupSheet.Q4(childFragmentManager, "AgeGateConfirmSheet", false)
                }
            }

            is NetworkErrorResult -> {
                // A network failure logs an event with no result log and shows a generic message.
                // The button was already re-activated above.
                AgeGateEventLogger.logEvent(
                    currentPage, AgeGateEvent.VERIFICATION_FAIL, true,
                    "no_network",
                    "-1"
                )
                val toast = ToastBuilder(this)
                toast.setText(getString(R.string.d55))
                toast.setDuration(3000L)
                toast.show()
            }
        }
    }

    fun onVerificationSuccess(platformOverride: String?) {
        // When no override is given, the platform label follows the same order as the routing
        // below. Example: the login page with platform "google" is labelled "other" and goes to
        // the third-party login.
        val resolvedPlatform = platformOverride ?: when {
            isSkipLogin() -> "skip_login"
            currentPage == AgeGatePage.AGE_GATE_SIGN_UP -> "signup"
            currentPage == AgeGatePage.AGE_GATE_LOGIN && platform() == "email" -> "login_email"
            else -> "other"
        }
        AgeGateEventLogger.logEvent(
            currentPage,
            AgeGateEvent.VERIFICATION_SUCCESSFUL,
            true,
            resolvedPlatform,
            null
        )
        when {
            isSkipLogin() -> {
                // The pending key is set before the pass and finish calls, so those calls see the
                // current key.
                PreLoginService.getInstance().let { service ->
                    service.setPendingAgeGateKey(pendingRequestKey)
                    service.onAgeGatePassed()
                    service.onPreLoginFinished()
                }
                Bundle().apply {
                    putInt("current_scene", AgeGateScene.SIGN_UP.value)
                    putInt("next_page", AgeGatePage.FINISH.value)
                    // Result code -1 marks success, while finishSkipFlow sends 1.
                    putInt("result_code", -1)
                }.also { navigate(it) }
                // The key is kept for later range checks only in range mode and only when it is
                // non-empty.
                if (rangeMode && pendingRequestKey.length > 0) {
                    DateRangeHelper.saveKey(pendingRequestKey)
                }
            }
            currentPage == AgeGatePage.AGE_GATE_SIGN_UP -> {
                // The button is re-activated before navigating, so it works if the user comes back
                // to this page.
                loadingButton().setActive(true)
                Bundle().apply {
                    putInt("current_scene", AgeGateScene.SIGN_UP.value)
                    putInt("next_page", AgeGatePage.PHONE_EMAIL_SIGN_UP.value)
                }.also { navigate(it) }
            }
            currentPage == AgeGatePage.AGE_GATE_LOGIN && platform() == "email" -> {
                loadingButton().setActive(true)
                val args = arguments
                Bundle().apply {
                    putInt("current_scene", AgeGateScene.LOGIN.value)
                    putInt("next_page", AgeGatePage.CREATE_PASSWORD_FOR_EMAIL.value)
                    putBoolean("is_combined_flow", args?.getBoolean("is_combined_flow") ?: false)
                    // The whole arguments bundle is encoded into one string, using an empty bundle
                    // when there are none.
                    putString("args_email", ArgsEncoder.encode(args ?: Bundle()))
                    putString("email", args?.getString("email"))
                }.also { navigate(it) }
            }
            else -> {
                when (platform()) {
                    "google", "twitter", "vk", "google_onetap", "facebook" -> {
                        val profileKey = arguments?.getString("profile_key")
                        loginViewModelLazy.value.loginWithThirdParty(
                            platform() ?: "",
                            profileKey,
                            FeatureFlags.getInstance().currentAgeGateInfo()
                        )
                    }
                    "email" -> {
                        AgeGateEventLogger.markStep(5)
                        val email = arguments?.getString("email") ?: ""
                        val password = arguments?.getString("password") ?: ""
                        // Missing email or password arguments are sent as empty strings.
                        EmailLoginHelper.login(this, null, email, password, EmailLoginCallback(this))
                    }
                    "sms_verification" -> {
                        val mobile = arguments?.getString("mobile") ?: ""
                        val smsCodeKey = arguments?.getString("sms_code_key") ?: ""
                        // The full arguments are handed to the ViewModel before the SMS login, so
                        // it can read them while that login runs.
                        loginViewModelLazy.value.loginArguments = arguments
                        loginViewModelLazy.value.loginWithSmsCode(
                            mobile,
                            smsCodeKey,
                            FeatureFlags.getInstance().currentAgeGateInfo(),
                            null,
                            null
                        )
                    }
                    else -> loadingButton().setActive(true)
                }
            }
        }
        // Runs after every branch above, including the ones that navigated away.
        if (watchNow) {
            UserCacheHelper.notifyAgeVerified()
        }
    }

    fun resetFeatureFlags() {
        // Always stores the current key, even when it is empty. The callback is replaced only when
        // one is set.
        FeatureFlags.getInstance().updateAgeGateKey(pendingRequestKey)
        ageGateCallback?.let { FeatureFlags.getInstance().updateCallback(it) }
    }

    /**
     * The user info is serialized into the bundle, and finish_before_jump is set to true along
     * with the current platform.
     */
    fun navigateToUsername(info: UserInfo) {
        navigate(Bundle().apply {
            putInt("current_scene", AgeGateScene.SIGN_UP.value)
            putInt("next_page", AgeGatePage.CREATE_USERNAME.value)
            putBoolean("finish_before_jump", true)
            putString("platform", platform())
            putSerializable("user", UserCacheHelper.toSerializable(info))
        })
    }

}
