/*
 * Both fields are optional and default to null when omitted.
 */
package app.core

internal data class InstructionParserData(
    val pathToKeyValidityList: List<Pair<String, Boolean>>? = null,
    val keyValue: Pair<String, Any>? = null
)
