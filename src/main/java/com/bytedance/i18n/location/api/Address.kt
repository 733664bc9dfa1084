/*
 * Gson-mapped address: each area level is an AreaModel read from the capitalized JSON key in its
 * annotation, and every field is nullable with a null default.
 */
package com.bytedance.i18n.location.api

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The three encrypted fields carry no SerializedName, so Gson matches them by their Kotlin names.
 */
data class Address(

        @JsonField("Continent")
        val continent: AreaModel? = null,
        @JsonField("Country")
        val country: AreaModel?  = null,
        @JsonField("AdminArea")//普通顶层行政单位(一级)
        var adminArea: AreaModel?  = null,
        @JsonField("Subdivisions")//集合词(多级)
        val subdivisions: List<AreaModel>? = null,
        @JsonField("City")//二级行政单位
        var city: AreaModel? = null,
        @JsonField("District")//三级行政单位
        var district: AreaModel? = null,
        /**
         * Encrypted location values; may be null.
         */
        val encryptedH3: String? = null,
        val encryptedS2: String? = null,
        val encryptedGeoHash: String? = null)
