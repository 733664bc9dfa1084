/*
 * Top-level startup settings: the AgConfig groups, NetConfig entries for third-party hosts with a
 * fallback dfid, a list of URL scheme prefixes and a list of GeckoPathConfig rules. Every field
 * has a default, and equality, hashing and text form use the five values in declaration order.
 */
package com.jalnemex.core.config

import app.core.ArrayFormatUtils
import com.google.gson.annotations.SerializedName as JsonField
import java.util.Objects

/**
 * In the default third-party list, the two numeric-host entries share one dfid and both use the /q
 * prefix. The DNS entry has its own dfid. The compliance prefix list holds seven scheme prefixes,
 * each ending in "://". geckoPathConfig defaults to empty, so no Gecko path rule applies unless
 * one is supplied.
 */
class BootConfig(
    @JsonField("ag_config") val agConfig: AgConfig = AgConfig(),
    @JsonField("third_party_config") val thirdPartyConfig: List<NetConfig> = listOf(
        NetConfig(
            hostList = listOf("dns.google.com"),
            pathPrefixList = listOf("/resolve"),
            dfid = "671088910"
        ),
        NetConfig(
            hostList = listOf("203.0.113.10"),
            pathPrefixList = listOf("/q"),
            dfid = "671088898"
        ),
        NetConfig(
            hostList = listOf("203.0.113.20"),
            pathPrefixList = listOf("/q"),
            dfid = "671088898"
        )
    ),
    @JsonField("third_party_fallback_dfid") val thirdPartyFallbackDFID: String = "671089669",
    @JsonField("compliance_prefix_list") val compliancePrefixList: List<String> = listOf(
        "http://", "https://", "wss://", "tcp://", "udp://", "tls://", "quic://"
    ),
    @JsonField("gecko_path_config") val geckoPathConfig: List<GeckoPathConfig> = emptyList()
) {
    /**
     * The order must match the five %s slots in toString.
     */
    val fieldValues get() = arrayOf(agConfig, thirdPartyConfig, thirdPartyFallbackDFID, compliancePrefixList, geckoPathConfig)

    override fun equals(other: Any?) = other === this || other is BootConfig && ArrayFormatUtils.arrayEquals(other.fieldValues, fieldValues)

    override fun hashCode() = Objects.hash(*fieldValues)

    override fun toString(): String = ArrayFormatUtils.format2("BootConfig:%s,%s,%s,%s,%s", *fieldValues)
}
