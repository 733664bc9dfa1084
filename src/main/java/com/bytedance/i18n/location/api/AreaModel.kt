/*
 * One area as parsed by Gson from capitalized JSON keys; all five fields are nullable and default
 * to null, so absent keys leave them null.
 */
package com.bytedance.i18n.location.api

import com.google.gson.annotations.SerializedName as JsonField

data class AreaModel(
        @JsonField("Code")
        val code: String?  = null,
        @JsonField("GeoNameID")
        val geoNameId: Long? = null,
        @JsonField("ASCIName")
        val asciiName: String?  = null,
        @JsonField("Name")
        val name: String?  = null,
        @JsonField("LocalID")
        val localId: String?  = null
)
