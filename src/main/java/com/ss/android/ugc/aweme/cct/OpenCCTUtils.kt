/*
 * Decides whether a link should open in an Android Custom Tab, launches it and logs each stage
 * through the ad log senders. openCustomTab and tryOpenCustomTab both gate on shouldOpenCustomTab.
 * That check lets isolated-domain pages through, and otherwise needs a BrowserConfig that opts in,
 * an elapsed cooldown and a Custom Tabs package that can be resolved. openCustomTab may rewrite
 * the URL through a configured prefix, then binds the Custom Tabs service and calls
 * launchCustomTab itself only when binding fails; launchCustomTab falls back again to a plain
 * ACTION_VIEW intent. Request state lives in mutable fields on the instance from getInstance,
 * while timestamps and flags persist across calls in the "chrome_custom_tab_repo" store.
 */
package com.ss.android.ugc.aweme.cct

import common.ActInternalTimeEvent
import com.bytedance.ies.ugc.appcontext.ActivityStack
import common.AdCctLogEvents
import common.AdLogEventFactory
import common.AdLogEventIds
import common.AdLogSenderNoArgs
import common.AdLogSenderWithArgs
import common.ContextHelper
import common.CustomTabPackageResolver
import common.CustomTabsConnectionCallback
import common.CustomTabsHelper
import common.CustomTabsIntentBuilder
import common.EventBus2
import common.OpenCallbackWrapper
import common.OpenFallbackCallback
import X.ServiceRegistry

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.bytedance.keva.KevaImpl
import com.ss.android.ugc.aweme.compliance.sandbox.serviceimpl.SandboxServiceImpl
import com.ss.android.ugc.aweme.feed.model.BrowserConfig
import com.tiktok.lite.go.R

import java.util.UUID

import logging.FailureLogger

class OpenCCTUtils : IOpenCCTUtils {
    @JvmField var packageName: String? = null
    @JvmField var customTabsHelper: CustomTabsHelper? = null
    @JvmField var openStartTime = 0L
    @JvmField var lastOpenTime = 0L
    /**
     * Set by openCustomTab from the stored success flag; true means the URL is sent through
     * targetUrlPrefix instead of opened directly.
     */
    @JvmField var useCctFallback = false
    @JvmField var hasPendingOpen = false
    @JvmField var isPending = false
    @JvmField var dataFlowId: String? = null
    @JvmField var logSource: String? = null
    @JvmField var pendingUrl: String? = null
    @JvmField var browserConfig: BrowserConfig? = null
    @JvmField var adTag: String? = null
    @JvmField var adFlag = false
    @JvmField var creationTime: Long = System.currentTimeMillis()
    @JvmField var lastClickTime: Long = System.currentTimeMillis()
    @JvmField var lastRequestTime: Long = System.currentTimeMillis()
    @JvmField var targetUrl: String = ""
    @JvmField var retryCount: Int = 1
    /**
     * Starts as "0" and is updated only on a direct launch; while actInternalTime is positive,
     * shouldOpenCustomTab refuses another open for the same data flow id.
     */
    @JvmField var lastOpenedDataFlowId: String = "0"
    @JvmField var adSessionId: String = ""
    @JvmField var useSlideAnimation: Boolean = true

    companion object {
        @JvmStatic
        fun getInstance(): IOpenCCTUtils {
            // An implementation registered with ServiceRegistry wins; otherwise one OpenCCTUtils
            // is created lazily under a lock on the interface class, and the inner null check
            // keeps callers that waited on the lock from creating a second one.
            var localObj = ServiceRegistry.getService(IOpenCCTUtils::class.java, false)
            if (localObj != null) {
                return localObj as IOpenCCTUtils
            }
            if (ServiceRegistry.openCCTUtils == null) {
                synchronized(IOpenCCTUtils::class.java) {
                    if (ServiceRegistry.openCCTUtils == null) {
                        ServiceRegistry.openCCTUtils = OpenCCTUtils()
                    }
                }
            }
            return ServiceRegistry.openCCTUtils!!
        }
    }

    override fun isIsolatedPage(url: String?): Boolean {
        if (url == null) return false
        // The remote setting is used when present; if it is null the default applies, which is
        // disabled with no pages, so isolation stays off until the setting exists.
        val config = PnsIsolatedWebPagesDomainSettings.configHolder.value
        val actConfig = config ?: PnsIsolatedWebPagesDomainSettings.defaultConfig
        if (!actConfig.enable) return false
        // Relative or host-less URLs give a null host and are not isolated; matching compares
        // whole host strings, so a subdomain of a listed host does not match.
        val host = Uri.parse(url)?.host ?: return false
        val pages = config?.pages ?: PnsIsolatedWebPagesDomainSettings.defaultConfig.pages
        return pages.contains(host)
    }

