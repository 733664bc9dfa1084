/*
 * Data class carrying a key and its value; key overrides the base property and is also passed to
 * the base constructor.
 */
package app.core

internal data class EncodingError(
    override val key: String,
    val value: String
) : InvalidJsonTypeBase(key) {
    /**
     * The text names the type Encoding, not EncodingError.
     */
    override fun toString(): String {
        return "Encoding(key=$key, value=$value)"
    }
}
