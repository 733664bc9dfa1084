package app.core

import java.io.File

/** Accepts regular files, skipping sandbox manifest files placed directly in the base directory. */
class ManifestFileFilter(
    val config: GeckoFileVerifier,
    val baseDir: String) : ArityFunction<Boolean>(1), (File) -> Boolean {

    /**
     * Directories and other non-regular entries are always rejected.
     */
    override fun invoke(file: File): Boolean {
        if (!file.isFile) return false

        val fileName = file.name
        val absolutePath = file.absolutePath

        return when {
            // The match is exact on the whole path, so manifests in subdirectories are kept.
            // baseDir must be absolute and have no trailing separator.
            config.isEnabled &&
                    (fileName == "manifest-sandbox.json" ||
                    fileName == "manifest-sandbox-signed.json") &&
                    absolutePath == "${baseDir}${File.separator}${fileName}" -> false

            // The signed manifest at the top level is skipped even when config is disabled.
            fileName == "manifest-sandbox-signed.json" &&
                    absolutePath == "${baseDir}${File.separator}${fileName}" -> false

            else -> true
        }
    }
}
