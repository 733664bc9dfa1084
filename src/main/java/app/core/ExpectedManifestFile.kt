/*
 * Bundles a GeckoFileEntry with a manifest path string as one immutable value.
 */
package app.core

internal data class ExpectedManifestFile(
    val entry: GeckoFileEntry,
    val manifestPath: String
)
