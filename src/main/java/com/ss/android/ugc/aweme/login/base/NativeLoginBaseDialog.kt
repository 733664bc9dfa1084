package com.ss.android.ugc.aweme.login.base

import X.AbFlag
import X.ActivityLoginAction
import X.AlphaTouchListener
import X.AuthHelper
import X.AuthLogger
import X.AutoSotlHost
import X.AwemeChangedEvent
import X.ClickThrottle
import X.ConsentCallback
import X.DensityUtil
import X.DensityUtils
import X.DialogAction
import X.DialogBuilder
import X.DialogButtonBinder
import X.DialogShower
import X.EventBuilder
import X.EventBus3
import X.AppLogEventLogger
import X.EventReporter2
import X.EventSender
import X.ExecutorProvider
import X.FeedPayload
import X.FlagHolder
import X.GoogleLoginState
import X.HostActivity2
import X.LambdaPool
import X.LastActionTime
import X.LaunchState
import X.LifecycleScope
import X.LoginAction
import X.LoginBootstrap
import X.LoginController
import X.LoginLookupAction
import X.LoginPager
import X.LoginPanelHost
import X.LoginResult
import X.LoginResultListener
import X.LoginStateHolder
import X.LoginTracker
import X.LoginTypes
import X.MonitorReporter
import X.NoOpClickListener
import X.PanelView
import X.RegionUtils
import X.RegisterModeHelper
import X.RouterRegistry
import X.SchemaBuilder
import X.SessionTracker
import X.TaskExecutor2
import X.ToastBuilder
import X.TracePreemption
import X.TwitterAuthState
import X.TwitterDialogFactory
import X.TwitterLoginCallback
import X.TwitterStateCallback
import X.UserCacheHelper
import X.ViewInflater
import X.ViewModelFactory

import Y.AccountLookupCallable
import Y.ClickListener
import Y.InitLoginCallable
import Y.ObserverAdapter

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.bytedance.tux.icon.TuxIconView
import com.ss.android.ugc.aweme.base.BaseFragment
import com.ss.android.ugc.aweme.compliance.api.services.agegate.IAgeGateService
import com.ss.android.ugc.aweme.compliance.api.services.consent.ITpcConsentService
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.TpcConsentServiceImpl
import com.ss.android.ugc.aweme.login.TPLoginServiceImpl
import com.ss.android.ugc.aweme.login.experiment.AceLoginGuideSetting
import com.ss.android.ugc.aweme.login.twitter.TwitterWebLoginDialog
import com.ss.android.ugc.aweme.login.viewmodel.LoginViewModel
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager
import com.ss.android.ugc.aweme.mini_lobby.tiktok.TikTokLoginServiceImpl
import com.tiktok.lite.go.R

import ik.MainThreadHandler

import java.net.URLEncoder
import java.security.SecureRandom

import org.json.JSONObject

/**
 * Shared base fragment for native login dialogs.
 *
 * Responsibilities
 * ----------------
 *   1. Wires the Tux close + help icons.
 *   2. Shows and hides the loading panel inflated from a ViewStub.
 *   3. Starts platform login flows for Google / Facebook / VK / Twitter / TikTok.
 *
 * Subclasses override [getDialogType] to name their dialog variant.
 */
