/*
 * Payload of a region response: the resolved country code and names, expiry and cache lifetime,
 * the data's source, headers to attach, and region entries keyed by string.
 */
package com.bytedance.i18n.region.network.model

import com.google.gson.annotations.SerializedName as JsonField

data class DataModel(

    @JsonField("Code")
    val code: String?,

    @JsonField("GeoNameID")
    val geoNameID: Long,


    @JsonField("ASCIName")
    val asciiName: String?,

    @JsonField("Name")
    val name: String?,

    @JsonField("expire_time")
    val expireTime: Long,

    @JsonField("source")
    val source: String,

    @JsonField("cache_time_sec")
    val cacheTimeSec: Int,

    @JsonField("region_header")
    val regionHeader: Map<String, String>,

    @JsonField("regions")
    val regions: Map<String, RegionModel>,


)
