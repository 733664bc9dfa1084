/*
 * While the config is enabled, marks the shared NetColoring state with the name and page URL of
 * the JS bridge call that is running. The will-execute handler stores a NetColoringInfo keyed by
 * its class and the did-execute handler removes that key, so the two calls must come in pairs.
 * Both handlers always return null.
 */
package com.bytedance.pumbaa.hybrid.governance.network

import X.NetColoring
import X.NetworkGovConfig
import X.NetColoringInfo
import X.SecurityEventRequest
import X.SecurityEventResult
import android.webkit.WebView
import com.bytedance.hybrid.spark.security.api.protocols.SparkSecurityJSBService

class JSBridgeNetColoringServiceImpl(
    @JvmField val config: NetworkGovConfig?
) : SparkSecurityJSBService {

    override fun interceptable(): Boolean {
        return false
    }

    /**
     * A null or disabled config, or a missing engineView, URL or JSBName parameter, leaves the
     * state untouched.
     */
    override fun handleWillExecuteJSBridgeMethodEvent(event: SecurityEventRequest): SecurityEventResult? {
        if (config?.enabled == true) {
            val engineView = event.params["engineView"]
            val url = event.params["URL"] as? String
            val jsName = event.params["JSBName"] as String?
            if (engineView == null || url == null || jsName == null) {
                return null
            }

            val state = NetColoring.getState()
            // The last argument records whether the engine view is an Android WebView.
            val info = NetColoringInfo(jsName, url, "JSBridgeNetColoringServiceImpl", engineView is WebView)
            state.values[NetColoringInfo::class.java] = info
        }
        return null
    }

    override fun handleDidExecuteJSBridgeMethodEvent(event: SecurityEventRequest): SecurityEventResult? {
        if (config?.enabled == true) {
            val state = NetColoring.getState()
            state.values.remove(NetColoringInfo::class.java)
        }
        return null
    }
}
