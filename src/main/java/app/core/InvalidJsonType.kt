/*
 * Records a key together with its actual and expected JSON value types, and toString lists all
 * three.
 */
package app.core

data class InvalidJsonType(
    override val key: String,
    val jsonType: JsonValueType,
    val expectedJsonType: JsonValueType
) : InvalidJsonTypeBase(key) {
    override fun toString(): String {
        return "InvalidJsonType(key=$key, jsonType=$jsonType, expectedJsonType=$expectedJsonType)"
    }
}
