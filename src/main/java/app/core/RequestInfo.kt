/*
 * checkConfigs defaults to null, but decisionCallback and action must always be passed, even as
 * null.
 */
package app.core

data class RequestInfo(
    val context: Map<String, Any?>, //上下文信息
    val source: String, //触发source
    val apiId: Int,
    val checkConfigs: List<CheckConfig>? = null,
    val decisionCallback: DecisionCallback?,
    val action: (() -> Any?)?

)
