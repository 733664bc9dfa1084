/*
 * Decides whether a JavaScript interface object that is about to be added is reported and blocked,
 * using the jsi settings from PnsConfigs. handleWillAddJavascriptInterface reflects over the
 * object's @JavascriptInterface methods and passes each one through an allow list, a first-party
 * list gated by UrlWhitelist, and a third-party list gated by hostMatches. The first method that
 * no filter skips decides the outcome. If reporting is on, an event goes to the optional monitor;
 * if blocking is on, a blocking result with error 101 is returned.
 */
package com.bytedance.pumbaa.hybrid.monitor.jsi

import shared.JsbError as JsiError
import X.SecurityEventResult as JsiInterceptResult
import shared.FeatureUsage
import X.SecurityEventRequest as JsiRequest
import X.PnsConfigs
import X.UrlWhitelist
import android.net.Uri
import android.webkit.JavascriptInterface
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSIService
import com.bytedance.pumbaa.common.interfaces.IEventMonitor
import com.bytedance.pumbaa.hybrid.monitor.setting.ThirdPartyJSIItem
import org.json.JSONObject

/**
 * When monitor is null, reports are dropped and only the block decision is returned.
 */
class JavaScriptInterfaceGovServiceImpl(private val monitor: IEventMonitor?) : SparkSecurityJSIService {

    override fun interceptable(): Boolean {
        return true
    }

    /**
     * Null lets the object be added unchanged. Any exception ends in null, including a missing
     * jsi_name or a dataflowId that is not an Int.
     */
    override fun handleWillAddJavascriptInterface(request: JsiRequest): JsiInterceptResult? {
        val model = PnsConfigs.jsiConfig()
        var hasControlAllowed = false
        if (!model.enable) {
            return null
        }
        try {
            val url = request.params["URL"] as String?
            val jsiObject = request.params["jsi_object"]
            var objName = request.params["jsi_name"]!! as String
            val dataflowId = request.params["dataflowId"] as Int? ?: 0

            if (jsiObject == null) {
                return null
            }
            // Only methods declared on the runtime class itself are examined, so annotated methods
            // inherited from superclasses are not seen.
            val methods = jsiObject::class.java.declaredMethods ?: emptyArray()
            var uri = if (url.isNullOrEmpty()) null else Uri.parse(url)
            FeatureUsage.record("JSInterfaceControl")
            jsiLoop@ for (md in methods) {
                if (md.isAnnotationPresent(JavascriptInterface::class.java)) {
                    // Every list entry matches either this whole key or any suffix of it, so an
                    // entry "#send" matches send on every class.
                    val method = "${md.declaringClass.name}#${md.name}"
                    for (me in model.allAllowList) {
                        if (me == method || method.endsWith(me)) {
                            //白名单的都不报错
                            continue@jsiLoop
                        }
                    }
                    //第一方的jsi控制逻辑
                    var inVersionControl = false
                    // A first-party match skips the method unless the URL is non-empty and
                    // UrlWhitelist allows it. In that case it sets hasControlAllowed and goes on
                    // to reporting without the third-party check.
                    for (me in model.firstPartyList) {
                        if (me == method || method.endsWith(me)) {
                            if (!url.isNullOrEmpty()) {
                                val isAllowedUrlWhiteList = UrlWhitelist.get().isAllowed(uri)
                                if (isAllowedUrlWhiteList) {
                                    hasControlAllowed = true
                                    inVersionControl = true
                                }
                            }
                            if (!inVersionControl) {
                                continue@jsiLoop
                            }
                            break
                        }
                    }

                    if (!inVersionControl) {
                        //第三方的jsi控制逻辑
                        var item: ThirdPartyJSIItem? = null
                        for (me in model.thirdPartyList) {
                            if (me.jsiMethod == method || method.endsWith(me.jsiMethod)) {
                                item = me
                                break
                            }
                        }

                        if (item != null) {
                            // A third-party match is skipped when the host matches any of its
                            // allow-list entries, or when there is no URL. A method found in no
                            // list falls through to reporting.
                            if (uri != null) {
                                for (el in item.allowList) {
                                    if (hostMatches(uri.host, el)) {
                                        continue@jsiLoop
                                    }
                                }
                            } else {
                                // without a parsed url the third-party method is left alone
                                continue@jsiLoop
                            }
                        }
                    }

                    if (model.hintEnable && !hasControlAllowed && objName != TAG_BLOCK) {
                        val kv = JSONObject().apply {
                            put("url", url)
                            put("method", method)
                            put("dataFlowId", dataflowId)
                        }
                        System.currentTimeMillis()
                    }

                    // Comparing objName with TAG_BLOCK suppresses only the report, not the block.
                    if (model.reportEnable && objName != TAG_BLOCK) {
                        monitor?.let {
                            val kv = JSONObject()
                            kv.put("scene", "jsi_gov")
                            kv.put("url", "${uri?.host}${uri?.path}")
                            kv.put("host", uri?.host)
                            kv.put("method", method)
                            kv.put("blocked", if (model.blockEnable) 1 else 0)
                            kv.put("dataFlowId", dataflowId)
                            it.monitorEvent("pns_hybrid_dm_shutdown", kv, null, null)
                        }
                    }
                    // Both branches return, so methods after the first unskipped one are never
                    // checked.
                    if (model.blockEnable) {
                        val control = JsiInterceptResult(true, java.util.Collections.singletonMap("error", JsiError(101, "Please use JSB to replace @JavaScriptInterface methods")))
                        return control
                    }
                    return null
                }
            }
        } catch (t: Throwable) {
            // failures while inspecting the object are ignored
        }

        return null
    }

    /**
     * Matches case-insensitively, and a leading dot in the entry is ignored. For example,
     * ".Example.com" matches "example.com" and "m.example.com" but not "badexample.com". An empty
     * host, or an entry that is empty or only ".", never matches.
     */
    private fun hostMatches(host: String?, entry: String): Boolean {
        if (host.isNullOrEmpty() || entry.isEmpty()) return false
        val h = host.lowercase()
        val e = entry.lowercase()
        val domain = e.removePrefix(".")
        if (domain.isEmpty()) return false
        return h == domain || h.endsWith(".$domain")
    }

    companion object {
        private const val TAG_BLOCK = "MiWebViewDetector"
    }
}
