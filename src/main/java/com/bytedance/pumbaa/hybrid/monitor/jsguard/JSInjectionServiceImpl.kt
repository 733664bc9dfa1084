/*
 * Decides whether a script may be injected into a WebView, and then injects it or flags it, for
 * two kinds of security events. Registered injections go through handleInjection. It applies a
 * global host blacklist, then per-name iframe rules from injectConfig, then calls
 * ScriptInjector.inject and reports the event. Other injections go through handleWillInject, which
 * checks container, script-prefix and script-digest whitelists. Both read typed values from
 * event.params by fixed keys, and updateConfig can replace injectConfig between calls.
 */
package com.bytedance.pumbaa.hybrid.monitor.jsguard

import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSInjectionService
import com.bytedance.hybrid.spark.security.web_js.setting.JSInjectConfig
import com.bytedance.ies.abmock.SettingsManager
import com.bytedance.pumbaa.common.interfaces.IEventMonitor
import com.bytedance.pumbaa.hybrid.base.IframeConfigItem
import com.bytedance.pumbaa.hybrid.monitor.setting.JsInjectionBlackListSettings
import com.bytedance.pumbaa.hybrid.governance.jsinjection.settings.JsInjectionWhiteListSettings
import com.bytedance.pumbaa.odr.api.IODREventDispatcher
import X.AbTestManager
import X.ErrorReporter
import X.ResultUtils
import app.core.UrlKeyUtil
import X.HybridUrlChecker
import X.InjectOptions
import X.JsInjectionConfig
import X.SecurityEventRequest
import X.SecurityEventResult
import X.ScriptInjector
import X.ServiceContext
import X.ServiceRegistry
import X.Tracer
import X.ContainerInfoResolver
import X.ResultFailure
import shared.JsbError
import X.EventTracker
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.ExecutorService
import org.json.JSONObject

/**
 * injectConfig is read on each call, so updateConfig takes effect from the next event; a null
 * config leaves no iframe item for any name.
 */
