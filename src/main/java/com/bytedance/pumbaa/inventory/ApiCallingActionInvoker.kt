/*
 * Collects and reports monitoring data around hooked API calls through the hook framework's pre-
 * and post-invoke callbacks. preInvoke resolves an event id, applies the "api" sampling check,
 * gathers fields from every registered monitor, and stores them with the id in ExtraInfo.
 * postInvoke reads these back and adds the call outcome, the argument id, optional cookie details
 * and an optional stack trace, then reports one ApiCallingEvent locally. A shared reentry guard
 * stops calls made during monitoring from being monitored themselves. preInvoke's marker in
 * ExtraInfo tells postInvoke whether it must clear that guard.
 */
package com.bytedance.pumbaa.inventory

import X.ApiCallingEvent
import X.ApiCallingUtils
import X.ReentryGuard
import com.bytedance.helios.statichook.api.ActionInvoker
import com.bytedance.helios.statichook.api.ExtraInfo
import com.bytedance.helios.statichook.api.Result
import com.bytedance.pumbaa.audit.api.OpenAuditService
import java.lang.reflect.Method
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections

class ApiCallingActionInvoker : ActionInvoker {
    companion object {
        /**
         * Shared by all instances and calls. preInvoke sets it, and postInvoke clears it only when
         * the same call's ExtraInfo carries the api_calling_guard marker.
         */
        @JvmField
        val reentryGuard = ReentryGuard()
    }

    override fun preInvoke(
        id: Int,
        targetClass: String,
        targetMethod: String,
        target: Any?,
        args: Array<Any?>?,
        rawSignature: String,
        extraInfo: ExtraInfo
    ): Result {
        // A call nested inside monitoring work returns here before leaving any marker. Its
        // postInvoke therefore neither reports nor clears the outer call's guard.
        if (reentryGuard.get() == true) {
            return Result(false, null)
        }
        reentryGuard.set(true)
        // The marker is set before any of the early returns below, so postInvoke's finally block
        // still releases the guard for disabled, untracked or unsampled calls.
        extraInfo.addExtra("api_calling_guard", true)
        if (!ApiCallingServiceImpl.enabled) {
            return Result(false, null)
        }
        // Reflective calls derive the id from the Method target, and direct calls map the hook id.
        // A null from either means the API is not tracked.
        val eventId = if (extraInfo.isReflection) {
            ApiCallingUtils.getEventIdFromMethod(target)
        } else {
            ApiCallingUtils.getEventId(id)
        }
        if (eventId == null) {
            return Result(false, null)
        }
        if (!X.SampleHolder.isSampled("api", eventId.toString())) {
            return Result(false, null)
        }
        val fields = mutableMapOf<String, Any>()

        val apiSample = X.SampleHolder.sampleRate(eventId.toString())

        // Every monitor writes into the same map. A throwing monitor is ignored, so the remaining
        // monitors still run and the event is still recorded.
        ApiCallingServiceImpl.monitors.forEach {
            try {
                it.collect(fields)
            } catch (t: Throwable) {
            }
        }

        // This is put after the monitors run, so any api_sample value a monitor wrote is
        // overwritten by the sample rate.
        fields.put("api_sample", apiSample)
        extraInfo.addExtra("api_calling", fields)
        extraInfo.addExtra("api_calling_id", eventId)
        // Every return in preInvoke is Result(false, null). Its only effect on postInvoke is
        // through these two ExtraInfo entries.
        return Result(false, null)
    }

