/*
 * Handles sign-in for a login screen. Each login entry point builds a callback bound to this view
 * model, passes it to a lazily resolved third-party or passport API, and appends it to
 * pendingRequests. handleLoginInfo and handleLoginSuccess turn a returned login result into
 * LiveData updates, cache writes and event reports, and showToast shows failures on the top
 * activity. onCleared walks pendingRequests, marks each tracked request cancelled and detaches its
 * session callback.
 */
package com.ss.android.ugc.aweme.login.viewmodel

import X.AbFlag
import com.bytedance.ies.ugc.appcontext.ActivityStack
import X.AppContextHolder
import X.AutoSotlHost
import X.BaseViewModel
import X.Encoder
import X.EventChannel
import X.AppLogEventLogger
import X.EventReporter2
import X.InputSanitizer
import X.JsonParser
import X.LaunchState
import androidx.lifecycle.MutableLiveData
import X.LoginCacheWriter
import X.LoginInfo
import X.LoginRequest
import X.LoginResultData
import X.LoginSessionHolder
import X.LoginStateHolder
import X.LoginSwitch
import X.MapFactory
import X.OneTapUserInfo
import X.PassportApi
import X.PassportLoginCallback
import X.PassportLoginCallbackWithMap
import X.PlatformLoginCallback
import X.ProviderTable
import X.SharedPrefsProvider
import X.ThirdPartyLoginApi
import X.ThirdPartyLoginCallback
import X.TokenLoginCallback
import X.TokenResultCallback
import X.TokenResultHandler
import X.ToastBuilder
import X.UserInfo
import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import com.bytedance.sdk.account.TokenResult
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.ss.android.ugc.aweme.login.savelogin.OidcSavedAccount
import com.ss.android.ugc.aweme.login.savelogin.SavedAccount
import com.ss.android.ugc.aweme.minilite.profile.model.User
import com.tiktok.lite.go.R
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections

class LoginViewModel : BaseViewModel(), AutoSotlHost {
    /**
     * Set to null on every failure path in handleLoginInfo and handleLoginSuccess, and to a new
     * User built from one-tap data on success.
     */
    val userLiveData: MutableLiveData<User?> = MutableLiveData()
    val loginUserLiveData: MutableLiveData<User?> = MutableLiveData()
    val errorLiveData: MutableLiveData<String?> = MutableLiveData()
    val toastLiveData: MutableLiveData<String?> = MutableLiveData()
    /**
     * Receives the SavedAccount copied from an OIDC account in handleOidcLogin.
     */
    val savedAccountLiveData: MutableLiveData<SavedAccount?> = MutableLiveData()
    val userInfoChannel: EventChannel<UserInfo> = EventChannel()

    init {
        // Created and discarded; it is not kept anywhere.
        MutableLiveData<Any?>()
    }

    val loginStateLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * Every callback given to the third-party or passport API is appended here so onCleared can
     * cancel it. Entries are not removed in this class, and the one-tap token path in
     * handleLoginInfo does not add its callback.
     */
    val pendingRequests: MutableList<LoginRequest<*>> = ArrayList()
    var extraBundle: Bundle? = null
    var isFirstLogin: Boolean = false
    var aweme: Aweme? = null
    /**
     * Holds the callback of the latest google_onetap login, so onCleared can log its cancellation
     * once and then clear it.
     */
    var googleOneTapRequest: LoginRequest<*>? = null
    /**
     * Uptime in milliseconds, set only by thirdPartyLogin after the request is issued.
     */
    var requestStartTime: Long = 0
    /**
     * Each API is resolved on the first read of value, so creating the view model performs no
     * lookup; each call site casts the value to the API type it expects.
     */
    val thirdPartyApi: Lazy<*> = lazy(ProviderTable.get(398))
    val passportApi: Lazy<*> = lazy(ProviderTable.get(396))
    val tokenApi: Lazy<*> = lazy(ProviderTable.get(397))

    override fun getLaunchKey(): String = LaunchState.LOGIN_SCREEN
    override fun getLaunchKeyB(): String = LaunchState.LOGIN_SOURCE
    override fun getLaunchKeyC(): String = LaunchState.LOGIN_PAGE
    override fun getExtras(): Bundle? = extraBundle