class JSInjectionServiceImpl(
    val executorService: ExecutorService,
    val eventMonitor: IEventMonitor,
    var injectConfig: JsInjectionConfig?,
    context: ServiceContext
) : SparkSecurityJSInjectionService {

    /**
     * Looked up once when the service is built; reportUserScriptInjection calls dispatch on it
     * after flushing tracked events.
     */
    val odrEventDispatcher: IODREventDispatcher =
        ServiceRegistry.getService(IODREventDispatcher::class.java, false)

    override fun interceptable(): Boolean {
        return true
    }

    /**
     * Records a non-blocked UserScript injection for the container resolved from the WebView; when
     * resolution gives null, the type falls back to "Activity" and the name to an empty string.
     */
    fun reportUserScriptInjection(
        uri: Uri,
        injectionName: String,
        engineView: WebView
    ) {
        val container = ContainerInfoResolver.resolve(engineView)

        val containerType = container?.containerType ?: "Activity"
        val containerName = container?.containerName
            ?: ContainerInfoResolver.resolve(engineView)?.containerName ?: ""

        EventTracker.track(
            "injectName" to injectionName,
            "blocked" to false,
            "type" to "UserScript",
            "uri" to uri,
            "containerName" to containerName,
            "containerType" to containerType,
            "isInternalUrl" to HybridUrlChecker.getInstance().isInternal(uri.toString())
        )

        EventTracker.flush()
        odrEventDispatcher.dispatch()
    }

    /**
     * Returns true with an error code when it refuses: 101 for a blacklisted main-frame host, 102
     * when no iframe item covers the name, 103 when dataflowId is outside the item's business list
     * and 104 when the main frame is not allowed. Otherwise it injects, reports and returns false
     * with "inject success".
     */
    fun handleInjection(
        injectType: String,
        event: SecurityEventRequest
    ): SecurityEventResult {
        var wrapped: ResultFailure? = null
        try {
            // Each parameter is cast to a fixed type; a missing key or a wrong type throws and
            // ends in the catch below.
            val urlString = event.params["URL"] as String
            val engineView = event.params["engine_view"] as WebView
            val config = event.params["inject_config"] as JSInjectConfig
            var script = event.params["inject_script"] as String
            val clipLength = JsInjectionWhiteListSettings.getInstance().scriptClipLength
            // Long scripts are cut, e.g. with a clip length of 100 a 250-character script keeps
            // characters 0 to 99.
            if (script.length > clipLength) {
                script = script.substring(0, clipLength)
            }
            val iframeScene = event.params["is_iframe_scene"] as Boolean
            var url: Uri
            val injectName = config.name
            // Outside an iframe scene the main frame is the page itself, so the blacklist check
            // uses urlString.
            var mainFrameUrl = urlString
            if (iframeScene) {
                mainFrameUrl = event.params["main_frame_url"] as String
            }
            url = Uri.parse(urlString)
            // A null result or a failing settings read falls back to DEFAULT_CONFIG.
            val blackListConfig = try {
                SettingsManager.getInstance().getValue(
                    "pns_js_injection_blacklist",
                    JsInjectionBlackListSettings.JsInjectionBlackListConfig::class.java,
                    JsInjectionBlackListSettings.DEFAULT_CONFIG
                ) ?: JsInjectionBlackListSettings.DEFAULT_CONFIG
            } catch (e: Throwable) {
                JsInjectionBlackListSettings.DEFAULT_CONFIG
            }

            Tracer.tag("JSInjectionControl")

            if (blackListConfig.enable) {
                val host = Uri.parse(mainFrameUrl).host
                for (blackList in blackListConfig.blackList) {
                    // The host is lowercased but the entry is not, so only lowercase entries can
                    // match, as plain suffixes, e.g. "ads.test" matches "cdn.ads.test".
                    val hostLowerCase = host?.lowercase()
                    if ((hostLowerCase != null && hostLowerCase.endsWith(blackList)) || ("." + host).lowercase()
                            .endsWith(blackList)
                    ) {
                        ScriptInjector.inject(
                            eventMonitor,
                            executorService,
                            injectType,
                            script,
                            engineView,
                            true,
                            false,
                            InjectOptions(),
                            config.name
                        )

                        engineView.context

                        val errorJson = JSONObject()
                        errorJson.put("url", urlString)
                        errorJson.put("mainframeUrl", mainFrameUrl)
                        errorJson.put("injectName", injectName)
                        System.currentTimeMillis()
                        // The first matching entry returns error 101 before any iframe rule is
                        // checked.
                        return SecurityEventResult(
                            true,
                            Collections.singletonMap<String, JsbError?>(
                                "error",
                                JsbError(
                                    101,
                                    "hit pns global black list"
                                )
                            )
                        )
                    }
                }
            }
            if (iframeScene) {
                Collections.singletonMap("info", "inject success")

                // Takes the first iframe item whose jsName list contains this name, so order in
                // iframeConfigs decides overlaps.
                val configItem: IframeConfigItem? = findMatchConfigItem(config)

                // 如果不在配置列表里 不允许注入
                if (configItem == null) {
                    val errorMsg =
                        "${injectName} can not inject to iframe, no corresponding configuration"
                    return SecurityEventResult(
                        true,
                        Collections.singletonMap<String, JsbError?>(
                            "error",
                            JsbError(
                                102,
                                errorMsg
                            )
                        )
                    )
                } else {
                    val dataflowId = event.params["dataflowId"] as Int
                    // An empty business list allows every dataflowId; otherwise the id must be
                    // listed as a string, e.g. 42 as "42".
                    if (configItem.allowBusinessList.isNotEmpty()) {
                        if (!configItem.allowBusinessList.contains(dataflowId.toString())) {
                            val errorMsg =
                                "${injectName} inject iframe failed, allowBusinessList do not contains $dataflowId"
                            return SecurityEventResult(
                                true,
                                Collections.singletonMap<String, JsbError?>(
                                    "error",
                                    JsbError(
                                        103,
                                        errorMsg
                                    )
                                )
                            )
                        }
                    }
                    val mainFrameHost = Uri.parse(mainFrameUrl).host?.lowercase()
                    // An entry of "." allows any main frame; otherwise the lowercased main-frame
                    // host must match an entry through hostMatches. An empty main-frame URL fails
                    // even with ".".
                    val checkMainFrameAllowList =
                        mainFrameUrl.isNotEmpty() && (configItem.mainFrameAllowList.contains(".") ||
                            (mainFrameHost != null && configItem.mainFrameAllowList.any { hostMatches(mainFrameHost, it) }))
                    if (!checkMainFrameAllowList) {
                        val errorMsg =
                            "${injectName} inject iframe failed, mainframeUrl do not in AllowList"
                        return SecurityEventResult(
                            true,
                            Collections.singletonMap<String, JsbError?>(
                                "error",
                                JsbError(104, errorMsg)
                            )
                        )
                    }

                    // 以上都通过，则允许注入
                }
            }

            // Reached by non-iframe injections that pass the blacklist and by iframe injections
            // that pass all three iframe rules.
            ScriptInjector.inject(
                eventMonitor,
                executorService,
                injectType,
                script,
                engineView,
                false,
                false,
                InjectOptions(),
                config.name
            )
            reportUserScriptInjection(url, injectionName = config.name, engineView = engineView)
        } catch (e: Throwable) {
            // Any throwable, such as a failed cast above, is wrapped here and handed to
            // ErrorReporter after the block.
            wrapped = ResultFailure(e)
        }
        ErrorReporter.report(ResultUtils.exceptionOrNull(wrapped))
        return SecurityEventResult(
            false, Collections.singletonMap(
                "info",
                "inject success"
            )
        )

    }

    /**
     * Matches on label boundaries: "example.com" and ".example.com" both match "example.com" and
     * "a.example.com" (".a.example.com" ends with ".example.com"), but not "badexample.com". Blank
     * and "." entries never match here; the caller handles the "." wildcard.
     */
    private fun hostMatches(host: String, entry: String): Boolean {
        val rule = entry.trim().lowercase()
        if (rule.isEmpty() || rule == ".") {
            return false
        }
        val suffix = if (rule.startsWith(".")) rule else ".$rule"
        return host == rule.removePrefix(".") || ".$host".endsWith(suffix)
    }

    /**
     * Returns null when injectConfig or its iframeConfigs is null, or when no item lists the name.
     */
    private fun findMatchConfigItem(jsInjectConfig: JSInjectConfig): IframeConfigItem? {
        return injectConfig?.iframeConfigs?.firstOrNull {
            it.jsName.contains(jsInjectConfig.name)
        }
    }

    /**
     * Returns the non-blocking retVal early for an empty script, an empty URL, a non-http scheme
     * or a disabled injectConfig. With the whitelist enabled it may return error 105; otherwise it
     * injects the clipped script.
     */
    fun handleWillInject(injectType: String, event: SecurityEventRequest): SecurityEventResult {
        val result: Map<String, String> = Collections.singletonMap("info", "inject success")
        var stringGcOpt = false
        val retVal = SecurityEventResult(false, result)
        try {
            val urlString = event.params["URL"] as String
            val engineView = event.params["engine_view"] as WebView
            val script = event.params["inject_script"] as String
            val clipLength = JsInjectionWhiteListSettings.getInstance().scriptClipLength
            // Only the injected copy is clipped; the empty, prefix and digest checks below use the
            // full script.
            val clippedScript = if (script.length > clipLength) {
                script.substring(0, clipLength)
            } else {
                script
            }
            if (script.isEmpty()) {
                return retVal
            }
            // A URL without a scheme gives null, and null == false is false, so it passes; "https"
            // passes because it starts with "http".
            if (urlString.isEmpty() ||
                Uri.parse(urlString).scheme?.startsWith("http") == false
            ) {
                return retVal
            }
            // A null injectConfig lets the flow continue; only an explicit enabled = false stops
            // it.
            if (injectConfig?.enabled == false) {
                return retVal
            }
            val whiteListConfig = JsInjectionWhiteListSettings.getInstance()
            // 是否使用白名单拦截
            if (whiteListConfig.enable) {
                // Compares the canonical name of the WebView's runtime class, so a subclass of a
                // listed class is not exempt.
                val containerWhiteListValid =
                    whiteListConfig.hybridContainerWhiteList.any { engineView.javaClass.canonicalName == it }
                var interceptingContainer = !containerWhiteListValid

                val uriCache = engineView.url
                // True only when the WebView's current URL is non-null and HybridUrlChecker
                // reports it as internal.
                var interceptUri = if (uriCache == null || !HybridUrlChecker.getInstance()
                        .isInternal(uriCache)
                ) false else true
                val isInJsPrefixWhiteList =
                    whiteListConfig.jsPrefixWhiteList.any { script.startsWith(it) }
                var interceptJsPrefix = !isInJsPrefixWhiteList

                var hasMatchedDigest = false
                // For each exemption, the first len characters of the script are MD5-hashed as
                // UTF-8 and compared with the stored digest. Shorter scripts skip that exemption,
                // and the first match ends the loop.
                for (exemption in whiteListConfig.jsDigestWhiteList) {
                    if (script.length < exemption.len) {
                        continue
                    }
                    val `val` = script.substring(0, exemption.len)
                    var matchDigest: String? = try {
                        if (`val`.isNotEmpty()) {
                            val md = MessageDigest.getInstance("MD5")
                            md.update(`val`.toByteArray(StandardCharsets.UTF_8))
                            md.digest().let { UrlKeyUtil.bytesToString(it, it.size) }
                        } else null
                    } catch (e: Exception) {
                        null
                    }
                    if (TextUtils.equals(exemption.digest, matchDigest)) {
                        hasMatchedDigest = true
                        break
                    }
                }

                var interceptJsDigest = !hasMatchedDigest
                // All four must hold: container not listed, internal page URL, prefix not listed
                // and no digest match. For example, an internal page in a listed container gives
                // false.
                var needInject =
                    interceptingContainer && interceptUri && interceptJsPrefix && interceptJsDigest

                var options: InjectOptions? = null
                if (needInject) {
                    options = InjectOptions()
                }
                try {
                    AbTestManager.getInstance()
                    stringGcOpt = AbTestManager.getInstance().getBooleanValue(31744, "string_gc_opt_settings", true, false)
                } catch (e: Throwable) {
                }
                // Without the string GC optimisation, options are always passed
                if (!stringGcOpt && options == null) {
                    options = InjectOptions()
                }
                // Runs whether or not needInject is true; the flag and interceptUri are passed on
                // to ScriptInjector.
                ScriptInjector.inject(
                    eventMonitor,
                    executorService,
                    injectType,
                    clippedScript,
                    engineView,
                    needInject,
                    interceptUri,
                    options,
                    "Unknown"
                )

                Tracer.tag("JSInjectionControl")

                if (needInject) {
                    return SecurityEventResult(
                        true,
                        Collections.singletonMap<String, JsbError?>(
                            "error",
                            JsbError(
                                105,
                                "New JS injection needs to be registered in the management platform"
                            )
                        )
                    )
                }
                return retVal
            }

            // With the whitelist disabled, each remaining script is passed on with new options and
            // both flags false.
            val options = InjectOptions()
            ScriptInjector.inject(
                eventMonitor,
                executorService,
                injectType,
                clippedScript,
                engineView,
                false,
                false,
                options,
                "Unknown"
            )

            return retVal
        } catch (e: Throwable) {
            // Reports only a non-null throwable from ResultUtils, and the call still returns
            // retVal.
            val wrapped = ResultFailure(e)
            val unwrapped = ResultUtils.exceptionOrNull(wrapped)
            if (unwrapped != null) {
                ErrorReporter.report(unwrapped)
            }
        }
        return retVal
    }

    /**
     * Registered evaluate calls use type "evaluate" and init scripts below use "loadUrl"; the two
     * Will hooks use the same strings with handleWillInject.
     */
    override fun handleEvaluateJSByJSInjectSDKWithEvent(event: SecurityEventRequest): SecurityEventResult {
        return handleInjection(
            "evaluate",
            event
        )
    }

    override fun handleInitScriptByJSInjectSDKWithEvent(event: SecurityEventRequest): SecurityEventResult {
        return handleInjection("loadUrl", event)
    }

    override fun handleWillEvaluateJSWithEvent(event: SecurityEventRequest): SecurityEventResult {
        return this.handleWillInject("evaluate", event)
    }

    override fun handleWillLoadURLWithScriptWithEvent(event: SecurityEventRequest): SecurityEventResult {
        return this.handleWillInject("loadUrl", event)
    }

    /**
     * Replaces the config read by findMatchConfigItem and by the enabled check in
     * handleWillInject.
     */
    fun updateConfig(config: JsInjectionConfig?) {
        injectConfig = config
    }
}
