/*
 * The result is the url argument itself; neither the page key nor the flags enter it.
 */
package X

/** Builds a hybrid page's url from its url and page key; flags is a defaults mask (the code passes 4). */
object PageUrlBuilder {
    @JvmStatic
    fun build(url: String, pageKey: String, flags: Int): String = url
}
