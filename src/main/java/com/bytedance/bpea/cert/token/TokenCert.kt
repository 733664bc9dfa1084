/*
 * Wraps an optional token as a certificate of type "TokenCert", with a mutable authKey that auth
 * sets fluently and authKey() returns.
 */
package com.bytedance.bpea.cert.token

import app.core.CertBase

data class TokenCert(val token: String?) : CertBase<String?>(cert = token, type = "TokenCert") {
    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode and copy.
     */
    @JvmField
    var authKey: String? = null

    fun auth(authKey: String?): TokenCert {
        this.authKey = authKey
        return this
    }

    override fun authKey(): String? {
        return authKey
    }

    companion object {
        @JvmStatic
        fun with(token: String?): TokenCert {
            return TokenCert(token)
        }
    }
}
