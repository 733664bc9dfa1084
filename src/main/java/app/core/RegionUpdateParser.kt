/*
 * Decodes the bytes as UTF-8 JSON and acts only when "command" is "region_update". It builds a
 * RegionTrigger from the reason, "trigger_msg_id" and "params", with every param value read as a
 * string, saves it as RegionDispatcher.lastTrigger and schedules the task for the matching
 * RegionKind. Invalid JSON or another command returns Unit and does nothing.
 */
package app.core

import org.json.JSONObject
import kotlin.jvm.internal.Lambda

/**
 * Handles a pushed JSON payload carrying the "region_update" command:
 * stores the parsed trigger and schedules the region task for its reason.
 */
class RegionUpdateParser : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val bytes = p1 as ByteArray
        val body = String(bytes, kotlin.text.Charsets.UTF_8)
        // This first parse only checks the command, and invalid JSON gives null, which returns
        // early.
        val command = runCatching { JSONObject(body).optString("command") }.getOrNull()
        if (command != "region_update") return Unit

        val trigger = runCatching {
            val json = JSONObject(body)
            val cmd = json.optString("command")
            if (cmd.isNullOrEmpty()) {
                null
            } else {
                val reason = json.optString("reason")
                // A missing "params" object gives a null map, not an empty one.
                val params = json.optJSONObject("params")?.let { obj ->
                    LinkedHashMap<String, String>().also { map ->
                        val keys = obj.keys()
                        while (keys.hasNext()) {
                            val k = keys.next()
                            map[k] = obj.optString(k)
                        }
                    }
                }
                val messageId = json.optString("trigger_msg_id")
                RegionTrigger(cmd, reason, messageId, params)
            }
        }.getOrNull() ?: return Unit

        if (trigger.command != "region_update") return Unit

        val request = RegionRequest()
        RegionDispatcher.lastTrigger = trigger
        // The reason is matched against each kind's id, and no match falls back to UNKNOWN.
        val kind = RegionKind.kinds.firstOrNull { it.id == trigger.reason }
        RegionDispatcher.scheduleRegionTask(kind ?: RegionKind.UNKNOWN, request)

        return Unit
    }
}
