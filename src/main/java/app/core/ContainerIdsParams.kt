/*
 * Copies every entry of the parameter maps into the JSON object through MonitorJsonUtils.putValue,
 * except container_id, whose String values are gathered and written once as a container_ids array.
 */
package app.core

import org.json.JSONArray
import org.json.JSONObject

/**
 * 参数收集器 - 写入各参数表的属性，并把 container_id 合并为 container_ids
 */
class ContainerIdsParams(params: Map<String, Any?>?) : BaseParams() {
    val params: MutableList<Map<String, Any?>> = ArrayList<Map<String, Any?>>()


    init {
        if (params != null) {
            this.params.add(params)
        }
    }

    override fun appendTo(jsonContext: JSONObject) {
        // 收集 container_id 并转换为 container_ids
        val containerIds: MutableSet<String> = LinkedHashSet<String>()

        for (param in params) {
            for (entry in param.entries) {
                if ("container_id" == entry.key) {
                    val value = entry.value
                    // Non-String container_id values are dropped. The LinkedHashSet keeps
                    // first-seen order and removes repeats across the maps in params.
                    if (value is String) {
                        containerIds.add(value)
                    }
                } else {
                    MonitorJsonUtils.putValue(entry.value, entry.key, jsonContext)
                }
            }
        }

        // 转换为 container_ids 数组
        if (!containerIds.isEmpty()) {
            // Written only when at least one String id was found, so an empty set adds no
            // container_ids key.
            MonitorJsonUtils.putValue(JSONArray(containerIds), "container_ids", jsonContext)
        }
    }
}
