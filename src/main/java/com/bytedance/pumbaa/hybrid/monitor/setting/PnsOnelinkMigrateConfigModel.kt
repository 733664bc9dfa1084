package com.bytedance.pumbaa.hybrid.monitor.setting

import X._3BZ

/**
 * Built without items, this holds one default entry. That entry's oldDomain starts with a dot and
 * its newDomain is empty.
 */
data class PnsOnelinkMigrateConfigModel(
        @_3BZ("__audit_meta__")
        val auditMeta: Map<String, String>? = null,
        @_3BZ("enable")
        val enable: Boolean = false,
        @_3BZ("block_enable")
        val blockEnable: Boolean = false,
        @_3BZ("report_enable")
        val reportEnable: Boolean = false,
        @_3BZ("hint_enable")
        val hintEnable: Boolean = false,
        @_3BZ("items")
        val items: List<PnsMigrateItem> = listOf(
                PnsMigrateItem(
                        oldDomain = ".onelink.me",
                        newDomain = "",
                        type = "cct",
                        controlFlag = listOf("0", "402657281", "67108864"),
                        migrateUrls = listOf("app-a.links.example", "app-b.links.example", "app-c.links.example")
                ))
)
