/*
 * Records CSRF diagnostics for requests whose path contains "/passport/" when the lazily read
 * switch is on, and passes every other request straight through. Request headers, the calling
 * Retrofit method and the SDK-source flag go into a map first. The map is finished only after the
 * response arrives, with the Set-Cookie and cookie checks. It is then logged as up to four events
 * and copied into the shared monitorParams.
 */
package com.bytedance.sdk.account.csrf

import app.core.ExperimentSettings
import app.core.InterceptorChain as Chain
import X.CookieUtils
import app.core.Interceptor
import retrofit2.Invocation as InvocationInfo
import app.core.Response as NetworkResult
import X.SdkContext
import android.net.Uri
import com.bytedance.sdk.account.platform.setting.CsrfMonitorSwitch
import com.ss.android.common.lib.AppLogNewUtils
import org.json.JSONObject

/**
 * Watches passport requests and reports whether the CSRF token sent in the
 * header matches the cookie, and whether the response refreshes it.
 */
object CsrfMonitorInterceptor : Interceptor {
    // Shared across requests; cleared and refilled for each monitored request.
    @JvmField
    val monitorParams = HashMap<String, String?>()

    /**
     * Read from experiment settings once, on first access; a missing setting or missing field
     * counts as disabled.
     */
    @JvmField
    val monitorEnabled = lazy {
        (ExperimentSettings.getObjectWithDefault(CsrfMonitorSwitch::class.java, CsrfMonitorSwitch(), "csrf_monitor_switch", true) as CsrfMonitorSwitch?)?.enableInterceptor ?: false
    }

    override fun intercept(chain: Chain): NetworkResult<*> {
        val request = chain.request
        val path = Uri.parse(request.url).path
        // The path is checked first, so requests outside /passport/ never trigger the settings
        // lookup.
        if (path == null || !path.contains("/passport/") || !(monitorEnabled.value as Boolean)) {
            return chain.proceed(request)
        }
        val uri = Uri.parse(request.url)
        val map = HashMap<String, String?>()
        map["host"] = uri.host
        map["path"] = uri.path
        map["request_referer"] = request.getHeaders("Referer")?.get(0)?.value ?: ""
        map["request_user_agent"] = request.getHeaders("User-Agent")?.get(0)?.value ?: ""
        val csrfToken = request.getHeaders("x-tt-passport-csrf-token")?.get(0)?.value ?: ""
        map["has_csrf_in_header"] = if (csrfToken.length > 0) "1" else "0"
        // With no Invocation attribute, method stays null and invocation_name becomes "null#null".
        val invocationInfo = InvocationInfo::class.java.cast(request.attributes?.get(InvocationInfo::class.java))
        val method = invocationInfo?.method()
        val sb = StringBuilder()
        sb.append(method?.declaringClass?.name)
        sb.append('#')
        sb.append(method?.name)
        map["invocation_name"] = sb.toString()
        // GET requests carry the source in the query, others in the first map argument.
        val fromAccountSdk = if (request.method == "GET") {
            // getQueryParameter throws for opaque URIs; such a URI counts as not coming from the
            // SDK.
            try {
                uri.getQueryParameter("account_sdk_source") == "app"
            } catch (e: Exception) {
                false
            }
        } else {
            // Only the first Map argument of the invoked method is inspected, so a later Map
            // argument is ignored.
            val mapArg = invocationInfo?.arguments()?.firstOrNull { it is Map<*, *> }
            if (mapArg != null) (mapArg as Map<*, *>)["account_sdk_source"] == "app" else false
        }
        map["from_accountsdk"] = if (fromAccountSdk) "1" else "0"
        val response = chain.proceed(request)
        val setCookieHeaders = response.rawResponse.headers.filter { it.name == "set-cookie" }
        val hasCsrfInSetCookie = setCookieHeaders.any {
            it.value.contains("passport_csrf_token") || it.value.contains("passport_csrf_token_default")
        }
        map["has_csrf_in_set_cookie"] = if (hasCsrfInSetCookie) "1" else "0"
        val cookieToken = CookieUtils.getCookie(request.url, "CsrfMonitorInterceptor")
        map["has_csrf_in_cookie"] = if (cookieToken.length > 0) "1" else "0"
        // The header token is compared with the stored cookie value. Two empty strings count as a
        // match.
        val tokenMatch = csrfToken == cookieToken
        map["request_csrf_token_match"] = if (tokenMatch) "1" else "0"
        // This event is independent of the update, error and request events below. Each event is
        // sent only when SdkContext has a monitor.
        if (!fromAccountSdk && SdkContext.get().monitor != null) {
            AppLogNewUtils.onEventV3("passport_request_bypassed_sdk", JSONObject(map))
        }
        if (hasCsrfInSetCookie) {
            if (SdkContext.get().monitor != null) {
                AppLogNewUtils.onEventV3("passport_csrf_token_update", JSONObject(map))
            }
        } else if (!tokenMatch || csrfToken.length == 0) {
            if (SdkContext.get().monitor != null) {
                AppLogNewUtils.onEventV3("passport_csrf_token_error", JSONObject(map))
            }
        }
        if (SdkContext.get().monitor != null) {
            AppLogNewUtils.onEventV3("passport_request", JSONObject(map))
        }
        // The lock guards the clear-and-refill against concurrent requests; the map keeps only the
        // last monitored request's values.
        synchronized(monitorParams) {
            monitorParams.clear()
            monitorParams.putAll(map)
        }
        return response
    }
}
