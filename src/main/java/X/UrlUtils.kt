/*
 * preloadPages is a copy-on-write set, so marking a page key twice keeps one entry; getCacheParam
 * returns the first cache value in the url's query, or null when there is none.
 */
package X

import android.net.Uri
import java.util.concurrent.CopyOnWriteArraySet

/** Hybrid url helpers: the pages marked for preload and a url's cache param. */
object UrlUtils {
    @JvmField
    val preloadPages: MutableSet<String> = CopyOnWriteArraySet()

    @JvmStatic
    fun markPreload(pageKey: String) {
        preloadPages.add(pageKey)
    }

    @JvmStatic
    fun getCacheParam(url: String): String? = Uri.parse(url).getQueryParameter("cache")
}
