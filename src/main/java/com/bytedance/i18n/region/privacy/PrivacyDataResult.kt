/*
 * One keyed item of a reply, with its value, ttl and an error code and message. Only value and
 * errorMsg may be null. equals compares all five fields, and hashCode folds them in the same
 * order.
 */
package com.bytedance.i18n.region.privacy

import com.google.gson.annotations.SerializedName as JsonField

class PrivacyDataResult(
    @JsonField("key") val key: String,
    @JsonField("value") val value: String?,
    @JsonField("ttl") val ttl: Long,
    @JsonField("error_code") val errorCode: Int,
    @JsonField("error_msg") val errorMsg: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PrivacyDataResult

        if (key != other.key) return false
        if (value != other.value) return false
        if (ttl != other.ttl) return false
        if (errorCode != other.errorCode) return false
        if (errorMsg != other.errorMsg) return false

        return true
    }

    override fun hashCode(): Int {
        // key is non-null, so it seeds the hash directly. The nullable fields add 0 when null, so
        // two results that differ only by a null versus absent value hash alike.
        var result = key.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        // ttl is a Long, so its own hashCode folds the 64 bits into an Int before mixing.
        result = 31 * result + ttl.hashCode()
        result = 31 * result + errorCode
        result = 31 * result + (errorMsg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PrivacyDataResult(key=$key, value=$value, ttl=$ttl, errorCode=$errorCode, errorMsg=$errorMsg)"
    }
}
