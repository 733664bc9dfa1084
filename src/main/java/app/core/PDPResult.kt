/*
 * Mutable decision result whose fields default to 0, empty or null.
 */
package app.core

data class PDPResult(
    var code: Int = 0,
    var msg: String = "",
    var actionData: Any? = null,
    var context: Map<String, Any?>? = null,
    var extraInfo: Map<String, Any?>? = null,

    var rulerResult: RulerResult? = null
)