    override fun openCustomTab(
        context: Context,
        url: String?,
        config: BrowserConfig?,
        dataFlowId: String?,
        logSource: String?,
        adTag: String?,
        enableChromeCustomTabs: Boolean,
        useSlideAnimation: Boolean,
        traceId: String?,
    ): Boolean {
        // Once gating passes, the method returns true whether or not this call itself launched
        // anything.
        if (url == null) return false
        val shouldOpen = shouldOpenCustomTab(url, config, null)
        if (!shouldOpen) return false
        this.dataFlowId = dataFlowId
        this.logSource = logSource
        browserConfig = config
        pendingUrl = url
        lastRequestTime = System.currentTimeMillis()
        lastOpenTime = 0L
        val uri = Uri.parse(url).buildUpon()
        // Rewriting needs both enableReplaceWebUrl == 1 and a non-empty targetUrlPrefix; otherwise
        // the original URL passes through.
        val open = config?.enableReplaceWebUrl == 1
        var urlString = if (open) {
            if (TextUtils.isEmpty(config?.targetUrlPrefix)) {
                uri.toString()
            } else {
                // The stored success flag is reset every 7 days
                val sp = KevaImpl.getRepo("chrome_custom_tab_repo", 0)
                // A missing "time" defaults to now, so the first run falls inside the window and,
                // with isSuccess defaulting to false, takes the fallback.
                val openCCTLastTime = sp.getLong("time", System.currentTimeMillis())
                val openCCTIsSuccess = sp.getBoolean("isSuccess", false)
                val now = System.currentTimeMillis()
                // 86,400,000 ms is one day, so the window is 604,800,000 ms; after it, the
                // timestamp restarts at now, isSuccess is cleared and the fallback is forced.
                useCctFallback = if (now <= openCCTLastTime + (86_400_000L * 7)) {
                    !openCCTIsSuccess
                } else {
                    sp.storeLong("time", now)
                    sp.storeBoolean("isSuccess", false)
                    true
                }
                if (!useCctFallback) {
                    uri.toString()
                } else {
                    // The original URL becomes the encoded "url" query parameter of the prefix,
                    // e.g. prefix P and url U give P?url=<encoded U>.
                    targetUrl = Uri.parse(config!!.targetUrlPrefix).buildUpon()
                        .appendQueryParameter("url", url).toString()
                    AdLogSenderWithArgs(AdCCTLogModel(this.adTag, adSessionId, adFlag)).send(
                        AdCctLogEvents.executeCCTSDKProcess, this.dataFlowId ?: "", logSource, null
                    ) {
                        pendingUrl = url
                        isPending = true
                        hasPendingOpen = true
                    }
                    targetUrl
                }
            }
        } else {
            uri.toString()
        }
        // A cached packageName skips resolution; otherwise the resolver result is cached through
        // also. If neither yields a package, nothing launches, but the events below are still sent
        // and true is returned.
        if (!TextUtils.isEmpty(packageName) || CustomTabPackageResolver.getPackageNameToUse(
                context,
                urlString
            ).also { packageName = it } != null
        ) {
            val onLaunchCallback = OpenFallbackCallback(this, context, urlString, traceId)
            // A true bind result leaves the launch out of this method, with urlString and traceId
            // handed to OpenFallbackCallback.
            if (!CustomTabsHelper.bindCustomTabsService(
                    context, packageName, OpenCallbackWrapper(onLaunchCallback)
                )
            ) {
                launchCustomTab(context, urlString, traceId)
                val sp = KevaImpl.getRepo("chrome_custom_tab_repo", 0)
                // openCCTLastTime and lastOpenedDataFlowId feed the actInternalTime cooldown in
                // shouldOpenCustomTab.
                sp.storeLong("openCCTLastTime", System.currentTimeMillis())
                lastOpenedDataFlowId = dataFlowId ?: "0"
                val internalTimestamp = config?.actInternalTime
                if (internalTimestamp != null && internalTimestamp > 0) {
                    EventBus2.post(ActInternalTimeEvent())
                }
                AdLogSenderWithArgs(AdCCTLogModel(this.adTag, adSessionId, adFlag)).send(
                    AdCctLogEvents.waitCCTCallback, this.dataFlowId ?: "", logSource, null,
                    AdLogEventIds.get(140)
                )
            }
        }
        this.adTag = adTag
        // A fresh session id is made on each call, and the two events below carry the values set
        // here.
        this.adSessionId = UUID.randomUUID().toString()
        this.adFlag = enableChromeCustomTabs
        this.useSlideAnimation = useSlideAnimation
        AdLogSenderNoArgs().send(
            AdLogEventFactory.createEvent(
                "draw_ad", "open_act", "",
            ), this.dataFlowId ?: "", logSource, null, AdLogEventIds.get(143)
        )
        AdLogSenderWithArgs(AdCCTLogModel(adTag, adSessionId, adFlag)).send(
            AdCctLogEvents.openCCT, this.dataFlowId ?: "", logSource, null, AdLogEventIds.get(144)
        )
        return true
    }

    override fun tryOpenCustomTab(
        url: String?,
        config: BrowserConfig?,
        dataFlowId: String?,
        logSource: String?,
    ): Boolean {
        // Needs a non-empty data flow id; it stores the id and the log source, then only reports
        // the gating decision without launching.
        if (dataFlowId.isNullOrEmpty()) return false
        this.dataFlowId = dataFlowId
        this.logSource = logSource
        val shouldOpen = shouldOpenCustomTab(url, config, dataFlowId)
        return shouldOpen
    }

