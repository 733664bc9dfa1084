/*
 * Top-level reply that Gson fills from the "code", "message" and "results" keys. Every field is
 * nullable, so a reply with any key missing still builds, and equality, hashing and text form all
 * accept nulls.
 */
package com.bytedance.i18n.region.privacy

import com.google.gson.annotations.SerializedName as JsonField

class PrivacyDataResponse(
    @JsonField("code") val code: Int?,
    @JsonField("message") val message: String?,
    @JsonField("results") val results: List<PrivacyDataResult>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PrivacyDataResponse

        if (code != other.code) return false
        if (message != other.message) return false
        if (results != other.results) return false

        return true
    }

    override fun hashCode(): Int {
        // A null code and a code of 0 both start the hash at 0; each further field is folded in
        // with the usual 31 multiplier.
        var result = code ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (results?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PrivacyDataResponse(code=$code, message=$message, results=$results)"
    }
}