    override fun postInvoke(
        id: Int,
        targetClass: String,
        targetMethod: String,
        target: Any?,
        args: Array<Any?>?,
        rawReturnValue: Any?,
        extraInfo: ExtraInfo,
        result: Boolean
    ) {
        OpenAuditService.getInstance().isEnabled().let {
        }
        try {
            if (!ApiCallingServiceImpl.enabled) {
                return
            }
            // This is absent when preInvoke stopped early (guarded, disabled, untracked or
            // unsampled), and in that case postInvoke ends with no report.
            val fields = extraInfo.getExtra("api_calling", null) as LinkedHashMap<String, Any>?
                ?: return
            // It is stored together with api_calling, so it is present whenever the fields map is.
            val eventId = extraInfo.getExtra("api_calling_id", null) as Int

            for (monitor in ApiCallingServiceImpl.registeredMonitors) {
            }

            // The cache flag wins: a cached call is "cache" whatever result is. Otherwise true
            // gives "normal" and false gives "intercept".
            val utilResult =
                if (extraInfo.getExtra("api_cached", false) as Boolean) "cache"
                else {
                    if (result) "normal" else "intercept"
                }

            // For reflection the first element of args is dropped before
            // ApiCallingUtils.getArgumentId runs, so [a, b, c] passes [b, c]. A non-Method target
            // or null or empty args gives 0.
            val apiDuration = if (extraInfo.isReflection) {
                if (target == null || target !is Method || args == null || args.isEmpty()) {
                    0
                } else ApiCallingUtils.getArgumentId(
                    eventId,
                    args.copyOfRange(1, args.size)
                )
            } else ApiCallingUtils.getArgumentId(eventId, args)

            // For this hook id, args[0] is read as a URL and args[1] as a cookie string, and their
            // attributes are normalized into a cookieparams map.
            if (id == 11025) {
                val resultMap = mutableMapOf<String, Any>()
                // Null args becomes the text "null", which fails to parse, as does any bad URL.
                // Either ends postInvoke with no report, while the finally block still runs.
                val url = try {
                    URL(args?.get(0).toString())
                } catch (e: MalformedURLException) {
                    return
                }
                val domain = url.host
                val path = url.path
                resultMap["Domain"] = domain
                resultMap["Path"] = path
                // The first ;-separated segment is the name=value pair. "sid=abc; Path=/" gives
                // Name "sid", a bare "sid" gives "pns-null", and "a=b=c" sets no Name.
                val params = args?.get(1).toString()
                    .split(";")
                    .map { it.trim() }
                    .first()
                    .split("=")
                if (params.size == 2) {
                    resultMap["Name"] = params[0].trim()
                } else if (params.size == 1) {
                    resultMap["Name"] = "pns-null"
                }
                // Later segments are attributes: "k=v" stores v under k, a bare flag like "Secure"
                // stores "1", and a segment with more than one '=' is skipped. A Path or Domain
                // attribute here overwrites the value taken from the URL.
                val tmpBodyList = args?.get(1).toString()
                    .split(";")
                    .map { it.trim() }.drop(1)
                for (item in tmpBodyList) {
                    val param = item.split("=")
                    if (param.size == 2) {
                        resultMap[param[0].trim()] = param[1].trim()
                    } else if (param.size == 1) {
                        resultMap[param[0].trim()] = "1"
                    }
                }

                //process cookieParams
                val finalResultMap = mutableMapOf<String, Any>()
                val knowCookieParams = listOf<String>(
                    "Name",
                    "Domain",
                    "Path",
                    "HttpOnly",
                    "SameSite",
                    "Partitioned",
                    "Secure",
                    "Expires",
                    "Max-Age"
                )
                // Every known key ends up present, with "pns-null" marking an absent one.
                knowCookieParams.forEach { key ->
                    if (resultMap.get(key) == null) {
                        finalResultMap[key] = "pns-null"
                    } else {
                        finalResultMap[key] = resultMap.get(key)!!
                    }
                }

                // Keys outside the known list are reported by name only, and their values are
                // dropped. For example, "sid=abc; Secure; foo=bar" yields Name "sid", Secure "1",
                // Path from the URL, the other known keys as "pns-null", and cookie_content_fields
                // [{field_name: foo}].
                val userCookieParams = resultMap.keys.filter { !knowCookieParams.contains(it) }
                val cookieFieldEntries = mutableListOf<Map<String, String>>()
                userCookieParams.forEach { key ->
                    cookieFieldEntries.add(Collections.singletonMap("field_name", key))
                }
                finalResultMap["cookie_content_fields"] = cookieFieldEntries

                fields.put("cookieparams", finalResultMap)
            }

            fields.put("method_id", "")
            val hashOfClass = extraInfo.hashOfCallSiteClass
            var event: ApiCallingEvent
            // Stack sampling is checked separately from the api sampling. Only stack-sampled
            // events pay for building a Throwable and its stack string, and the others carry an
            // empty string.
            if (X.SampleHolder.isSampled("stack", eventId.toString())) {
                event = ApiCallingEvent(
                    eventId,
                    apiDuration,
                    utilResult,
                    System.currentTimeMillis(),
                    fields,
                    app.core.CommonUtils.getStackTraceString(Throwable()),
                    hashOfClass,
                    false
                )

            } else {
                event = ApiCallingEvent(
                    eventId,
                    apiDuration,
                    utilResult,
                    System.currentTimeMillis(),
                    fields,
                    "",
                    hashOfClass,
                    false
                )

            }
            // This is reached only if every earlier step succeeded. An exception thrown before it
            // propagates after the finally block has run.
            ReportManager.INSTANCE.reportLocal(event)

        } finally {
            // Clears the flag on every exit path when this call's preInvoke set it, so the next
            // hooked call is monitored again.
            if (extraInfo.getExtra("api_calling_guard", false) as Boolean) {
                reentryGuard.set(false)
            }
        }
    }
}
