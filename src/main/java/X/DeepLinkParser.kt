/*
 * Returns null for an empty string, otherwise the link as parsed, without validation.
 */
package X

import android.net.Uri

/**
 * Parses a stored deep link; an empty link is none.
 */
object DeepLinkParser {
    @JvmStatic
    fun parse(link: String): Uri? = if (link.isEmpty()) null else Uri.parse(link)
}
