/*
 * A stateless object whose one helper is exposed to Java as a static method through JvmStatic.
 */
package X

/** Gives a page's url for the session opened at a time. */
object SessionUrlBuilder {
    @JvmStatic
    fun withTimestamp(time: Long, url: String): String = url
}
