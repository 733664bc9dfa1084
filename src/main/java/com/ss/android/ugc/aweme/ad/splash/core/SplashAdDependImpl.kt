/*
 * Supplies the splash ad layer with host-app data by forwarding each AdDependency query to an app
 * service, a static state holder or AppLog. The account and GDPR services sit behind LazyUtils
 * wrappers and are unwrapped by property getters on every use. getAdUserAgent falls through an
 * in-memory cache, a Keva-stored value and, on background threads, a freshly loaded agent, before
 * using a default. getUserData builds a flat string map from region info, the SIM operator read
 * through a Helios hook, the compliance token and the ad personality mode.
 */
package com.ss.android.ugc.aweme.ad.splash.core

import X.AdDependency
import X.AdUserAgentCache
import X.AdUserAgentSwitch
import X.AppContextHolder
import X.AppLifecycleState
import X.GdprServiceFactory
import X.AccountServiceFactory
import X.LazyUtils
import X.PublishingState
import X.RegionInfo
import X.SplashLaunchState

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.HeliosApiHook
import com.bytedance.helios.statichook.api.Result
import com.bytedance.keva.Keva
import com.ss.android.common.applog.AppLog
import com.ss.android.ugc.aweme.HomePageServiceImpl
import com.ss.android.ugc.aweme.account_api.IAccountService
import com.ss.android.ugc.aweme.compliance.api.ComplianceApi
import com.ss.android.ugc.aweme.compliance.api.services.gdpr.IGDPRService
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.TpcConsentServiceImpl
import com.ss.android.ugc.aweme.feed.commercialize.CommercializeAdServiceImpl
import com.ss.android.ugc.aweme.legoImp.service.MainLooperOptService
import com.ss.android.ugc.aweme.mini_lobby.LobbyService

import java.net.URLEncoder
import java.util.HashMap
import java.util.Locale

/**
 * 广告层依赖的实现类
 * 广告层所有需要的外部参数都调用该类
 */
class SplashAdDependImpl : AdDependency {
    /**
     * The accountService getter unwraps this on every access and casts the value to
     * IAccountService; a value of any other type would throw ClassCastException there.
     */
    private val accountServiceLazy = LazyUtils.lazyOf(AccountServiceFactory())

    private val accountService: IAccountService
        get() = accountServiceLazy.getValue() as IAccountService

    /**
     * Unwrapped and cast to IGDPRService by the gdprService getter on each access, in the same way
     * as the account service above.
     */
    private val gdprServiceLazy = LazyUtils.lazyOf(GdprServiceFactory())

    private val gdprService: IGDPRService
        get() = gdprServiceLazy.getValue() as IGDPRService

    /**
     * Also feeds the enable_personalized_ads entry that getUserData writes as a decimal string.
     */
    override fun getAdPersonalityMode(): Int {
        return gdprService.getAdPersonalityMode()
    }

