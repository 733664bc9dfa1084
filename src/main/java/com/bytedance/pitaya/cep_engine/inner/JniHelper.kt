/*
 * Exposes static entry points, through @JvmStatic, for callers outside Kotlin. They forward
 * monitoring events, look up registered callbacks and functions, and build, read and edit org.json
 * values. They also aggregate numbers across arrays of JSON objects and hand timers and dispatch
 * tasks to Timer and Dispatcher. The JSON helpers accept untyped values and, for a wrong container
 * type, return a neutral value (null, 0, 0.0, "", false or type code 6) instead of throwing.
 * getType defines the integer codes that the jsonOptType methods return.
 */
package com.bytedance.pitaya.cep_engine.inner

import X.CepCallbackRegistry
import X.JsonFieldUtils
import X.MonitorHelper
import com.bytedance.pitaya.cep_engine.CepEngineResult
import com.bytedance.pitaya.cep_engine.port.CepKeeper
import com.ss.android.common.lib.AppLogNewUtils
import org.json.JSONArray
import org.json.JSONObject

object JniHelper : CepKeeper {
    /**
     * Sends one event two ways. The optional monitor listener gets the tags, metrics and extra
     * objects separately, and AppLog gets them merged into a single object.
     */
    @JvmStatic
    fun monitorSync(event: String, tags: JSONObject, metrics: JSONObject, extra: JSONObject) {
        val defaultTags = JSONObject()
            .put("sdk_build_ver", "1.4.1.cn-rc.2")
        defaultTags.let {
            MonitorHelper.merge(it, tags)
        }
        val categoryData = JSONObject()
            .also { obj ->
                MonitorHelper.merge(obj, metrics)
            }
        // A metrics object without "cnt" gets cnt 1, so an event reported without a count is still
        // recorded with one.
        if (!categoryData.has("cnt")) {
            categoryData.put("cnt", 1)
        }
        // extra is wrapped under an "extra" key before merging.
        val extraData = JSONObject().put("extra", extra)

        val eventData = JSONObject()
        MonitorHelper.merge(eventData, defaultTags)
        MonitorHelper.merge(eventData, categoryData)
        MonitorHelper.merge(eventData, extraData)

        // monitor log
        MonitorHelper.monitorListener?.onMonitor(event, defaultTags, categoryData, extraData)
        AppLogNewUtils.onEventV3(event, eventData)
    }

    @JvmStatic
    fun executeCallback(namespace: String, id: String, data: CepEngineResult) {
        CepCallbackRegistry.invokeCallback(namespace, id, data)
    }

    /**
     * The lookup key joins namespace and name with a literal "$", so namespace "a" and name "b"
     * give "a$b". Returns null when nothing is registered under that key.
     */
    @JvmStatic
    fun executeFunction(namespace: String, name: String, args: JSONArray): Any? {
        val fullName = "$namespace$$name"
        if (CepCallbackRegistry.bizFunctions.containsKey(fullName)) {
            return CepCallbackRegistry.bizFunctions[fullName]?.apply(args)
        }
        return null
    }

    @JvmStatic
    fun executeSettingsCallback(namespace: String, key: String): Any? {
        // The callback is looked up by namespace; with none registered, null is returned.
        val callback = CepCallbackRegistry.settingsCallbacks[namespace]
        return callback?.fetchValue()
    }

    /**
     * Type codes: 0 for integer types, 1 for float or double, 2 for boolean, 3 for string, 4 for
     * JSONArray, 5 for JSONObject, and 6 for null or anything else, including JSONObject.NULL.
     */
    @JvmStatic
    fun getType(value: Any?): Int {
        return when (value) {
            null -> 6
            is Byte, is Short, is Int, is Long -> 0
            is Boolean -> 2
            is Float, is Double -> 1
            is String -> 3
            is JSONObject -> 5
            is JSONArray -> 4
            else -> 6 // default
        }
    }

    @JvmStatic
    fun jsonObjectCreate(): JSONObject {
        return JSONObject()
    }

    @JvmStatic
    fun jsonArrayCreate(): JSONArray {
        return JSONArray()
    }

    /**
     * Tries an object first, then an array, and returns null if neither parses. So "[1]" comes
     * back as a JSONArray, while a bare "42" or malformed text comes back as null.
     */
    @JvmStatic
    fun jsonParse(dataString: String): Any? {
        var dataObj: Any? = try {
            JSONObject(dataString)
        } catch (_: Throwable) {
            null
        }
        if (dataObj == null) {
            dataObj = try {
                JSONArray(dataString)
            } catch (_: Throwable) {
                null
            }
        }
        return dataObj
    }

