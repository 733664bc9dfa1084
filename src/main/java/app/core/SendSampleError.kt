/*
 * An error value that pairs an id with its TTPErrorCode.
 */
package app.core

import ttp.orbu.sdk.constants.TTPErrorCode

data class SendSampleError(
    val id: String,
    val ttpErrorCode: TTPErrorCode,
) : BaseError()
