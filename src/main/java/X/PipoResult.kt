package X

/**
 * The answer of the initPipoV2 bridge call: a result code (1 success, 11 init threw, 12 entries missing) and its message.
 */
data class PipoResult(val code: Int, val message: String?)
