/*
 * An error value that pairs a message with a TTPErrorCode, and the one-argument constructor leaves
 * the message empty.
 */
package app.core

import ttp.orbu.sdk.constants.TTPErrorCode

data class TtpError constructor(val message: String, val code: TTPErrorCode) {
    constructor(code: TTPErrorCode) : this("", code)

    override fun hashCode(): Int {
        return code.hashCode() * 31 + message.hashCode()
    }

    override fun toString(): String {
        return "TTPError(code=$code, message=$message)"
    }
}
