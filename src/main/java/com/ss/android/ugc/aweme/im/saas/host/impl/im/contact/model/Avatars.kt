/*
 * Serializable, Gson-mapped avatar pair. The JSON key avatar_small fills avatarThumb, and both
 * URLs default to null.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im.contact.model

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.ss.android.ugc.aweme.minilite.base.model.UrlModel
import java.io.Serializable

data class Avatars(
    @JsonFieldName("avatar_small")
    val avatarThumb: UrlModel? = null,

    @JsonFieldName("avatar_medium")
    val avatarMedium: UrlModel? = null
) : Serializable
