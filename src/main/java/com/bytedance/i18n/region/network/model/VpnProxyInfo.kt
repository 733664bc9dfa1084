/*
 * VPN and proxy flags for a request; RequestModel equality ignores proxyDomainStatus.
 */
package com.bytedance.i18n.region.network.model

import com.google.gson.annotations.SerializedName as JsonField

data class VpnProxyInfo(
    @JsonField("is_vpn")
    val isVpn: Boolean?,
    @JsonField("is_proxy")
    val isProxy: Boolean?,
    @JsonField("proxy_domain_status")
    val proxyDomainStatus: Map<String, Boolean>?
)
