/*
 * Extension helpers write timing stamps and other values into a BaseSparkContext's props, and
 * gather context fields, runtime extras and schema URL parts into one map that goes to
 * HybridReporter under the session id. The timing helpers read the clock once, so every key
 * written in one call shares a single timestamp, and they return it for reuse.
 */
package com.bytedance.lynx.hybrid.utils

import X.BaseSparkContext
import X.HybridReporter
import X.SparkPropKey
import X.SparkTimingEvent
import android.net.Uri

fun BaseSparkContext.markHybridTiming(key: String): Long {
  val now = System.currentTimeMillis()
  props.setProperty(key, now)
  return now
}

/**
 * This also works on a null receiver: nothing is stored, but the time is still returned. Passing
 * now lets several calls record the same instant.
 */
fun BaseSparkContext?.markSparkTiming(vararg events: SparkTimingEvent, now: Long? = null): Long {
  val time = now ?: System.currentTimeMillis()
  this?.apply {
    events.forEach {
      props.setProperty(it.key, time)
      if (it.aliases.isNotEmpty()) {
        it.aliases.forEach { alias ->
          props.setProperty(alias, time)
        }
      }
    }
  }
  return time
}

fun BaseSparkContext.setHybridProps(
  key: SparkPropKey,
  value: Any?
) {
  props.setProperty(key.key, value)
}

fun BaseSparkContext.setHybridProps(
    key: String,
    value: Any?
) {
  props.setProperty(key, value)
}

/**
 * Only numbers, strings and booleans pass; null, collections and other objects do not, so they
 * never reach the report.
 */
fun isBasicType(value: Any?): Boolean = value is Number || value is String ||value is Boolean

fun BaseSparkContext.writeExtraInfoToHybridProps() {
  // Every failure in this block is caught and ignored, so a throw anywhere skips the report for
  // that call.
  try {
    val bid = this.bid
    val vaid = this.vaid
    val bidFrom = this.bidFrom
    val resourcePath = this.resourcePath
    val resourcePreloadTriggered = this.resourcePreloadTriggered
    val sparkUiType = this.uiType.key
    val coldStartEngine = this.coldStartEngine
    val mainGeckoInfo = this.mainDocumentGeckoInfo
    val mainGeckoChannel = mainGeckoInfo?.channel
    val mainGeckoBundle = mainGeckoInfo?.bundle
    val usePreload = this.usePreload
    val autoReleaseResourceGroup = this.autoReleaseResourceGroup
    val jsbOptimize = false
    val jsbOptimizeV2 = false
    val enableAutoHideLoadingScript = false
    val fmpValueForAutoHideLoadingScript = null

    val info = mapOf(
        "spark_bid" to bid,
        "spark_vaid" to vaid,
        "spark_bid_from" to bidFrom,
        "spark_resource_path" to resourcePath,
        "spark_resource_preload_triggered" to resourcePreloadTriggered,
        "spark_ui_type" to sparkUiType,
        "spark_cold_start_engine" to coldStartEngine,
        "spark_main_document_gecko_channel" to mainGeckoChannel,
        "spark_main_document_gecko_bundle" to mainGeckoBundle,
        "spark_use_preload" to usePreload,
        "spark_auto_release_resource_group" to autoReleaseResourceGroup,
        "spark_jsb_optimize" to jsbOptimize,
        "spark_jsb_optimize_v2" to jsbOptimizeV2,
        "spark_enable_auto_hide_loading_script" to enableAutoHideLoadingScript,
        "spark_fmp_value_for_auto_hide_loading_script" to fmpValueForAutoHideLoadingScript
    )

    // The map is copied to a mutable one so runtime and schema entries can be added, and a later
    // entry with the same key overwrites an earlier one.
    val finalStringMap = info.toMutableMap()

    // set runtime extra info
    val sparkRuntimeExtraInfo = this.extraInfo
    sparkRuntimeExtraInfo.forEach {
      val key = it.key
      val value = it.value
      // only basic type values are copied
      if (isBasicType(value)) {
        // For example, a runtime key loadTimeMs becomes spark_runtime_load_time_ms.
        val newKey = "spark_runtime_${key.camelToSnakeCaseExtended()}"
        finalStringMap[newKey] = value
      }
    }

    // parse schema extra params
    val uri = Uri.parse(schema)
    finalStringMap["spark_schema_protocol"] = uri.scheme
    finalStringMap["spark_schema_host"] = uri.host
    // Each query name adds one entry holding the value getQueryParameter returns, and names whose
    // lookup yields null are skipped.
    uri.queryParameterNames.forEach {
      uri.getQueryParameter(it)?.let { value ->
        val key = "spark_schema_param_${it.camelToSnakeCaseExtended()}"
        finalStringMap[key] = value
      }
    }
    HybridReporter.instance.info(this.sessionId, finalStringMap)
  } catch (t: Throwable) {
    // ignore
  }
}

/**
 * Each capital is lowercased, with an underscore before the first capital of a run unless it
 * starts the string: bidFrom gives bid_from, URLPath gives urlpath, Foo gives foo.
 */
fun String.camelToSnakeCaseExtended(): String {
  val result = StringBuilder()
  var lastUpperCase = false

  for (char in this) {
    if (char.isUpperCase()) {
      if (!lastUpperCase && result.isNotEmpty()) {
        result.append('_')
      }
      result.append(char.lowercase())
      lastUpperCase = true
    } else {
      result.append(char)
      lastUpperCase = false
    }
  }

  return result.toString()
}
