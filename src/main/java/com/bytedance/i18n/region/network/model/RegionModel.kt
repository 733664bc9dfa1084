package com.bytedance.i18n.region.network.model

import app.core.JsonField

/**
 * Value type of DataModel.regions; country and locate method may each be absent.
 */
data class RegionModel(

    @JsonField("Country")
    val country: CountryModel?,

    @JsonField("LocateMethod")
    val locateMethod: String?

)