    /**
     * Resolution order is the in-memory cachedUserAgent, then the Keva key ad_user_agent, then a
     * freshly loaded agent (off the main thread only), else defaultUserAgent. Empty strings count
     * as missing at both cache levels. Every return except the freshly loaded one calls
     * onUserAgentServed.
     */
    override fun getAdUserAgent(): String? {
        val cached = AdUserAgentCache.cachedUserAgent
        if (cached != null && cached.length != 0) {
            AdUserAgentCache.onUserAgentServed()
            return cached
        }
        // This is the value the background branch below writes, so a later call can be served from
        // it without loading again.
        val stored = AdUserAgentCache.INSTANCE.keva().getString("ad_user_agent", null)
        if (stored != null && stored.length != 0) {
            AdUserAgentCache.onUserAgentServed()
            return stored
        }
        // On the main thread nothing is loaded, and control goes straight to the default agent at
        // the end.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            val cache = AdUserAgentCache.INSTANCE
            val keva: Keva = cache.keva()
            if (TextUtils.equals("other", "feed")) {
                val hasRead = cache.keva().getBoolean("ad_user_agent_has_read", false)
                keva.storeBoolean("ad_user_agent_has_read", true)
                if (!hasRead) {
                    val userAgent = AdUserAgentCache.defaultUserAgent()
                    AdUserAgentCache.onUserAgentServed()
                    return userAgent
                }
            }
            // With AdUserAgentSwitch off, the agent is loaded and stored under ad_user_agent so
            // the next call stops at the Keva check. With it on, control falls through to the
            // default agent.
            if (!AdUserAgentSwitch.isOn()) {
                val userAgent = AdUserAgentCache.INSTANCE.loadUserAgent()
                AdUserAgentCache.INSTANCE.keva().storeString("ad_user_agent", AdUserAgentCache.INSTANCE.loadUserAgent())
                return userAgent
            }
        }
        val userAgent = AdUserAgentCache.defaultUserAgent()
        AdUserAgentCache.onUserAgentServed()
        return userAgent
    }

    override fun getComplianceEncrypt(): String? {
        return ComplianceApi.getService().getComplianceEncrypt()
    }

    override fun getDeviceId(): String? {
        return AppLog.getServerDeviceId()
    }

    override fun getGAID(): String? {
        return CommercializeAdServiceImpl.getService(false).getGaid()
    }

    override fun getInstallId(): String? {
        return AppLog.getInstallId()
    }

    override fun getLastTimeEnterBackground(): Long {
        return AppLifecycleState.lastTimeEnterBackground
    }

    /**
     * Not an override of AdDependency; it only reads the start time kept on SplashLaunchState.
     */
    fun getSplashAppStartTime(): Long {
        return SplashLaunchState.INSTANCE.appStartTime
    }

    /**
     * Always returns a new map with exactly five string entries: carrier_region, region, mcc_mnc,
     * cmpl_enc and enable_personalized_ads. region is lower-cased with the default locale, so US
     * becomes us. Any exception from the telephony block is swallowed, and mcc_mnc then keeps the
     * empty string.
     */
    override fun getUserData(): HashMap<String, String>? {
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["carrier_region"] = RegionInfo.carrierRegion()
        val lowerCase = RegionInfo.region().lowercase(Locale.getDefault())
        hashMap["region"] = lowerCase
        var str = ""
        try {
            // The as? cast yields null if the service is absent or of another type, and every
            // telephony step below is skipped in that case.
            val telephonyManager = (AppContextHolder.appContext
                .getSystemService("phone")) as? TelephonyManager
            if (telephonyManager != null) {
                val hook = HeliosApiHook()
                val args: Array<Any?> = arrayOfNulls(0)
                val extraInfo = ExtraInfo(
                    false,
                    "()Ljava/lang/String;",
                    "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOusLYze0DMJgUuGvZccLrtOTSLN+zCpJWnv6hJ5kzqlMg=="
                )
                // Helios gate around getNetworkOperator. When preInvoke reports intercept, the
                // real getter is not called and postInvoke receives null with false. Otherwise the
                // real value is read and reported with true.
                if (hook.preInvoke(
                        100919,
                        "android/telephony/TelephonyManager",
                        "getNetworkOperator",
                        telephonyManager,
                        args,
                        "java.lang.String",
                        extraInfo
                    ).intercept
                ) {
                    hook.postInvoke(
                        null,
                        100919,
                        "android/telephony/TelephonyManager",
                        "getNetworkOperator",
                        telephonyManager,
                        args,
                        extraInfo,
                        false
                    )
                } else {
                    hook.postInvoke(
                        telephonyManager.networkOperator,
                        100919,
                        "android/telephony/TelephonyManager",
                        "getNetworkOperator",
                        telephonyManager,
                        args,
                        extraInfo,
                        true
                    )
                }
            }
            if (telephonyManager != null) {
                com_ss_android_ugc_aweme_ad_splash_core_SplashAdDependImpl_android_telephony_TelephonyManager_getSimOperator(
                    telephonyManager,
                    "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOusLYze0DMJgUuGvZccLrtOTSLN+zCpJWnv6hJ5kzqlMg=="
                )
            }
            // The SIM operator returned here becomes mcc_mnc; a null result leaves str as the
            // empty string.
            if (telephonyManager != null) {
                val simOperator = com_ss_android_ugc_aweme_ad_splash_core_SplashAdDependImpl_android_telephony_TelephonyManager_getSimOperator(
                    telephonyManager,
                    "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOusLYze0DMJgUuGvZccLrtOTSLN+zCpJWnv6hJ5kzqlMg=="
                )
                if (simOperator != null) {
                    str = simOperator
                }
            }
        } catch (e: Exception) {
        }
        hashMap["mcc_mnc"] = str
        // StringBuilder.append renders a null token as the text null, so cmpl_enc always holds a
        // string. The personality mode is turned into its decimal text, so mode 0 becomes "0".
        hashMap["cmpl_enc"] = StringBuilder().append(this.getComplianceEncrypt()).toString()
        hashMap["enable_personalized_ads"] =
            StringBuilder().append(this.getAdPersonalityMode()).toString()
        return hashMap
    }

    override fun getUserId(): String? {
        return accountService.getUid()
    }

    override fun hasPassedConsent(): Boolean {
        return TpcConsentServiceImpl.getService(false).hasPassedConsent()
    }

    override fun isAppBackground(): Boolean {
        return AppLifecycleState.isBackground
    }

    override fun isAuthorizePage(activity: Activity): Boolean {
        return LobbyService.getService(false).isAuthorizePage(activity)
    }

    override fun isLoginDialogShowing(): Boolean {
        return accountService.isLoginDialogShowing()
    }

    override fun isNpUser(): Boolean {
        return gdprService.isNpUser()
    }

    override fun isPublishingVideo(): Boolean {
        return PublishingState.isPublishing()
    }

    /**
     * NormalSplashAdActivity.onCreate calls this through SplashAdHolder's dependency whenever one
     * is set, before it looks up the splash view.
     */
    override fun resetColdBoot() {
        SplashLaunchState.INSTANCE.reset(8)
    }

    override fun setOptDisable() {
        MainLooperOptService().optEnabled = false
    }

    /**
     * Appends trigger_by=splash, using & when the url already contains ? and ? otherwise. For
     * example, page?b=1 becomes page?b=1&trigger_by=splash, and page becomes
     * page?trigger_by=splash. A null url formats as the text null, giving null?trigger_by=splash.
     */
    override fun splashStartAdsAppActivity(context: Context?, url: String?) {
        HomePageServiceImpl.getService(false).openUrl(
            context,
            String.format(
                "%s%s%s=%s",
                url,
                if (url?.contains("?") == true) "&" else "?",
                URLEncoder.encode("trigger_by"),
                URLEncoder.encode("splash")
            ),
            null,
            true
        )
    }

    companion object {
        /**
         * Same Helios gate as the network operator read, but for getSimOperator. On intercept, the
         * real getter is skipped, postInvoke gets null and false, and the hook's returnValue is
         * returned, cast to String?. Otherwise, the real SIM operator is read, reported with true
         * and returned. The str argument only becomes the third ExtraInfo field.
         */
        @JvmStatic
        fun com_ss_android_ugc_aweme_ad_splash_core_SplashAdDependImpl_android_telephony_TelephonyManager_getSimOperator(
            telephonyManager: TelephonyManager,
            str: String?
        ): String? {
            val mmHelios: HeliosApiHook = HeliosApiHook()
            val arrayOfNulls: Array<Any?> = arrayOfNulls(0)
            val extraInfo: ExtraInfo = ExtraInfo(
                false,
                "()Ljava/lang/String;",
                str
            )
            val invoke: Result = mmHelios.preInvoke(
                100917,
                "android/telephony/TelephonyManager",
                "getSimOperator",
                telephonyManager,
                arrayOfNulls,
                "java.lang.String",
                extraInfo
            )
            if (invoke.intercept) {
                mmHelios.postInvoke(
                    null,
                    100917,
                    "android/telephony/TelephonyManager",
                    "getSimOperator",
                    telephonyManager,
                    arrayOfNulls,
                    extraInfo,
                    false
                )
                return invoke.returnValue as String?
            }
            val simOperator = telephonyManager.simOperator
            mmHelios.postInvoke(
                simOperator,
                100917,
                "android/telephony/TelephonyManager",
                "getSimOperator",
                telephonyManager,
                arrayOfNulls,
                extraInfo,
                true
            )
            return simOperator
        }
    }
}
