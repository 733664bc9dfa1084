/*
 * Wraps a RecReasonsStruct under the rec_reason JSON key, and implements Serializable so instances
 * can be written with Java object serialization.
 */
package com.ss.android.ugc.aweme.compliance.business.whythisvideo.models

import com.google.gson.annotations.SerializedName as _3oZ
import com.ss.android.ugc.aweme.feed.model.RecReasonsStruct
import java.io.Serializable

data class WTVValidationRequest(
    @_3oZ("rec_reason")
    val recReasonsStruct: RecReasonsStruct? = null
) : Serializable