    fun launchCustomTab(context: Context, url: String?, traceId: String?) {
        // An Activity found from the context is preferred for launching; a plain context is kept
        // only when none is found.
        var launchContext = context
        val activity = ContextHelper.findActivity(context)
        if (activity != null) {
            launchContext = activity
        }
        try {
            // With no customTabsHelper the session is null and the builder still gets it.
            val customTabsSession = customTabsHelper?.newSession(
                CustomTabsConnectionCallback(this)
            )
            val builder = CustomTabsIntentBuilder(customTabsSession)
            // useSlideAnimation selects one of two enter pairs here and one of two exit pairs
            // below; the exit pair travels as the Custom Tabs EXIT_ANIMATION_BUNDLE extra, applied
            // when the tab closes.
            builder.startAnimationBundle = ActivityOptions.makeCustomAnimation(
                launchContext,
                if (useSlideAnimation) R.anim.bm else R.anim.bk,
                if (useSlideAnimation) R.anim.bp else R.anim.cx
            ).toBundle()
            val exitAnimationBundle = ActivityOptions.makeCustomAnimation(
                launchContext,
                if (useSlideAnimation) R.anim.bl else R.anim.bn,
                if (useSlideAnimation) R.anim.bq else R.anim.bo
            ).toBundle()
            builder.intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", exitAnimationBundle)
            val customTabsIntent = builder.build()
            traceId?.let {
                SandboxServiceImpl.LC().appendDataFlowId(customTabsIntent.L, it)
            }
            customTabsIntent.L(launchContext, Uri.parse(url))
        } catch (e: Exception) {
            FailureLogger.log("cct_customTabsIntent_launchUrl")
            // fail to start android cct,fallback to start browser activity
            val downLoadUrl = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, downLoadUrl)
            // If no activity resolves the intent, nothing further happens and no failure event is
            // sent; openCCTFailed is sent only after startActivity returns.
            if (intent.resolveActivity(launchContext.packageManager) != null) {
                if (launchContext !is Activity) {
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                try {
                    SandboxServiceImpl.LC().appendDataFlowId(intent, 1207967489)
                    launchContext.startActivity(intent)
                    AdLogSenderWithArgs(AdCCTLogModel(this.adTag, adSessionId, adFlag)).send(
                        AdCctLogEvents.openCCTFailed,
                        this.dataFlowId ?: "",
                        logSource,
                        null,
                        AdLogEventIds.get(23)
                    )
                } catch (e: Exception) {
                    FailureLogger.log("cct_no_browser")
                }
            }
        }
    }

    /**
     * The checks run in order: non-empty URL, isolated host (allowed even without config), config
     * with useAndroidCustomTab == 1, cooldown, a top activity, and a resolvable Custom Tabs
     * package.
     */
    fun shouldOpenCustomTab(
        url: String?,
        config: BrowserConfig?,
        dataFlowId: String?,
    ): Boolean {
        if (url.isNullOrEmpty() || TextUtils.isEmpty(url)) {
            return false
        }
        // 独立域名
        if (isIsolatedPage(url)) {
            return true
        }
        if (config == null) return false
        if (config.useAndroidCustomTab != 1) return false
        // The value is compared against currentTimeMillis, so it is in milliseconds. Example:
        // 60,000 with a last open at T rejects a call at T+30,000. A null or non-positive value
        // skips both the time check and the same-data-flow-id check.
        config.actInternalTime?.let {
            val sp = KevaImpl.getRepo("chrome_custom_tab_repo", 0)
            val openCCTLastTime = sp.getLong("openCCTLastTime", 0L)
            if (it > 0 && (openCCTLastTime + it > System.currentTimeMillis() || lastOpenedDataFlowId == dataFlowId)) {
                return false
            }
        }
        // Package resolution uses the current top activity rather than a passed context, so
        // without a visible activity the answer is false.
        val hostActivity = ActivityStack.getTopActivity()
        hostActivity ?: return false
        if (!TextUtils.isEmpty(CustomTabPackageResolver.getPackageNameToUse(hostActivity, url))) {
            return true
        }
        // The "hadLogNoCCT" flag limits the no-CCT event to one send while the stored flag stays
        // set.
        if (!KevaImpl.getRepo("chrome_custom_tab_repo", 0).getBoolean("hadLogNoCCT", false)) {
            AdLogSenderWithArgs(AdCCTLogModel(this.adTag, adSessionId, adFlag)).send(
                AdCctLogEvents.notOpenCCTByInitCheckOnComplianceDevice,
                this.dataFlowId ?: "",
                logSource,
                null,
                AdLogEventIds.get(24)
            )
            KevaImpl.getRepo("chrome_custom_tab_repo", 0)
                .storeBoolean("hadLogNoCCT", true)
        }
        return false //当前系统没有cct不展示
    }
}
