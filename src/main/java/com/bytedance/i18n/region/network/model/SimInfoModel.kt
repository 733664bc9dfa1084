package com.bytedance.i18n.region.network.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * One SIM card as reported in a region request (sim_info).
 */
data class SimInfoModel(

    @JsonField("slot_index")
    val slotIndex: Int,

    @JsonField("carrier_id")
    val carrierId: Int,

    @JsonField("carrier_name")
    val carrierName: String?,

    @JsonField("mcc_mnc")
    val mccMnc: String?,

    @JsonField("country_iso")
    val countryIso: String?,

    @JsonField("is_default")
    val isDefault: Boolean
)
