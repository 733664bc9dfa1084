/*
 * Abstract holder of typed extras keyed by ExtrasKey. Subclasses define how get reads them, while
 * equality and hash use only the extras map contents.
 */
package app.core

abstract class CreationExtras internal constructor() {

    val extras: MutableMap<ExtrasKey<*>, Any?> = mutableMapOf()

    public abstract operator fun <T : Any?> get(key: ExtrasKey<T>): T?

    override fun equals(other: Any?): Boolean {
        if (other is CreationExtras) {
            return extras == other.extras
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return extras.hashCode()
    }

    override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }
}
