/*
 * Two page keys, each carrying the lowercase path string that names it.
 */
package X

/** Hybrid page keys, with the path a url names them by. */
enum class PageKey(@JvmField val path: String) {
    SEARCH_HOME("search_home"),
    PROFILE_QRCODE("profile_qrcode")
}
