/*
 * Carries the device's region signals for a region request. Its hand-written equals and hashCode
 * read the same values, so two requests built from the same signals match in sets and maps.
 */
package com.bytedance.i18n.region.network.model

import com.google.gson.annotations.SerializedName as JsonField
import app.core.RegionRequestHelper

/**
 * scene, triggerMsgId and locationSdkRequestModel are var and can be changed on an existing
 * instance; since equals and hashCode skip them, this does not move the instance within a hashed
 * collection.
 */
data class RequestModel(

    @JsonField("carrier_region")
    val carrierRegion: String?,

    @JsonField("system_language")
    val systemLanguage: String?,

    @JsonField("locale")
    val locale: String?,

    @JsonField("mcc_mnc")
    val mccMnc: String?,

    @JsonField("network_sim_region")
    val networkSimRegion: String?,

    @JsonField("system_region")
    val systemRegion: String?,

    @JsonField("timezone")
    val timezone: String?,

    @JsonField("timezone_type")
    val timezoneType: Int?,

    @JsonField("app_store_info")
    val appStoreInfo: AppStoreInfo?,

    @JsonField("vpn_proxy_info")
    val vpnProxyInfo: VpnProxyInfo?,

    @JsonField("scene")
    var scene: Int,

    @JsonField("trigger_msg_id")
    var triggerMsgId: String?,

    @JsonField("timestamp")
    val timestamp: Long,

    @JsonField("location_sdk_client_config")
    var locationSdkRequestModel: LocationSdkRequestModel?,

    @JsonField("sim_info")
    val simInfo: List<SimInfoModel>?,
) {
    // Only the region-describing inputs take part; scene, trigger id, timestamp and SDK config are ignored.
    override fun equals(other: Any?): Boolean {
        // Null or any other type returns false before a field is read.
        if (other !is RequestModel) return false
        // A missing appStoreInfo and one with a null countryCode both give null here and count as
        // equal; the same holds for vpnProxyInfo, whose proxyDomainStatus is never compared.
        return carrierRegion == other.carrierRegion &&
            systemLanguage == other.systemLanguage &&
            locale == other.locale &&
            mccMnc == other.mccMnc &&
            networkSimRegion == other.networkSimRegion &&
            systemRegion == other.systemRegion &&
            timezone == other.timezone &&
            timezoneType == other.timezoneType &&
            appStoreInfo?.countryCode == other.appStoreInfo?.countryCode &&
            vpnProxyInfo?.isVpn == other.vpnProxyInfo?.isVpn &&
            vpnProxyInfo?.isProxy == other.vpnProxyInfo?.isProxy &&
            simInfo == other.simInfo
    }

    override fun hashCode(): Int {
        // Each null field adds 0, so an instance whose compared fields are all null hashes to 0;
        // the multiplications by 31 wrap on Int overflow.
        var result = carrierRegion?.hashCode() ?: 0
        result = result * 31 + (systemLanguage?.hashCode() ?: 0)
        result = result * 31 + (locale?.hashCode() ?: 0)
        result = result * 31 + (mccMnc?.hashCode() ?: 0)
        result = result * 31 + (networkSimRegion?.hashCode() ?: 0)
        result = result * 31 + (systemRegion?.hashCode() ?: 0)
        result = result * 31 + (timezone?.hashCode() ?: 0)
        result = result * 31 + (timezoneType?.hashCode() ?: 0)
        result = result * 31 + (appStoreInfo?.countryCode?.hashCode() ?: 0)
        result = result * 31 + (vpnProxyInfo?.isVpn?.hashCode() ?: 0)
        result = result * 31 + (vpnProxyInfo?.isProxy?.hashCode() ?: 0)
        result = result * 31 + (simInfo?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val defaults = RegionRequestHelper()
    }
}