    /**
     * Anything other than a JSONObject or JSONArray prints as an empty string.
     */
    @JvmStatic
    fun jsonPrint(dataObj: Any?): String {
        return if (dataObj is JSONObject || dataObj is JSONArray) {
            dataObj.toString()
        } else {
            ""
        }
    }

    /**
     * Copies only the top level: a new container gets each element or key of the old one, and
     * nested values are put as read, with no recursive copy. Any other input gives null.
     */
    @JvmStatic
    fun jsonCopy(dataObj: Any?): Any? {
        return if (dataObj is JSONArray) {
            val an = JSONArray()
            for (index in 0 until dataObj.length()) {
                an.put(dataObj[index])
            }
            an
        } else if (dataObj is JSONObject) {
            val obj = JSONObject()
            val iterator = dataObj.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                obj.put(key, dataObj.opt(key))
            }
            obj
        } else {
            null
        }
    }

    /**
     * False when the container has the wrong type, the index or key is absent, or the value is
     * JSONObject.NULL; isNull covers the last two cases.
     */
    @JvmStatic
    fun jsonCheckNonNull(dataObj: Any?, index: Int): Boolean {
        return dataObj is JSONArray && !dataObj.isNull(index)
    }

    @JvmStatic
    fun jsonCheckNonNull(dataObj: Any?, key: String): Boolean {
        return dataObj is JSONObject && !dataObj.isNull(key)
    }

    /**
     * A wrong container gives 6, the same code as a missing or null value, so a caller cannot tell
     * these cases apart.
     */
    @JvmStatic
    fun jsonOptType(dataObj: Any?, index: Int): Int {
        return if (dataObj is JSONArray) {
            getType(dataObj.opt(index))
        } else {
            6
        }
    }

    @JvmStatic
    fun jsonOptType(dataObj: Any?, key: String): Int {
        return if (dataObj is JSONObject) {
            getType(dataObj.opt(key))
        } else {
            6
        }
    }

    /**
     * Returns the raw stored value, or null for a wrong container or a missing entry.
     */
    @JvmStatic
    fun jsonOptValue(dataObj: Any?, index: Int): Any? {
        return if (dataObj is JSONArray) {
            dataObj.opt(index)
        } else {
            null
        }
    }

    @JvmStatic
    fun jsonOptValue(dataObj: Any?, key: String): Any? {
        return if (dataObj is JSONObject) {
            dataObj.opt(key)
        } else {
            null
        }
    }

    /**
     * Returns the element only when it is itself a JSONArray; a wrong container, a missing entry
     * or another type all give null.
     */
    @JvmStatic
    fun jsonOptArray(dataObj: Any?, index: Int): JSONArray? {
        if (dataObj is JSONArray) {
            val res = dataObj.opt(index)
            return if (res is JSONArray) {
                res
            } else {
                null
            }
        }
        return null
    }

    @JvmStatic
    fun jsonOptArray(dataObj: Any?, key: String): JSONArray? {
        if (dataObj is JSONObject) {
            val res = dataObj.opt(key)
            return if (res is JSONArray) {
                res
            } else {
                null
            }
        }
        return null
    }

    /**
     * Same rules as jsonOptArray, but for JSONObject elements.
     */
    @JvmStatic
    fun jsonOptObject(dataObj: Any?, index: Int): JSONObject? {
        if (dataObj is JSONArray) {
            val res = dataObj.opt(index)
            return if (res is JSONObject) {
                res
            } else {
                null
            }
        }
        return null
    }

    @JvmStatic
    fun jsonOptObject(dataObj: Any?, key: String): JSONObject? {
        if (dataObj is JSONObject) {
            val res = dataObj.opt(key)
            return if (res is JSONObject) {
                res
            } else {
                null
            }
        }
        return null
    }

    /**
     * Numbers convert to Double and true gives 1.0. False, strings such as "3", missing entries
     * and wrong containers all give 0.0.
     */
    @JvmStatic
    fun jsonOptDouble(dataObj: Any?, index: Int): Double {
        if (dataObj is JSONArray) {
            val res = dataObj.opt(index)
            if (res is Number) {
                return res.toDouble()
            } else if (res is Boolean) {
                if (res) return 1.0
            }
        }
        return 0.0
    }

    @JvmStatic
    fun jsonOptDouble(dataObj: Any?, key: String): Double {
        if (dataObj is JSONObject) {
            val res = dataObj.opt(key)
            if (res is Number) {
                return res.toDouble()
            } else if (res is Boolean) {
                if (res) return 1.0
            }
        }
        return 0.0
    }

    /**
     * Same as jsonOptDouble but returns a Long. toLong truncates toward zero, so 2.9 gives 2 and
     * -2.9 gives -2.
     */
    @JvmStatic
    fun jsonOptInt64(dataObj: Any?, index: Int): Long {
        if (dataObj is JSONArray) {
            val res = dataObj.opt(index)
            if (res is Number) {
                return res.toLong()
            } else if (res is Boolean) {
                if (res) return 1
            }
        }
        return 0
    }

    @JvmStatic
    fun jsonOptInt64(dataObj: Any?, key: String): Long {
        if (dataObj is JSONObject) {
            val res = dataObj.opt(key)
            if (res is Number) {
                return res.toLong()
            } else if (res is Boolean) {
                if (res) return 1
            }
        }
        return 0
    }

    /**
     * Only stored strings come back; a number such as 5 gives "" rather than "5".
     */
    @JvmStatic
    fun jsonOptString(dataObj: Any?, index: Int): String {
        if (dataObj is JSONArray) {
            val res = dataObj.opt(index)
            if (res is String) {
                return res
            }
        }
        return ""
    }

    @JvmStatic
    fun jsonOptString(dataObj: Any?, key: String): String {
        if (dataObj is JSONObject) {
            val res = dataObj.opt(key)
            if (res is String) {
                return res
            }
        }
        return ""
    }

    /**
     * Collects the key names into a JSONArray in iterator order. Non-objects give null rather than
     * an empty array.
     */
    @JvmStatic
    fun jsonGetKeys(dataObj: Any?): Any? {
        if (dataObj is JSONObject) {
            val keys = JSONArray()
            val iterator = dataObj.keys()
            while (iterator.hasNext()) {
                keys.put(iterator.next())
            }
            return keys
        }
        return null
    }

    @JvmStatic
    fun jsonGetArraySize(dataObj: Any?): Int {
        return if (dataObj is JSONArray) {
            dataObj.length()
        } else {
            0
        }
    }

    /**
     * Stores only arrays, objects, numbers, booleans, strings and the JSONObject.NULL sentinel
     * returned by createJSONItemNull. Any other value, including a Kotlin null, and any non-string
     * key are ignored without error. An existing key is overwritten.
     */
    @JvmStatic
    fun jsonSetDictValue(dataObj: Any?, key: Any?, value: Any?) {
        if (dataObj is JSONObject && key is String) {
            if (value is JSONArray || value is JSONObject ||
                value is Number || value is Boolean ||
                value is String || value == createJSONItemNull()) {
                dataObj.put(key, value)
            }
        }
    }

    /**
     * Same value rules as jsonSetDictValue; accepted values are appended at the end of the array.
     */
    @JvmStatic
    fun jsonAddItemToArray(dataObj: Any?, value: Any?) {
        if (dataObj is JSONArray) {
            if (value is JSONArray || value is JSONObject ||
                value is Number || value is Boolean ||
                value is String || value == createJSONItemNull()) {
                dataObj.put(value)
            }
        }
    }

    @JvmStatic
    fun createJSONItemNull(): Any? {
        return JSONObject.NULL
    }

    // double to jsonItem
    @JvmStatic
    fun doubleToJSONItem(value: Double): Any? {
        return value
    }

    // int64 to jsonItem
    @JvmStatic
    fun int64ToJSONItem(value: Long): Any? {
        return value
    }

    @JvmStatic
    fun jsonItemToString(item: Any?): String {
        return if (item is String) {
            item
        } else {
            ""
        }
    }

    /**
     * Same conversions as jsonOptDouble, applied to a bare value: 7 gives 7.0, true gives 1.0 and
     * "7" gives 0.0.
     */
    @JvmStatic
    fun jsonItemToDouble(item: Any?): Double {
        return if (item is Number) {
            item.toDouble()
        } else if (item is Boolean) {
            if (item) 1.0 else 0.0
        } else {
            0.0
        }
    }

    @JvmStatic
    fun jsonItemToInt64(item: Any?): Long {
        return if (item is Number) {
            item.toLong()
        } else if (item is Boolean) {
            if (item) 1L else 0L
        } else {
            0L
        }
    }

    // average over the items that match the filter and carry a number under key
    @JvmStatic
    fun avg(
        dataList: JSONArray,
        key: String,
        filterKey: String,
        filterValue: String,
    ): Double {
        // Only matching objects whose getNumber result is non-null count toward both total and
        // matched; elements that are not objects are skipped. With no such item the result is 0.0
        // / 0, which is NaN. Example: values 2 and 5 give 3.5.
        var total = 0.0
        var matched = 0
        for (index in 0 until dataList.length()) {
            val item = dataList.optJSONObject(index)
            if (item != null && JsonFieldUtils.matchesFilter(item, filterKey, filterValue)) {
                val number = JsonFieldUtils.getNumber(item, key)
                if (number != null) {
                    total += number.toDouble()
                    matched++
                }
            }
        }
        return total / matched
    }

    @JvmStatic
    fun max(
        dataList: JSONArray,
        key: String,
        filterKey: String,
        filterValue: String,
    ): Double {
        // Starts at the most negative finite double, so with no matching number -Double.MAX_VALUE
        // comes back. Values 3 and 7 give 7.
        var result = -Double.MAX_VALUE
        for (index in 0 until dataList.length()) {
            val item = dataList.optJSONObject(index)
            if (item != null && JsonFieldUtils.matchesFilter(item, filterKey, filterValue)) {
                val number = JsonFieldUtils.getNumber(item, key)
                if (number != null) {
                    val value = number.toDouble()
                    if (result < value) {
                        result = value
                    }
                }
            }
        }
        return result
    }

    @JvmStatic
    fun min(
        dataList: JSONArray,
        key: String,
        filterKey: String,
        filterValue: String,
    ): Double {
        // Mirrors max: with no matching number, Double.MAX_VALUE comes back.
        var result = Double.MAX_VALUE
        for (index in 0 until dataList.length()) {
            val item = dataList.optJSONObject(index)
            if (item != null && JsonFieldUtils.matchesFilter(item, filterKey, filterValue)) {
                val number = JsonFieldUtils.getNumber(item, key)
                if (number != null) {
                    val value = number.toDouble()
                    if (result > value) {
                        result = value
                    }
                }
            }
        }
        return result
    }

    @JvmStatic
    fun count(dataList: JSONArray, filterKey: String, filterValue: String): Long {
        // Counts every matching object without reading any field beyond the filter; non-object
        // elements are skipped.
        var result = 0L
        for (index in 0 until dataList.length()) {
            val item = dataList.optJSONObject(index)
            if (item != null && JsonFieldUtils.matchesFilter(item, filterKey, filterValue)) {
                result += 1L
            }
        }
        return result
    }

    @JvmStatic
    fun sum(
        dataList: JSONArray,
        key: String,
        filterKey: String,
        filterValue: String,
    ): Double {
        // With no matching number the sum is 0.0, unlike avg, which gives NaN.
        var result = 0.0
        for (index in 0 until dataList.length()) {
            val item = dataList.optJSONObject(index)
            if (item != null && JsonFieldUtils.matchesFilter(item, filterKey, filterValue)) {
                val number = JsonFieldUtils.getNumber(item, key)
                if (number != null) {
                    result += number.toDouble()
                }
            }
        }
        return result
    }

    @JvmStatic
    fun startTimer(
        delay: Long,
        repeat: Long,
    ): String {
        // Hands delay and repeat to Timer and returns its string result; cancelTimer passes such a
        // string back to Timer.
        return Timer.timer(delay, repeat)
    }

    @JvmStatic
    fun cancelTimer(timer: String) {
        Timer.cancelTimer(timer)
    }

    @JvmStatic
    fun dispatchGlobal(dispatchTaskId: Long) {
        // This and the following dispatch methods only forward their namespace, event time and
        // task id to Dispatcher.
        Dispatcher.dispatchGlobal(dispatchTaskId)
    }

    @JvmStatic
    fun dispatchSync(
        nameSpace: String,
        dispatchTaskId: Long,
    ) {
        Dispatcher.dispatchSync(nameSpace, dispatchTaskId)
    }

    @JvmStatic
    fun dispatchAsync(
        nameSpace: String,
        dispatchTaskId: Long,
    ) {
        Dispatcher.dispatchAsync(nameSpace, dispatchTaskId)
    }

    @JvmStatic
    fun dispatchEventSync(
        nameSpace: String,
        eventTime: Any?,
        dispatchTaskId: Long,
    ) {
        Dispatcher.dispatchEventSync(nameSpace, eventTime, dispatchTaskId)
    }

    @JvmStatic
    fun dispatchEventAsync(
        nameSpace: String,
        eventTime: Any?,
        dispatchTaskId: Long,
    ) {
        Dispatcher.dispatchEventAsync(nameSpace, eventTime, dispatchTaskId)
    }
}
