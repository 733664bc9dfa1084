package com.bytedance.i18n.location.api

import com.google.gson.annotations.SerializedName as JsonField

/**
 * 反向地址
 */
data class ReversedGeo(
    @JsonField("country_name")
    val countryName: String?,

    @JsonField("admin_area")
    val adminArea: String?,

    @JsonField("sub_admin_area")
    val subAdminArea: String?,

    @JsonField("city_name")
    val cityName: String?,

    @JsonField("district_name")
    val districtName: String?,

    @JsonField("country_code")
    val countryCode: String?,

    @JsonField("zip_code")
    val zipCode: String?
)
