/*
 * Describes one file by its path, hash and size.
 */
package app.core

internal data class GeckoFileEntry(
    val filePath: String,
    val fileHash: String,
    val fileSize: Long,
)
