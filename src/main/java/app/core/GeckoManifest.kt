/*
 * Versioned manifest of a package type, mapping keys to file entries.
 */
package app.core

internal data class GeckoManifest(
    val version: Int,
    val packageType: String,
    val fileEntries: Map<String, GeckoFileEntry>,
)
