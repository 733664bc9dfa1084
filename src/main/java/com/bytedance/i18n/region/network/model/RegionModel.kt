/*
 * One entry of DataModel.regions: the country found and how it was located, both nullable.
 */
package com.bytedance.i18n.region.network.model

import com.google.gson.annotations.SerializedName as JsonField

data class RegionModel(

    @JsonField("Country")
    val country: CountryModel?,

    @JsonField("LocateMethod")
    val locateMethod: String?

)
