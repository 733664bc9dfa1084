/*
 * A singleton that acts as both a report sink and an event callback. report and onEvent wrap their
 * arguments in event objects and pass them to AbTestRequestCall.submit, while onError flushes
 * ErrorLogger. It also has static helpers that decide whether an event code is retryable and that
 * flatten a JSONObject into a string map. shouldIntercept answers for one event name only and
 * stores its answer in a concurrent map; prepare and release do nothing.
 */
package app.core

import com.ss.android.common.applog.AppLog
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

object SandboxEventReporter : ReportSink, EventCallback {
    /**
     * One Boolean per sdk:deviceId key; no code here removes entries.
     */
    val cache = ConcurrentHashMap<String, Boolean>()

    @JvmStatic
    fun isRetryableCode(
        code: Int?,
        event: String?
    ): Boolean {
        // A null or empty event, or a null code, is never retryable.
        if(event.isNullOrEmpty() || code==null) return false
        val words = SandboxConfig.words
        // A null words list gives false. For example, a listed event with code 5 is retryable,
        // while the same event with 102, 0 or -1 is not.
        if(words != null && SetFactory.binarySearch(event, words)>=0) {
            // Only listed events retry, and only for positive codes other than 102.
            return code > 0 && code != 102
        }
        return false
    }

    @JvmStatic
    fun parseParams(json: JSONObject): Map<String, String> =
        LinkedHashMap<String, String>().apply {
            // LinkedHashMap keeps the JSON key order.
            for (key in json.keys()) {
                // Nested objects and arrays become their JSON text; orEmpty applies only when opt
                // returns null.
                val value = json.opt(key)?.toString().orEmpty()
                this[key] = value
            }
        }

    override fun prepare() {
    }

    override fun report(category: String, tag: String, label: String, value: Int, extValue: Int, ack: Boolean, async: Boolean) {
        // ReportEvent takes label, tag and category in that order, the reverse of report's first
        // three parameters.
        val event = ReportEvent(label, tag, category, value, extValue, ack, async)
        AbTestRequestCall.submit(event)
    }

    override fun shouldIntercept(event: String?): Boolean {
        if (event != "pns_sandbox_intercept") {
            return false
        }
        // A threshold of zero or less, a missing device id or a non-positive SDK turns
        // interception off.
        val ratio = InterceptConfig.threshold.toInt()
        if (ratio <= 0) {
            return false
        }
        val clientId = AppLog.getServerDeviceId().orEmpty()
        if (clientId.isEmpty()) {
            return false
        }
        val sdk = AppContextHolder.minSdkVersion
        if (sdk <= 0) {
            return false
        }
        // The first sampling result is cached per key, for example "21:abc", so later calls always
        // get the same answer.
        val cacheKey = "$sdk:$clientId"
        return cache.getOrPut(cacheKey) {
            !SampleFilter.shouldSample(ratio, cacheKey)
        }
    }

    override fun release() {
    }

    override fun onError(error: Throwable) {
        ErrorLogger.flush()
    }

    override fun onEvent(event: String?, params: JSONObject?) {
        AbTestRequestCall.submit(JsonEvent(event, params))
    }

}