abstract class NativeLoginBaseDialog : BaseFragment(), LoginPanelHost, LoginResultListener,
  AutoSotlHost {

  // ─────────────────────────────────────────────────────────────────────────
  // Companion constants
  // ─────────────────────────────────────────────────────────────────────────
  companion object {
    const val DEFAULT_STATE: Int = 0
    init { LoginBootstrap() }
  }

  // ─────────────────────────────────────────────────────────────────────────
  // View fields (looked up lazily)
  // ─────────────────────────────────────────────────────────────────────────
  @JvmField var closeIcon: TuxIconView? = null
  @JvmField var helpIcon: TuxIconView? = null
  @JvmField var panelStub: ViewStub? = null
  @JvmField var pager: LoginPager? = null
  @JvmField var panelLayout: FrameLayout? = null
  @JvmField var panelView: PanelView? = null

  // ─────────────────────────────────────────────────────────────────────────
  // DI / state
  // ─────────────────────────────────────────────────────────────────────────

  abstract fun getDialogType(): String

  /** Login view model observed by this dialog. */
  @JvmField var loginViewModel: LoginViewModel? = null
  @JvmField var authHelper: AuthHelper? = null
  @JvmField var loginController: LoginController? = null

  // ─────────────────────────────────────────────────────────────────────────
  // View lifecycle flags
  // ─────────────────────────────────────────────────────────────────────────
  @JvmField var initialized: Boolean = false

  // ─────────────────────────────────────────────────────────────────────────
  // Panel state
  // ─────────────────────────────────────────────────────────────────────────
  @JvmField val mainHandler = MainThreadHandler(Looper.getMainLooper())
  @JvmField var keyboardHeight = 0

  @JvmField var platform: String = ""
  @JvmField var requestStartTime: Long = 0L

  // ─────────────────────────────────────────────────────────────────────────
  // Dismiss callback, invoked from onDismiss
  // ─────────────────────────────────────────────────────────────────────────
  @JvmField var dismissCallback: (() -> Unit)? = null

  // ─────────────────────────────────────────────────────────────────────────
  // OAuth
  // ─────────────────────────────────────────────────────────────────────────
  @JvmField var twitterState: String = ""

  @JvmField val loginViewModelLazy = lazy(LoginAction(this, 339))
  @JvmField val ageGateServiceLazy = lazy(LambdaPool.`get$arr$`(390))

  // ─────────────────────────────────────────────────────────────────────────
  // Overridable hooks
  // ─────────────────────────────────────────────────────────────────────────
  open fun onUnsupportedPlatform() {}
  open fun isRegisterMode(): Boolean = false

  // ─────────────────────────────────────────────────────────────────────────
  // Accessors
  // ─────────────────────────────────────────────────────────────────────────
  fun getHelpIcon(): TuxIconView? {
    if (helpIcon == null) helpIcon = mView?.findViewById(R.id.d3o)
    return helpIcon
  }

  fun getLazyLoginViewModel(): LoginViewModel? = loginViewModelLazy.value as LoginViewModel?

  /** Shows the loading panel, inflating it on first use. */
  open fun showPanel() {
    if (panelLayout == null) {
      if (panelStub == null) panelStub = mView?.findViewById(R.id.de3)
      panelLayout = runCatching { panelStub!!.inflate() as? FrameLayout }.getOrNull()
      panelView = panelLayout?.findViewById(R.id.b5z)

      //调整弹框位置
      panelLayout?.findViewById<View>(R.id.bwr)?.let { panelContainer ->
        panelContainer.layoutParams = (panelContainer.layoutParams as? FrameLayout.LayoutParams)?.also { params ->
          params.bottomMargin =
            (DensityUtil.getScreenHeight(context) - keyboardHeight - DensityUtil.getStatusBarHeight(context)) / 2
        }
      }
      //点击黑色区域不会关闭弹框处理
      panelLayout?.setOnClickListener(NoOpClickListener.INSTANCE)
    }
    loginController?.setActionsEnabled(false)
    panelLayout?.visibility = View.VISIBLE
    panelView?.startLoading()
  }

  /** Hides the loading panel. */
  open fun hideLoginPanel() {
    loginController?.setActionsEnabled(true)
    panelLayout?.visibility = View.GONE
    panelView?.stopLoading()
  }

  fun getPager(): LoginPager? {
    if (pager == null) pager = mView?.findViewById(R.id.dez)
    return pager
  }

  open fun setupViewModel() {
    loginViewModel = ViewModelFactory.of(this, null).get(LoginViewModel::class.java)
    loginViewModel?.loginState?.observe(this, ObserverAdapter(this, 95))
    loginViewModel?.loginResult?.observe(this, ObserverAdapter(this, 96))
    loginViewModel?.loginError?.observe(this, ObserverAdapter(this, 97))
  }

  open fun getLoginTypeCode(): Int = LoginTypes.loginType

  override fun onLoginStart() {}

  // ─────────────────────────────────────────────────────────────────────────
  // Login panel
  // ─────────────────────────────────────────────────────────────────────────
  open fun initLoginPanel() {
    setupViewModel()
    authHelper = TPLoginServiceImpl.getInstance().createAuthHelper()
    loginController?.setLoginType(getLoginTypeCode())
    TaskExecutor2.call(InitLoginCallable(this, 30), ExecutorProvider.defaultExecutor(), null)
  }

  // ─────────────────────────────────────────────────────────────────────────
  override fun onLoginClick(s: String) {
    if ((FlagHolder.lazyValue.value as Number).toInt() > 0) {
      LastActionTime.timestamp = System.currentTimeMillis()
    }
    if (ClickThrottle.isDoubleClick(mView)) {
      return
    }
    val loginPager: ViewPager? = getPager()
    if (loginPager != null && loginPager.currentItem == 0 && !RegionUtils.isConsentRegion() &&
      (ageGateServiceLazy.value as IAgeGateService).shouldShowAgeGate()
    ) {
      // Route to the age gate first.
      val schema = SchemaBuilder()
      schema.url = "//account/ftc"
      schema.addParam("current_scene", 0)
      schema.addParam("next_page", 1)
      RouterRegistry.open(null, null, schema.build())
      return
    }
    AccountManager.getInstance().prepareLogin()
    if (AceLoginGuideSetting.isGuideEnabled(s)) {
      val hostActivity = activity
      if ((AbFlag.lazyValue.value as Number).toInt() == 1 && hostActivity != null) {
        showPanel()
        val onFinish = LoginAction(this, 341)
        val onResult = LoginLookupAction(this, s, hostActivity, 5)
        EventSender.send(EventBuilder(), "account_lookup_request")
        TaskExecutor2.callInBackground(AccountLookupCallable(onFinish, hostActivity, onResult, 8))
        return
      }
      platform = "phone_or_email"
      showPhoneRegisterPrompt(hostActivity, s)
      return
    }
    if (s == "google") {
      GoogleLoginState.instance.prepare()
    }
    platform = s
    if (s != "tiktok" && (isRegisterMode() || RegionUtils.isConsentRegion())) {
      val service: ITpcConsentService? = TpcConsentServiceImpl.getInstance()
      val hostActivity = activity ?: return
      if (service?.checkConsent(hostActivity, true, ConsentCallback(this, s, 5)) == true) {
        return
      }
    }
    loginWithPlatform(s)
  }

  override fun onLoginEnd() {}

  // ─────────────────────────────────────────────────────────────────────────
  // Event result hooks
  // ─────────────────────────────────────────────────────────────────────────
  final override fun onLoginRequest(s: String, result: LoginResult) {
    val hostActivity = activity
    RegisterModeHelper.setRegisterMode(hostActivity, isRegisterMode())

    if (!AceLoginGuideSetting.isGuideEnabled(s) && (AbFlag.lazyValue.value as Number).toInt() == 1 &&
      hostActivity != null
    ) {
      val onFinish = LoginAction(this, 340)
      val onResult = ActivityLoginAction(this, hostActivity, 29)
      EventSender.send(EventBuilder(), "account_lookup_request")
      TaskExecutor2.callInBackground(AccountLookupCallable(onFinish, hostActivity, onResult, 8))
    } else {
      LoginTracker.getInstance().stop()
      hideLoginPanel()
      if (hostActivity != null) {
        val toast = ToastBuilder(hostActivity)
        toast.setText(R.string.cu1)
        toast.show()
      }
    }

    reportLoginResult(0, result.errorCode, result.errorMsg)

    val model = getLazyLoginViewModel()
    EventReporter2.reportLoginFailure(
      model?.aweme,
      isRegisterMode(),
      result.errorCode,
      s,
      this,
      source = "native_login_base_dialog"
    )
    AuthLogger.logFailure(1, result.errorCode, s, result.errorMsg)
  }

  // ─────────────────────────────────────────────────────────────────────────
  // Reporting / tracking
  // ─────────────────────────────────────────────────────────────────────────
  fun reportLoginResult(
    result: Int,
    errorCode: Int,
    errorMsg: String
  ) {
    val event = EventBuilder()
    event.put("enter_method", LaunchState.enterMethod)
    event.put("enter_from", LaunchState.enterFrom)
    event.put("enter_type", LaunchState.enterType)
    event.putLong(SystemClock.uptimeMillis() - requestStartTime, "duration")
    event.putInt(result, "is_success")
    event.putInt(errorCode, "error_code")
    event.put("platform", platform)
    event.putInt(if (isRegisterMode()) 1 else 0, "is_register")
    AppLogEventLogger.logEvent("get_oauth_token", event.params)
    if (result == 1) {
      val currentPlatform = platform
      val attrs = JSONObject()
      attrs.put("status", 1)
      attrs.put("platform", currentPlatform)
      MonitorReporter.report("ultra_monitor_login_thirdparty", attrs)
      return
    }
    val currentPlatform = platform
    val attrs = JSONObject()
    attrs.put("status", 0)
    attrs.put("error_msg", errorMsg)
    attrs.put("error_code", errorCode)
    attrs.put("platform", currentPlatform)
    MonitorReporter.report("ultra_monitor_login_thirdparty", attrs)
  }

  fun getDialogTypePair(): Pair<String, String> {
    val type: String = getDialogType()
    return Pair("dialog_type", type)
  }

  // ─────────────────────────────────────────────────────────────────────────
  // OAuth URLs
  // ─────────────────────────────────────────────────────────────────────────
  private fun buildOAuthUrl(type: String): String {
    return when (type) {
      "vk" -> {
        val stateJson =
          JSONObject().also { obj ->
            obj.apply {
              put("client_id", "YOUR_VK_CLIENT_ID")
              put("network", "vk")
              put("display", "popup")
              put("state", "")
              put("redirect_uri", "https://login.example/lite/oauth/")
              put("scope", "basic")
              put("type", "login")
              put("use_custom_tab", true)
            }
          }
        val uri = "https://oauth.vk.com/authorize?client_id=YOUR_VK_CLIENT_ID&response_type=token&" +
          "redirect_uri=${URLEncoder.encode("https://login.example/lite/oauth/", "utf-8")}" +
          "&state=${URLEncoder.encode(stateJson.toString(), "utf-8")}&scope=offline&display=popup"
        uri
      }
      "twitter" -> {
        twitterState = (SecureRandom().nextLong() and Long.MAX_VALUE).toString()
        val uri = "https://login.example/passport/web/web_login/?platform_app_id=YOUR_PLATFORM_APP_ID&" +
          "platform=twitter&aid=YOUR_AID&" +
          "next=${URLEncoder.encode(
            "https://login.example/lite/oauth/?platform=twitter&oauthType=1&lang=zh-Hant-TW&" +
            "symbol=$twitterState", "utf-8"
          )}&action=login_only"
        uri
      }
      else -> ""
    }
  }

  fun setupHelpButton(icon: TuxIconView) {
    icon.setLabel("Account help")
    icon.setOnClickListener(ClickListener(this, 33))
    icon.setOnTouchListener(AlphaTouchListener(0.2f, 0.7f))
  }

  // ─────────────────────────────────────────────────────────────────────────
  // Platform login
  // ─────────────────────────────────────────────────────────────────────────
  fun loginWithPlatform(type: String) {
    when (type) {
      "tiktok" -> {
        loginWithTikTok(type)
      }
      "twitter" -> {
        // Twitter OAuth runs in a web dialog.
        val url = buildOAuthUrl(type)
        val config = FeedPayload(false, 0, DensityUtils.dpToPx(700.0), false)
        val state = TwitterAuthState()
        val stateCallback = TwitterStateCallback(state, this)
        val dialog: TwitterWebLoginDialog = TwitterDialogFactory.create(url, config)
        dialog.stateCallback = stateCallback
        dialog.loginCallback = TwitterLoginCallback(this, type)
        val fragmentManager: FragmentManager? = activity?.supportFragmentManager
        if (fragmentManager != null) {
          dialog.showDialog(fragmentManager, "twitter_auth")
          requestStartTime = SystemClock.uptimeMillis()
          val model = getLazyLoginViewModel()
          EventReporter2.reportLoginClick(model?.aweme, isRegisterMode(), LifecycleScope.from(this), type, this)
        }
      }
      "google", "vk", "google_onetap", "facebook" -> {
        authHelper?.setCallback(this)
        authHelper?.login(type, buildOAuthUrl(type))
        requestStartTime = SystemClock.uptimeMillis()
        val model = getLazyLoginViewModel()
        EventReporter2.reportLoginClick(model?.aweme, isRegisterMode(), LifecycleScope.from(this), type, this)
        if (type == "facebook" || type == "google") {
          showPanel()
        }
      }
      else -> onUnsupportedPlatform()
    }
  }

  fun loginWithTikTok(type: String) {
    val model = getLazyLoginViewModel()
    EventReporter2.reportLoginClick(model?.aweme, isRegisterMode(), LifecycleScope.from(this), type, this)
    showPanel()
    val loginInfo = TikTokLoginServiceImpl.getInstance().getLoginInfo()
    loginViewModel?.startTikTokLogin(
      loginInfo,
      context?.getString(R.string.etb) ?: "Couldn't login. Try another login method."
    )
  }

  final override fun onLoginSuccess(
    platform: String,
    platformId: String,
    nickname: String?,
    username: String?,
    email: String?
  ) {
    this.platform = platform
    showPanel()
    loginViewModel?.loginWithThirdParty(platform, platformId, nickname, email)
    reportLoginResult(1, 0, "")
  }

  // ─────────────────────────────────────────────────────────────────────────
  // LoginResultListener
  // ─────────────────────────────────────────────────────────────────────────
  final override fun getExtras(): Bundle? = null

  final override fun getEnterFrom(): String = LaunchState.enterFrom
  final override fun getEnterType(): String = LaunchState.enterType
  final override fun getEnterMethod(): String = LaunchState.enterMethod

  fun setupCloseButton(icon: TuxIconView) {
    if (arguments?.getBoolean("is_mandatory_login") == true) {
      icon.visibility = View.GONE
      return
    }
    icon.setLabel("Account close")
    icon.setOnClickListener(ClickListener(this, 32))
    icon.setOnTouchListener(AlphaTouchListener(0.2f))
  }

  /** Asks the user to register with a phone number or e-mail instead of [s]. */
  fun showPhoneRegisterPrompt(hostActivity: HostActivity2?, s: String) {
    if (hostActivity != null) {
      val builder = DialogBuilder(hostActivity)
      builder.setTitle(R.string.emh)
      val platformName = if (s.length > 0) s.substring(0, 1).uppercase() + s.substring(1, s.length) else s
      builder.setMessage(String.format(hostActivity.getString(R.string.emg), platformName))
      DialogButtonBinder.bindPositive(builder, DialogAction(this, 162))
      DialogShower(builder).show()
      val event = JSONObject()
      event.put("enter_from", LaunchState.enterFrom)
      event.put("pop_up_type", "skippable")
      AppLogEventLogger.logJsonEvent("show_lognotify_mobile_reg_pop_up", event)
    }
  }

  // ─────────────────────────────────────────────────────────────────────────
  // layout / lifecycle
  // ─────────────────────────────────────────────────────────────────────────
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return ViewInflater.inflate(inflater, R.layout.qf, container, false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (TracePreemption.isEnabled()) {
      SessionTracker.setActive(false)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViews()
  }

  override fun onDestroy() {
    super.onDestroy()
    if (TracePreemption.isEnabled()) {
      SessionTracker.resume()
    }
    if (!AccountManager.getInstance().isLogin()) {
      UserCacheHelper.onDismissAction?.invoke()
      UserCacheHelper.pendingRequest = null
      UserCacheHelper.onDismissAction = null
    }
  }

  override fun onResume() {
    super.onResume()
    if (!initialized) {
      initLoginPanel()
      initialized = true
    }
    if (LoginStateHolder.accountService.isLogin()) {
      loginController?.onLoggedIn()
    }
    EventBus3.getDefault().post(AwemeChangedEvent("login_panel_show", null))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (closeIcon == null) closeIcon = mView?.findViewById(R.id.d3h)
    setupCloseButton(closeIcon!!)
    setupHelpButton(getHelpIcon()!!)
  }

  open fun onDismiss(dialog: DialogInterface) {
    keyboardHeight = 0
    panelLayout = null
    dismissCallback?.invoke()
  }

  open fun clearViews() {
    closeIcon = null
    helpIcon = null
    panelStub = null
    pager = null
  }
}
