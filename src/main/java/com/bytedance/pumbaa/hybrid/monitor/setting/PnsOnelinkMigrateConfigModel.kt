/*
 * Gson-mapped onelink migration settings: enable, block, report and hint switches, an optional
 * audit map, and a list of PnsMigrateItem.
 */
package com.bytedance.pumbaa.hybrid.monitor.setting

import com.google.gson.annotations.SerializedName

/**
 * When the JSON omits items, the list holds one default PnsMigrateItem built from ".onelink.me",
 * an empty string, "cct", three numeric strings and three hosts. An explicit items value replaces
 * it entirely.
 */
data class PnsOnelinkMigrateConfigModel(
        @SerializedName("__audit_meta__")
        val auditMeta: Map<String, String>? = null,
        @SerializedName("enable")
        val enable: Boolean = false,
        @SerializedName("block_enable")
        val blockEnable: Boolean = false,
        @SerializedName("report_enable")
        val reportEnable: Boolean = false,
        @SerializedName("hint_enable")
        val hintEnable: Boolean = false,
        @SerializedName("items")
        val items: List<PnsMigrateItem> = listOf(
                PnsMigrateItem(
                        ".onelink.me",
                        "",
                        "cct",
                        listOf("0", "402657281", "67108864"),
                        listOf("app-a.links.example", "app-b.links.example", "app-c.links.example")
                ))
)
