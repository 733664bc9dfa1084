/*
 * Holds a list of throwables, a cross-thread stack flag and extra JSON details.
 */
package app.core

import org.json.JSONObject

data class CrossThreadStackInfo(
    val stackList: List<Throwable>? = null,
    val containCrossStack: Boolean = false,
    val extraInfo: JSONObject
)
