package app.core

internal data class Encoding3(
    override val key: String,
    val value: String
) : InvalidJsonTypeBase(key) {
    /**
     * The text names the type Encoding, not Encoding3.
     */
    override fun toString(): String {
        return "Encoding(key=$key, value=$value)"
    }
}
