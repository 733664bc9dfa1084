/*
 * Serializable Gson model of one action: a processor id that defaults to empty, free-form params
 * and an optional necessary flag.
 */
package com.ss.android.ugc.aweme.pns.usercommunication.api

import com.google.gson.annotations.SerializedName as JsonField

import java.io.Serializable

data class UserCommunicationActionModel(
    @JsonField("processor")
    val actionID: String = "",
    @JsonField("params")
    val actionData: Any? = null,
    @JsonField("necessary")
    val necessary: Boolean? = null
) : Serializable
