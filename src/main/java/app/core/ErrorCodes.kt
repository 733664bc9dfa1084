/*
 * Provides a default code of zero and an exact string match against five fixed codes.
 */
package app.core

object ErrorCodes {
    const val DEFAULT_CODE: Int = 0

    @JvmStatic
    fun isKnownCode(code: String): Boolean {
        return code == "672137215" || code == "671088895" || code == "671088640" || code == "738197504" || code == "134217728"
    }
}
