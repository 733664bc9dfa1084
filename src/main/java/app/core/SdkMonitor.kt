/*
 * Bundles monitor settings: app id, config and report endpoints, callbacks for headers, session id
 * and common parameters, and an optional handler.
 */
package app.core

import android.os.Handler

import org.json.JSONObject

data class SdkMonitor @JvmOverloads constructor(
    val aid: String = "YOUR_APP_ID",
    val configUrl: String = "https://collector.example/monitor/appmonitor/v2/settings",
    val reportUrl: String = "https://collector.example/monitor/collect/",
    val headerGetter: () -> JSONObject,
    val sessionIdGetter: () -> String,
    val commonParamsGetter: () -> Map<String, String>,
    val handler: Handler? = null
)
