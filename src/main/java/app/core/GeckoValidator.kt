/*
 * Checks that a directory tree on disk matches a GeckoManifest's file entries. When BuildFlags is
 * enabled, emit walks the tree itself: every regular file except the root-level signed manifest
 * (and, in sandbox mode, the unsigned one) must have an entry keyed by its path relative to the
 * root. A random sample of files is checked by hash and the rest only by size, and the
 * checked-file count must equal the entry count. Otherwise the work goes to a GeckoFileVerifier
 * built from the same constructor arguments.
 */
package app.core

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError.DirectoryContentsDoNotMatch
import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError.HashDoesNotMatch
import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError.PathDoesNotExist
import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError.SizeDoesNotMatch
import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError.UnableToComputeHash
import java.io.File
import java.io.IOException
import java.nio.ReadOnlyBufferException
import java.nio.file.Files
import java.nio.file.NoSuchFileException
import java.nio.file.Path
import java.nio.file.Paths
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import kotlin.math.ceil
import kotlin.math.sqrt

class GeckoValidator(
    private val sandbox: Boolean,
    private val sessionConfig: ConfigRepository,
    useThreadExecutor: Boolean,
    threadCount: Int,
    sampleThreshold: Int,
) : GeckoManifestValidator {
    private val tag = GeckoValidator::class.simpleName
    /**
     * Built when the validator is constructed, but only used when BuildFlags routes emit away from
     * validateFiles.
     */
    private var delegate = GeckoFileVerifier(sandbox, sessionConfig, useThreadExecutor, threadCount, sampleThreshold)

    private fun validateFiles(filePath: String, manifest: GeckoManifest) {
        try {
            LogUtils.logWarn(TaggedLogger.DEFAULT, "gecko verify V16", tag)
            val file = Paths.get(filePath)
            val size = manifest.fileEntries.entries.size
            // The session config must be a GeneralConfig; any other type fails the cast, which the
            // catch below maps to PathDoesNotExist.
            val ad = sessionConfig.get() as GeneralConfig
            LogUtils.logWarn(TaggedLogger.DEFAULT, "gecko getSampleListV16", tag)

            val scanSettings = ad.geckoScanSettings
            var i = 0
            // A negative cScale means no sampling, so every file is hashed. Otherwise the sample
            // size is ceil(sqrt(size) * cScale + cBase), capped at size; e.g. 100 entries with
            // cScale 1 and cBase 2 give ceil(10 + 2) = 12 indices, taken from a
            // SecureRandom-seeded shuffle of MathUtils.range(0, size).
            val sampleList: List<Int>? =
                if (scanSettings.cScale < 0) {
                    null
                } else {
                    val numberOfSamples =
                        DimenConverter.roundToInt(ceil(sqrt(size.toDouble()) * scanSettings.cScale + scanSettings.cBase))
                    val maxNumberOfSamples = minOf(size, numberOfSamples)
                    if (size <= 0) {
                        ArrayList<Int>()
                    } else {
                        val secureRandom = SecureRandom()
                        ListUtil.shuffle(
                            MathUtils.range(0, size),
                            RangeChecker.seed(secureRandom.nextLong()),
                        ).take(maxNumberOfSamples)
                    }
                }

            // Sample indices are compared with i, the running count of checked files in walk
            // order, so which files get hashed depends on traversal order, not on manifest order.
            Files.walk(file).iterator().forEach { nodePath: Path ->
                val isFile = Files.isRegularFile(nodePath)
                // Only manifest files lying directly in the root are skipped, detected by matching
                // the absolute path against filePath plus separator plus name;
                // manifest-sandbox.json is skipped only in sandbox mode, the signed one always,
                // and same-named files in subdirectories count as content.
                val isSpecialFile =
                    (
                        sandbox &&
                            (
                                nodePath.fileNameOf() == "manifest-sandbox.json" ||
                                    nodePath.fileNameOf() == "manifest-sandbox-signed.json"
                            ) &&
                            nodePath.toAbsolutePath().toString() == filePath + File.separator + nodePath.fileNameOf()
                    ) || (
                        nodePath.fileNameOf() == "manifest-sandbox-signed.json" &&
                            nodePath.toAbsolutePath().toString() == filePath +
                            File.separator + nodePath.fileNameOf()
                    )

                if (isFile && !isSpecialFile) {
                    // Strips the root prefix to form the manifest key, e.g. root /data/g and file
                    // /data/g/js/a.js give js/a.js; this requires filePath to be absolute and
                    // written exactly as toAbsolutePath renders it.
                    val canonicalFilePath =
                        nodePath.toAbsolutePath().toString().substring((filePath + File.separator).length)
                    val manifestEntry = manifest.fileEntries[canonicalFilePath]
                    if (manifestEntry == null) {
                        throw GeckoContentFailure(DirectoryContentsDoNotMatch)
                    } else if (sampleList == null || sampleList.isEmpty() || sampleList.contains(i)) {
                        val digest = FileDigest.digestPath(nodePath)
                        if (digest != manifestEntry.fileHash) {
                            throw GeckoContentFailure(HashDoesNotMatch)
                        }
                    } else {
                        // Files outside the sample are compared by byte size alone, which avoids
                        // reading their contents.
                        val fileSize = Files.size(nodePath)
                        if (fileSize != manifestEntry.fileSize) {
                            throw GeckoContentFailure(SizeDoesNotMatch)
                        }
                    }
                    i++
                }
            }

            // Every counted file was found in the manifest, and map keys are unique, so an equal
            // count means no manifest entry is missing from disk.
            if (manifest.fileEntries.size != i) {
                throw GeckoContentFailure(DirectoryContentsDoNotMatch)
            }
        } catch (error: Throwable) {
            val errorMessage = "Error while validating file entries: $filePath ${error.message.orEmpty()}"
            JavaLoggerProvider.errorWithTag(errorMessage, tag, error)

            // Every failure is logged first. Errors already of type ValidationFailure are rethrown
            // unchanged; I/O and access errors, including a missing root, map to PathDoesNotExist;
            // a missing digest algorithm maps to UnableToComputeHash; and anything else also maps
            // to PathDoesNotExist.
            throw when (error) {
                is ValidationFailure -> error
                is NoSuchFileException,
                is IOException,
                is SecurityException,
                is ReadOnlyBufferException,
                is UnsupportedOperationException,
                -> GeckoContentFailure(PathDoesNotExist)

                is NoSuchAlgorithmException -> GeckoContentFailure(UnableToComputeHash)

                else -> GeckoContentFailure(PathDoesNotExist)
            }
        }
    }

    /**
     * validateFiles returns nothing and reports a mismatch only by throwing.
     */
    override suspend fun emit(path: String, manifest: GeckoManifest) {
        return if (BuildFlags.instance.enabled) {
            validateFiles(path, manifest)
        } else {
            delegate.emit(path, manifest)
        }
    }
}
