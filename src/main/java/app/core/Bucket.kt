/*
 * Pairs a bucket id with a BaseStrategy that can be replaced later.
 */
package app.core

internal data class Bucket(
    val id: String,
    var frequency: BaseStrategy
)
