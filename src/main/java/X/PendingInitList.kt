/*
 * Maps a url and bid to an OpenRequest, with preload and deferral both false.
 */
package X

/** Turns a hybrid url and its bid into the request that opens it; the page name is the bid without its slashes. */
object PendingInitList {
    /**
     * trimStart drops only leading slashes: "/a/b" gives "a/b", and "a/b" stays the same.
     */
    @JvmStatic
    fun resolve(url: String, bid: String): OpenRequest = OpenRequest(url, bid.trimStart('/'), false, false)
}
