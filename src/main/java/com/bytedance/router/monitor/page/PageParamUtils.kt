/*
 * Two helpers for page reports. toParams flattens a bundle into a JSON string of stringified
 * values. getScreenSize reads the activity's display metrics in pixels and returns null for a null
 * activity.
 */
package com.bytedance.router.monitor.page

import android.app.Activity
import android.os.Bundle
import org.json.JSONObject

object PageParamUtils {
    /**
     * The bundle's entries as a JSON object string; "" when there is no bundle.
     */
    fun toParams(bundle: Bundle?): String {
        if (bundle == null) {
            return ""
        }
        val json = JSONObject()
        for (key in bundle.keySet()) {
            // org.json removes a key whose value is null, so bundle entries holding null are
            // absent from the output.
            json.put(key, bundle.get(key)?.toString())
        }
        return json.toString()
    }

    fun getScreenSize(activity: Activity?): Pair<Int, Int>? {
        val metrics = activity?.resources?.displayMetrics ?: return null
        return Pair(metrics.widthPixels, metrics.heightPixels)
    }
}