    /**
     * The platform string picks the call. "twitter" uses loginWithCredentials, and every other
     * platform uses loginWithToken with idToken sent under access_token_secret. When AbFlag is
     * enabled, the encoded accessTokenSecret is also sent as ttp_platform_uid.
     */
    fun thirdPartyLogin(platform: String, nickname: String, idToken: String, accessTokenSecret: String) {
        val callback = ThirdPartyLoginCallback(this, platform)
        if (platform == "twitter") {
            if (AbFlag.isEnabled()) {
                (thirdPartyApi.value as ThirdPartyLoginApi).loginWithCredentials(
                    platformCode(platform), platform, nickname,
                    Collections.singletonMap("ttp_platform_uid", Encoder.encode(accessTokenSecret)), callback
                )
            } else {
                (thirdPartyApi.value as ThirdPartyLoginApi).loginWithCredentials(
                    platformCode(platform), platform, nickname, null, callback
                )
            }
        } else {
            // The one-tap callback is remembered before the request is sent, so onCleared can tell
            // whether a cancelled request was the one-tap one.
            if (platform == "google_onetap") {
                AppLogEventLogger.logEvent("gp_onetap_before_passport")
                googleOneTapRequest = callback
            }
            if (AbFlag.isEnabled()) {
                (thirdPartyApi.value as ThirdPartyLoginApi).loginWithToken(
                    platformCode(platform), platform, nickname,
                    MapFactory.toMap(
                        Pair("access_token_secret", idToken),
                        Pair("verify_ticket", null),
                        Pair("ttp_platform_uid", Encoder.encode(accessTokenSecret))
                    ), callback
                )
            } else {
                (thirdPartyApi.value as ThirdPartyLoginApi).loginWithToken(
                    platformCode(platform), platform, nickname,
                    MapFactory.toMap(Pair("access_token_secret", idToken), Pair("verify_ticket", null)), callback
                )
            }
        }
        // Runs only after the API call returns; if the call throws, the callback is not tracked
        // and the time is not updated.
        pendingRequests.add(callback)
        requestStartTime = SystemClock.uptimeMillis()
    }

    /**
     * Logs in with a platform uid and caller-supplied params; unlike thirdPartyLogin, it does not
     * update requestStartTime.
     */
    fun platformLogin(platform: String, uid: String, params: Map<String, String>) {
        val callback = PlatformLoginCallback(this, platform)
        (thirdPartyApi.value as ThirdPartyLoginApi).loginWithUid(platformCode(platform), platform, uid, params, callback)
        pendingRequests.add(callback)
    }

    fun passportLoginWithMap(
        phoneNumber: String, code: String, extraParams: Map<String, String>,
        onSuccess: () -> Unit, onFailure: () -> Unit
    ) {
        // The caller's onSuccess and onFailure lambdas travel inside the callback.
        val callback = PassportLoginCallbackWithMap(onSuccess, this, onFailure)
        (passportApi.value as PassportApi).loginWithMap(phoneNumber, code, extraParams, callback)
        pendingRequests.add(callback)
    }

    /**
     * One-tap results are parsed here and resolved through TokenResultHandler. Any other result is
     * exchanged with the passport API by ticket and secret.
     */
    fun handleLoginInfo(loginInfo: LoginInfo, platform: String) {
        if (loginInfo.isOneTap) {
            // A missing LoginSwitch cache, a null resultJson or an empty resultJson all count as
            // failure: the user is cleared and a toast is shown.
            if (LoginSwitch.cache == null) {
                userLiveData.value = null
                showToast(platform)
                return
            }
            val resultJson = loginInfo.resultJson
            if (resultJson == null || resultJson.length == 0) {
                userLiveData.value = null
                showToast(platform)
                return
            }
            val jsonStr = loginInfo.resultJson ?: ""
            // The subtype is chosen by key, checked in order: errorType, then oneTapInfoList, then
            // oneTapInfo. A body with none of these keys is still parsed as a single-account
            // result. For example, {"errorType":…,"oneTapInfo":…} becomes an Error. Malformed JSON
            // or a parse exception yields null.
            val tokenResult: TokenResult? = try {
                val json = JSONObject(jsonStr)
                if (json.has("errorType")) {
                    JsonParser.parse(TokenResult.Error::class.java, jsonStr)
                } else if (json.has("oneTapInfoList")) {
                    JsonParser.parse(TokenResult.MultiAccountAppResult::class.java, jsonStr)
                } else if (json.has("oneTapInfo")) {
                    JsonParser.parse(TokenResult.SingleAccountAppResult::class.java, jsonStr)
                } else {
                    JsonParser.parse(TokenResult.SingleAccountAppResult::class.java, jsonStr)
                }
            } catch (e: Exception) {
                null
            }
            if (tokenResult == null) {
                userLiveData.value = null
                showToast(platform)
                return
            }
            if (tokenResult is TokenResult.Error) {
                userLiveData.value = null
                showToast(platform)
                val error = tokenResult as TokenResult.Error
                // Reports status 1 with the error's own code and message.
                InputSanitizer.report(1, error.errorCode, "tiktok", error.errorMsg)
                return
            }
            // This callback is not added to pendingRequests, so onCleared cannot cancel it.
            val tokenCallback = TokenLoginCallback(this, platform)
            TokenResultHandler.handle(tokenResult, TokenResultCallback(tokenCallback, this, platform))
            return
        }
        // A null ticket or secret is sent as an empty string.
        val ticket = loginInfo.ticket ?: ""
        val secret = loginInfo.secret ?: ""
        val passportCallback = PassportLoginCallback(this, platform)
        (passportApi.value as PassportApi).loginByTicket(ticket, secret, passportCallback)
        pendingRequests.add(passportCallback)
    }

