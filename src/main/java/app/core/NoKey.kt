/*
 * An InvalidJsonTypeBase that carries only the key, with no type details.
 */
package app.core

data class NoKey(
    override val key: String
) : InvalidJsonTypeBase(key)
