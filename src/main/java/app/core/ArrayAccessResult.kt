/*
 * Holds whether an access targets an array and, if so, its index.
 */
package app.core

internal data class ArrayAccessResult(
    val isArrayAccess: Boolean,
    val index: Int?
)
