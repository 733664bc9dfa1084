/*
 * Country entry within a region, holding only its nullable code.
 */
package com.bytedance.i18n.region.network.model

import com.google.gson.annotations.SerializedName as JsonField

data class CountryModel(

    @JsonField("Code")
    val code: String?
)