    /**
     * Steps run in this order: publish the user, write the cache, store the platform, report
     * success, clear the logging flag. An exception at any step clears the user, toasts the
     * exception message and reports failure with result.errorCode. Steps that already ran are not
     * undone.
     */
    fun handleLoginSuccess(result: LoginResultData, platform: String) {
        try {
            updateUserFromOneTap(result.userInfo)
            LoginCacheWriter.write(result.userInfo, platform, null, null)
            saveLastLoginPlatform(platform)
            EventReporter2.reportSuccess(aweme, false, isFirstLogin, platform, this, result.userInfo)
            InputSanitizer.report(0, 0, platform, "")
            LoginStateHolder.instance.setLogging(false)
        } catch (e: Exception) {
            userLiveData.value = null
            showToast(e.message)
            EventReporter2.reportEvent(aweme, false, result.errorCode, platform, this)
            InputSanitizer.report(1, result.errorCode, platform, e.message)
        }
    }

    /**
     * A null userInfo leaves userLiveData unchanged. The numeric uid becomes a string, and
     * nickname fills both nickname and screenName.
     */
    fun updateUserFromOneTap(userInfo: OneTapUserInfo?) {
        if (userInfo != null) {
            val user = User()
            user.uid = userInfo.uid.toString()
            user.secUid = userInfo.secUid
            user.nickname = userInfo.nickname
            user.avatarUrl = userInfo.avatarUrl
            user.screenName = userInfo.nickname
            userLiveData.value = user
        }
    }

    /**
     * Copies six fields into a new SavedAccount. The event name is prefixed, so platform "google"
     * is reported as "oidc_login_google".
     */
    fun handleOidcLogin(account: OidcSavedAccount, resultCode: Int) {
        val savedAccount = SavedAccount()
        savedAccount.uid = account.uid
        savedAccount.secUid = account.secUid
        savedAccount.platform = account.platform
        savedAccount.bindPhone = account.bindPhone
        savedAccount.email = account.email
        savedAccount.nickname = account.nickname
        savedAccountLiveData.value = savedAccount
        EventReporter2.reportEvent(aweme, false, resultCode, "oidc_login_" + account.platform, this)
    }

    /**
     * Does nothing when no activity is on top. A null or empty message falls back to the string
     * resource R.string.cu1.
     */
    fun showToast(message: String?) {
        val activity: Activity = ActivityStack.getTopActivity() ?: return
        if (message != null && message.length != 0) {
            val toast = ToastBuilder(activity)
            toast.setMessage(message)
            toast.show()
        } else {
            val toast = ToastBuilder(activity)
            toast.setMessageRes(R.string.cu1)
            toast.show()
        }
    }

    /**
     * Cancels every tracked request once the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        for (item in pendingRequests) {
            // The one-tap cancellation is logged once, because the field is cleared after the
            // first match.
            if (googleOneTapRequest != null && item == googleOneTapRequest) {
                val resultJson = JSONObject()
                resultJson.put("result", "cancelled")
                AppLogEventLogger.logEventWithParams("gp_onetap_after_passport", resultJson)
                googleOneTapRequest = null
            }
            if (item != null) {
                // Marks the request cancelled and drops the session's callback reference. The
                // session's cancelled flag is flipped only if it is still false, so a session
                // already cancelled elsewhere is left as it is.
                item.cancelled = true
                val session = item.session
                if (session != null) {
                    // Requires every non-null session to be a LoginSessionHolder; any other type
                    // throws ClassCastException here.
                    val sessionHolder = session as LoginSessionHolder
                    sessionHolder.callback = null
                    val sessionState = sessionHolder.sessionState
                    sessionState?.cancelled?.compareAndSet(false, true)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun platformCode(platform: String): String {
            return when (platform) {
                "google" -> "406"
                "facebook" -> "407"
                "twitter" -> "408"
                "vk" -> "1193"
                "google_onetap" -> "406"
                else -> ""
            }
        }

        @JvmStatic
        fun saveLastLoginPlatform(platform: String) {
            val prefs = SharedPrefsProvider.get(AppContextHolder.appContext, "")
            prefs.putString("last_login_platform", platform)
        }
    }
}
