/*
 * Models a token request's outcome as a closed set of cases: an error with type, code and message,
 * one-tap login info for one account or a list of them, or web credentials. Every case carries
 * authAppId. All but WebResult also carry the app version and an optional extra map. WebResult
 * overrides equality, hashing and its string form, building all three from one field array.
 */
package com.bytedance.sdk.account

import X.ArrayUtils
import X.TokenErrorType
import com.bytedance.sdk.account.otl.OneTapLoginShareInfo
import java.util.Objects

sealed class TokenResult {

    data class Error(
        val errorType: TokenErrorType,
        val errorCode: Int,
        val errorMsg: String,

        val authAppId: String,
        val authAppVersion: String,
        val extra: Map<String, Any>?
    ) : TokenResult()

    data class SingleAccountAppResult(
        val oneTapInfo: OneTapLoginShareInfo,

        val authAppId: String,
        val authAppVersion: String,
        val extra: Map<String, Any>?
    ) : TokenResult()

    data class MultiAccountAppResult(
        val oneTapInfoList: List<OneTapLoginShareInfo>,

        val authAppId: String,
        val authAppVersion: String,
        val extra: Map<String, Any>?
    ) : TokenResult()

    data class WebResult(
        val uid: String,
        val token: String,
        val ticket: String,
        val state: String,

        val authAppId: String
    ) : TokenResult() {
        // All fields, used together for equality, hashing and the string form
        private fun getObjects() = arrayOf<Any>(uid, token, ticket, state, authAppId)

        /**
         * Identity is checked first; otherwise two WebResults are compared by the contents of
         * their field arrays.
         */
        override fun equals(other: Any?) =
            this === other || other is WebResult && ArrayUtils.contentEquals(other.getObjects(), getObjects())

        /**
         * Hashes the same array that equals compares, so equal results hash alike.
         */
        override fun hashCode() = Objects.hash(*getObjects())

        /**
         * The five placeholders match the five fields of getObjects, in order.
         */
        override fun toString() = ArrayUtils.format("TokenResult\$WebResult:%s,%s,%s,%s,%s", *getObjects())
    }
}
