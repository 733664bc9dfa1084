/*
 * Records start-up timing spans. markStart and markEnd pair up by tag to produce durations in
 * spanDurations, while recordSpanEdge separately keeps wall-clock start and end times per name
 * when tracing is enabled. A repeated start or an end without a start clears isHealthy and appends
 * a "b_" or "e_" code to errorLog. reportMetrics turns the durations, a new-user flag and, when
 * enabled, the wall-clock edges into one metric object. That object goes to a background task.
 */
package app.core

import android.os.SystemClock
import android.util.Pair
import com.bytedance.keva.Keva
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

object AppStartupTracer {

    val kevaHolder = lazy(DefaultConfigRepoSupplier())
    /**
     * Start time per tag as passed to markStart; nothing here removes entries, so each tag can be
     * started once per process.
     */
    val startTimes = ConcurrentHashMap<String, Long>()
    /**
     * Tags started but not yet ended; markEnd removes them.
     */
    val pendingStarts = ConcurrentHashMap<String, Long>()
    /**
     * Duration per tag; only the first completed markEnd for a tag is stored.
     */
    val spanDurations = ConcurrentHashMap<String, Long>()
    var errorLog = ""
    var isHealthy = true
    val processStartTimeMillis = System.currentTimeMillis()
    val processStartUptimeMillis = SystemClock.uptimeMillis()
    // -1 as the end time marks a span that has started but not yet ended
    val spanTimes = ConcurrentHashMap<String, Pair<Long, Long>>()
    var isNewVersion = false
    /** Whether a start-up trace is being recorded / was reported; the For You page resets both with the trace. */
    @Volatile var isTracing = false
    @Volatile var isReported = false

    /**
     * markEnd subtracts this startTime from SystemClock.uptimeMillis, so the value is meant to
     * come from that clock. A second call for the same tag keeps the first start, e.g.
     * markStart(100, "feed") twice appends "b_feed," and marks the trace unhealthy.
     */
    fun markStart(startTime: Long, tag: String) {
        recordSpanEdge(tag, true)
        if (startTimes[tag] != null) {
            isHealthy = false
            errorLog += "b_$tag,"
        } else {
            startTimes[tag] = startTime
            pendingStarts.put(tag, startTime)
        }
    }

    /**
     * True in debuggable builds; otherwise only for the "local_test" channel. Gates recordSpanEdge
     * and the metric_extra payload.
     */
    fun isEnabled(): Boolean {
        return if (!AppContextManager.debuggable) {
            AppContextManager.channel == "local_test"
        } else {
            true
        }
    }

    /**
     * Duration is now minus the recorded start, e.g. start 1000 and end at 1350 gives 350. Ending
     * a tag that was never started only appends "e_<tag>," and returns.
     */
    fun markEnd(tag: String) {
        val currentTime = SystemClock.uptimeMillis()
        val startTime = startTimes[tag]
        recordSpanEdge(tag, false)
        if (startTime == null) {
            isHealthy = false
            errorLog += "e_$tag,"
            return
        }
        if (spanDurations[tag] == null) {
            spanDurations[tag] = currentTime - startTime
        }
        pendingStarts.remove(tag)
    }

    /**
     * The user counts as new while the build-version key is still empty, so calling
     * checkVersionChanged first makes every user look returning. Metrics are submitted even after
     * a JSONException, with whatever the metric object holds by then.
     */
    fun reportMetrics() {
        val isNewUser = (kevaHolder.value as Keva).getString(
            "log_release_build_version_v4",
            ""
        ).length == 0
        val categoryJson = JSONObject()
        val metricJson = JSONObject()
        val eventJson = JSONObject()
        val extraJson = JSONObject()
        try {
            val coldStartDuration = spanDurations["feed_total"]
            // A trace with mismatched calls drops feed_total for returning users but keeps it for
            // new users.
            if (!isHealthy && !isNewUser) {
                spanDurations.remove("feed_total")
            }
            categoryJson.put("app2main5s", 1)
            for ((key, value) in spanDurations) {
                metricJson.put(key, value)
            }
            // 1 means new user and 2 returning; cold_boot_use_cache uses the same 1/2 coding.
            metricJson.put("is_new_user", if (isNewUser) 1 else 2)
            if (isEnabled()) {
                val spanExtraList = ArrayList<JSONObject>()
                for ((spanName, times) in spanTimes) {
                    // Only spans with a positive start and a recorded end are exported; open spans
                    // still hold -1 and are skipped.
                    if (spanName.length > 0 && times.first != null && times.first!! > 0 && times.second != null && times.second!! > 0) {
                        try {
                            spanExtraList.add(
                                JSONObject().apply {
                                    put("metric_name", spanName)
                                    put("start_time", times.first ?: 0L)
                                    put("end_time", times.second ?: 0L)
                                }
                            )
                        } catch (e: Throwable) {
                        }
                    }
                }
                metricJson.put(
                    "metric_extra",
                    if (spanExtraList.isNotEmpty()) spanExtraList.toString() else ""
                )
            }
            metricJson.put("is_mini_lite", "1")
            metricJson.put("cold_boot_use_cache", if (isNewVersion) 1 else 2)
            eventJson.put("category", categoryJson)
            eventJson.put("metric", metricJson)
            extraJson.put("placeHolder", "1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        bolts.Task.callInBackground(FirstFeedShowTimeTask<Any>(metricJson))
    }

    /**
     * Uses wall-clock time, unlike markEnd. For one name, a start at 1000 gives (1000, -1) and an
     * end at 1250 gives (1000, 1250). Once a span has ended, later starts and ends are ignored. A
     * repeated start on a span that is still open moves its start time.
     */
    fun recordSpanEdge(name: String, isStart: Boolean) {
        if (!isEnabled()) {
            return
        }
        val currentTime = System.currentTimeMillis()
        val spanInfo: Pair<Long, Long>? = spanTimes[name]
        if (!isStart) {
            if (spanInfo == null || spanInfo.first!! <= 0 || spanInfo.second!! > 0) {
                return
            }
            spanTimes[name] = Pair(spanInfo?.first ?: 0L, currentTime)
        } else if (spanInfo == null || spanInfo.second!! <= 0) {
            spanTimes[name] = Pair(currentTime, -1L)
        }
    }

    /**
     * An empty or unset channel is stored as "default_version". Each new value is persisted and returns
     * true once.
     */
    fun checkVersionChanged(): Boolean {
        var currentVersion = AppContextManager.updateChannel
        val storedVersion =
            (kevaHolder.value as Keva).getString(
                "log_release_build_version_v4",
                ""
            )
        if (currentVersion.isNullOrEmpty()) {
            currentVersion = "default_version"
        }
        if (storedVersion == currentVersion) {
            return false
        }
        (kevaHolder.value as Keva).storeString(
            "log_release_build_version_v4",
            currentVersion
        )
        // From here on, reportMetrics no longer treats the user as new, because both read the same
        // key.
        return true
    }
}
