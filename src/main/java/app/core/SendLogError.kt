/*
 * Immutable BaseError carrying event names, a kind and a TTPErrorCode.
 */
package app.core

import ttp.orbu.sdk.constants.TTPErrorCode

internal data class SendLogError(
    val events: List<String>,
    val kind: String,
    val ttpErrorCode: TTPErrorCode
) : BaseError()
