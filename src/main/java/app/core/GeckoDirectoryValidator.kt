/*
 * Checks that a directory's files match a GeckoManifest. Every regular file, apart from the
 * top-level manifest files, must have an entry and match it by size or by hash. The number of
 * checked files must also equal the number of entries. A random subset, sized from the config's
 * scan settings, is hash-checked, while the others only have their size compared. emit chooses
 * between this check and GeckoFileVerifier based on TaggedLogger.DEFAULT.isEnabled.
 */
package app.core

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.random.Random
import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError

class GeckoDirectoryValidator(
    private val sandbox: Boolean,
    private val configProvider: ConfigRepository,
    sandboxSigned: Boolean,
    threadCount: Int,
    sampleThreshold: Int
) : GeckoManifestValidator {

    private val delegate =
        GeckoFileVerifier(sandbox, configProvider, sandboxSigned, threadCount, sampleThreshold)

    private val tag = GeckoDirectoryValidator::class.java.simpleName

    fun validateEntries(path: String, manifest: GeckoManifest) {
        runCatching {
            LogUtils.logWarn(message = "gecko verify V16", tag = tag)
            val file = File(path)
            val totalFiles = manifest.fileEntries.entries.size
            val (base, scale) = configProvider.get()!!.geckoScanSettings.run { this.cBase to this.cScale }
            // A negative scale gives null, meaning no sampling and every file hashed. For 100
            // files, scale 2.0 and base 3, the result is sqrt 10, then 10*2+3=23, ceil 23, so
            // min(100, 23)=23 sampled files.
            val sampleSize = scale.takeUnless { it < 0.0 }?.let { factor ->
                val root = sqrt(totalFiles.toDouble())
                min(totalFiles, ceil(root * factor + base).roundToInt())
            }
            val randomIndices = sampleSize?.let {
                (0 until totalFiles).shuffled(Random(SecureRandom().nextLong())).take(it)
            }
            // count is the position of each checked file in walk order; sample membership is
            // tested against it, so the sample follows walk order, not manifest order.
            var count = 0
            file.walkTopDown().forEach { child ->
                // Manifest files at the top of the directory are not part of the checked entries
                val manifestFile = sandbox && ((child.name == "manifest-sandbox.json" || child.name == "manifest-sandbox-signed.json") && (child.absolutePath == "$path${File.separator}${child.name}")) || child.name == "manifest-sandbox-signed.json" && child.absolutePath == "$path${File.separator}${child.name}"
                if (child.isFile && !manifestFile) {
                    // Manifest keys are paths relative to the root, using the platform separator.
                    val childPath = child.absolutePath.substring("$path${File.separator}".length)
                    val entry = manifest.fileEntries[childPath]
                        ?: throw ValidationFailure(GeckoValidationError.DirectoryContentsDoNotMatch)
                    // Files outside the sample are only compared by size; sampled files, or all files when no sample is taken, by hash
                    if (!randomIndices.isNullOrEmpty() && !randomIndices.contains(count)) {
                        // Reached only for files whose position lies outside a non-empty sample; a
                        // sample size of zero leaves the list empty, so every file is hashed, as
                        // in the no-sample case.
                        val size = child.length()
                        if (size != entry.fileSize) {
                            throw ValidationFailure(GeckoValidationError.SizeDoesNotMatch)
                        }
                    } else {
                        val hash = FileDigest.digestFile(file = child)
                        if (hash != entry.fileHash) {
                            throw ValidationFailure(GeckoValidationError.HashDoesNotMatch)
                        }
                    }
                    count++
                }
            }
            // Each counted file already matched an entry, so a lower count means manifest entries
            // with no file on disk.
            if (manifest.fileEntries.size != count) {
                throw ValidationFailure(GeckoValidationError.DirectoryContentsDoNotMatch)
            }
        }.onFailure { t ->
            writeLog(
                message = "Error while validating file entries: $path ${t.message ?: ""}",
                tag = tag
            ) {
                this.error(it, tag, t)
            }
            // SdkException instances pass through unchanged; a missing hash algorithm maps to
            // UnableToComputeHash, and everything else maps to PathDoesNotExist.
            when (t) {
                is SdkException -> {
                    throw t
                }

                is FileNotFoundException, is NullPointerException, is IOException, is SecurityException, is UnsupportedOperationException -> {
                    throw ValidationFailure(GeckoValidationError.PathDoesNotExist)
                }

                is NoSuchAlgorithmException -> {
                    throw ValidationFailure(GeckoValidationError.UnableToComputeHash)
                }

                else -> {
                    throw ValidationFailure(GeckoValidationError.PathDoesNotExist)
                }
            }
        }
    }

    override suspend fun emit(one: String, two: GeckoManifest) {
        if (TaggedLogger.DEFAULT.isEnabled)
            // This directory walk runs only when the default logger is enabled; otherwise the work
            // goes to the GeckoFileVerifier delegate.
            validateEntries(one, two) else
        delegate.emit(one, two)
    }
}
