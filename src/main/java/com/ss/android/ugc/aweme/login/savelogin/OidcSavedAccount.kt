/*
 * Describes one saved account as an immutable data class that Gson reads and writes with
 * one-letter JSON keys, and that is also Java Serializable. Changing a key in SerializedKey stops
 * previously stored JSON from filling that field. bindPhone and email are the only nullable
 * fields.
 */
package com.ss.android.ugc.aweme.login.savelogin

import com.google.gson.annotations.SerializedName as SerializedKey

import java.io.Serializable

data class OidcSavedAccount(
    @SerializedKey("u")
    val uid: String,

    @SerializedKey("s")
    val secUid: String,

    @SerializedKey("n")
    val nickname: String,

    @SerializedKey("a")
    val avatar: String,

    @SerializedKey("p")
    val platform: String,

    @SerializedKey("i")
    val idToken: String,

    @SerializedKey("d")
    val deviceSecret: String,

    @SerializedKey("t")
    val tokenId: String,

    @SerializedKey("e")
    val tokenExpireTime: Long,

    @SerializedKey("l")
    val lastLoginTime: Long,

    @SerializedKey("b")
    val bindPhone: String?,

    @SerializedKey("m")
    val email: String?,

    @SerializedKey("h")
    val hasOIDC: Boolean
) : Serializable {
    companion object
}
