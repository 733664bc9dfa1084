/*
 * Probability value paired with an error code and an optional message.
 */
package app.core

data class PopupProbability(
    val value: Double,
    val errCode: Int,
    val errMsg: String?
)
