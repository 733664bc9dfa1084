/*
 * Spreads the pairs into mapOf; a repeated key keeps its last value.
 */
package X

/** kotlin's mapOf under the name the code calls it by. */
object MapFactory {
    @JvmStatic
    fun <K, V> of(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
}
