/*
 * Checks that an unpacked Gecko sandbox directory matches its signed manifest. evaluate reads the
 * request's temporary path and four coded settings, may stop early when an audit report already
 * exists, resolves "manifest-sandbox-signed.json" through GeckoManifestLoader, and hands the rest
 * to validateDirectory. validateDirectory normalises the manifest entries, walks the tree
 * comparing each non-directory entry against them, then reports missing files. Every failure goes
 * through one onFailure handler that writes an audit report and logs. The refresh strategy decides
 * whether the walk stops at the first error or collects them all.
 */
package app.core

import java.io.File
import java.util.Locale
import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError
import ttp.orbu.sdk.requestvalidator.Request

/**
 * Validator for the ValidatePackageStructure scheme; path is passed straight to BaseValidator.
 */
class GeckoPackageValidator(
    path: List<RequestValidator<*>>,
    private val override: EngineEventConfig,
    private val engineConfig: GeckoApplicationVersion,
    private val systemInfo: EngineInfo
) : BaseValidator(ValidationScheme.ValidatePackageStructure, path), PackageValidator {
    /**
     * Simple class name, used as the log tag.
     */
    private val tag = GeckoPackageValidator::class.java.simpleName

    override fun getManifestDecipherer(): EngineInfo = systemInfo

    override fun getEventLogger(): EngineEventConfig = override

    /**
     * Each call builds a new provider bound to this validator.
     */
    override fun getManifestFileProvider(): EngineConfigHandler = GeckoManifestLoader.createTelemetrySink(this)

    /**
     * Looked up from AppContainer on each call rather than held as a field.
     */
    override fun getDao(): ItemRepository = AppContainer.store.repositories().itemRepository()

    /**
     * Builds a display string of the four settings, upper-cased with Locale.ROOT, for example
     * beginning "STOP, [REGULARFILE,FILESIZE], NEVER, ". An unrecognised refresh-strategy code
     * prints as null, while the other three are used as non-null.
     */
    fun describeConfig(config: EngineControlSettings): String {
        val geckoManifestRefreshStrategy =
            GeckoManifestRefreshStrategy.fromCode(getSetting(config, parameters[1].key))
        val geckoDirectoryLookupRequirements =
            GeckoDirectoryLookupRequirement.fromCode(getSetting(config, parameters[2].key))
        val geckoManifestSearchScope =
            GeckoManifestSearchScope.fromCode(getSetting(config, parameters[3].key))
        val geckoAuditLogFrequency =
            GeckoAuditLogFrequency.fromCode(getSetting(config, parameters[4].key))
        val requirementsText = geckoDirectoryLookupRequirements.joinToString(",", "[", "]") {
            it.name.uppercase(Locale.ROOT)
        }
        return "${geckoManifestRefreshStrategy?.name?.uppercase(Locale.ROOT)}, $requirementsText, " +
            "${geckoManifestSearchScope.name.uppercase(Locale.ROOT)}, " +
            geckoAuditLogFrequency.name.uppercase(Locale.ROOT)
    }

    override fun evaluate(config: EngineControlSettings, context: ValidationContext): ValidationResult {
        val geckoRequest = context.request as? Request.Gecko
        // A non-Gecko request and a blank temporary path both end up as an empty string and fail.
        val geckoTemporaryPath = geckoRequest?.temporaryPath?.trim()?.toString().orEmpty()

        if (geckoTemporaryPath.isEmpty()) {
            return ValidationResult.False
        }

        // An unrecognised refresh-strategy code fails evaluation, while the other three settings
        // are taken as decoded.
        val geckoManifestRefreshStrategy =
            GeckoManifestRefreshStrategy.fromCode(getSetting(config, parameters[1].key))
                ?: return ValidationResult.False
        val geckoDirectoryLookupRequirements =
            GeckoDirectoryLookupRequirement.fromCode(getSetting(config, parameters[2].key))
        val geckoManifestSearchScope =
            GeckoManifestSearchScope.fromCode(getSetting(config, parameters[3].key))
        val geckoAuditLogFrequency =
            GeckoAuditLogFrequency.fromCode(getSetting(config, parameters[4].key))

        // With search scope Never, an audit report already present in the temporary path makes
        // evaluation fail without walking the directory again.
        if (geckoManifestSearchScope == GeckoManifestSearchScope.Never &&
            GeckoManifestLoader.hasAuditReport(this, geckoTemporaryPath)
        ) {
            return ValidationResult.False
        }

        // The manifest is looked up under this fixed name, which validateDirectory also skips at
        // the root so it is not flagged as unexpected.
        val manifest = GeckoManifestLoader.resolveManifest(
            this,
            context,
            "manifest-sandbox-signed.json",
            ManifestFormat.Schema,
            geckoManifestSearchScope,
            geckoAuditLogFrequency
        ) ?: return ValidationResult.False

        return validateDirectory(
            geckoTemporaryPath,
            manifest,
            geckoDirectoryLookupRequirements,
            geckoAuditLogFrequency,
            geckoManifestRefreshStrategy
        )
    }

    /**
     * Delegates to GeckoManifestLoader with this validator; parse failures surface as
     * ManifestParseException.
     */
    @Throws(ManifestParseException::class)
    override fun readManifest(
        manifestFile: File,
        encManifestFileName: String,
        schema: ManifestFormat
    ): GeckoManifest? = GeckoManifestLoader.loadManifestFromFile(
        this,
        manifestFile,
        encManifestFileName,
        schema
    )

    /**
     * Delegates to GeckoManifestLoader so its report writer is reachable through PackageValidator.
     */
    override fun reportValidation(
        geckoAuditLogFrequency: GeckoAuditLogFrequency,
        destinationDirectory: File,
        packageTypeText: String,
        validationErrors: List<String>,
        invalidPaths: List<String>
    ): Boolean = GeckoManifestLoader.generateAuditReport(
        this,
        geckoAuditLogFrequency,
        destinationDirectory,
        packageTypeText,
        validationErrors,
        invalidPaths
    )

    /**
     * Resolves symlinks and "." or ".." through the canonical file; if that throws, it falls back
     * to the plain absolute path so reporting still gets a path.
     */
    fun canonicalPath(file: File): String = runCatching {
        file.canonicalFile.absolutePath
    }
        .getOrElse { file.absoluteFile.path }

    // Normalizes a manifest entry to a relative "/"-separated path; null when it is blank,
    // absolute, climbs above the root or resolves to nothing.
    private fun decodeManifestFileEntry(entryName: String): String? {
        if (entryName.isBlank() || File(entryName).isAbsolute) {
            return null
        }
        val segments = ArrayDeque<String>()
        // Example: "./lib//a.so" gives "lib/a.so" and "lib/../a.so" gives "a.so", while "../a.so"
        // returns null.
        for (segment in entryName.split('/', '\\')) {
            when (segment) {
                "", "." -> continue
                ".." -> {
                    // A ".." with nothing left to pop would climb above the root, so the entry is
                    // rejected.
                    if (segments.isEmpty()) {
                        return null
                    }
                    segments.removeLast()
                }
                else -> segments.addLast(segment)
            }
        }
        val normalized = segments.joinToString("/")
        // Entries such as "." or "a/.." normalise to nothing and are rejected.
        return normalized.ifEmpty { null }
    }

    /**
     * Returns True only when the non-directory entries under sandboxPath, apart from the root
     * manifest, match the manifest entries one to one and no error was recorded. Any exception,
     * including the GeckoValidationException used for mismatches, turns into an audit report, a
     * log entry and False.
     */
    fun validateDirectory(
        sandboxPath: String,
        manifest: GeckoManifest,
        geckoDirectoryLookupRequirements: List<GeckoDirectoryLookupRequirement>,
        geckoAuditLogFrequency: GeckoAuditLogFrequency,
        geckoManifestRefreshStrategy: GeckoManifestRefreshStrategy
    ): ValidationResult {
        val rootDirectory = File(sandboxPath)
        val errors = mutableListOf<String>()
        val affectedFiles = mutableListOf<String>()

        return runCatching {
            Logger.logInfo("Validating gecko package structure", tag)
            if (!rootDirectory.exists() || !rootDirectory.isDirectory) {
                throw GeckoValidationException(GeckoValidationError.PathDoesNotExist)
            }
            // expectedFiles maps normalised paths to the entry and its raw manifest name;
            // manifestFileEntries keeps raw names that failed normalisation so they still count as
            // expected.
            val expectedFiles = linkedMapOf<String, ExpectedManifestFile>()
            val manifestFileEntries = linkedMapOf<String, String>()
            for ((manifestEntryName, entry) in manifest.fileEntries) {
                val decodedEntryPath = decodeManifestFileEntry(manifestEntryName)
                if (decodedEntryPath == null) {
                    // Kept under its raw name, it matches only a walked path equal to that raw
                    // name; otherwise it is later reported as not found.
                    manifestFileEntries[manifestEntryName] = manifestEntryName
                    continue
                }

                // Example: "a/b.txt" and then "./a//b.txt" both normalise to "a/b.txt", so the
                // first wins and the second is reported as a duplicate.
                if (expectedFiles.containsKey(decodedEntryPath)) {
                    val affectedFilePath =
                        canonicalPath(File(rootDirectory, manifestEntryName))
                    affectedFiles += affectedFilePath
                    errors += "Duplicate manifest file entry - , $affectedFilePath"
                    continue
                }

                expectedFiles[decodedEntryPath] =
                    ExpectedManifestFile(entry, manifestEntryName)
            }
            val allExpectedFiles =
                expectedFiles.keys.union(manifestFileEntries.keys)

            val regularFileRequired =
                geckoDirectoryLookupRequirements.contains(GeckoDirectoryLookupRequirement.RegularFile)
            var fileSizeRequired =
                geckoDirectoryLookupRequirements.contains(GeckoDirectoryLookupRequirement.FileSize)
            // This is the absolute, not the canonical, path of the root; walked files are matched
            // against it by string prefix.
            val rootCanonicalPath = rootDirectory.absoluteFile.path
            val ignoredRootPaths = setOf("manifest-sandbox-signed.json")
            val actualFiles = linkedSetOf<String>()
            var stoppedEarly = false

            for (file in rootDirectory.walkTopDown()) {
                val actualFilePath = file.absoluteFile.path
                // Example: root "/tmp/sb" and file "/tmp/sb/lib/a.so" give "lib/a.so". Where the
                // separator is a backslash it is turned into '/' to match the normalised manifest
                // keys, and the root itself yields null.
                val relativePath = if (actualFilePath == rootCanonicalPath) {
                    null
                } else {
                    val prefix = rootCanonicalPath + File.separator
                    if (!actualFilePath.startsWith(prefix)) {
                        null
                    } else {
                        actualFilePath.substring(prefix.length).let { path ->
                            if (File.separator == "/") path else path.replace(File.separator, "/")
                        }
                    }
                }
                // The root directory is skipped here, and a non-directory outside the prefix
                // counts as unexpected.
                if (relativePath == null) {
                    if (file.isDirectory) continue
                    val affectedFilePath = canonicalPath(file)
                    affectedFiles += affectedFilePath
                    errors += "Unexpected file found - , $affectedFilePath"
                    if (geckoManifestRefreshStrategy == GeckoManifestRefreshStrategy.Stop) {
                        stoppedEarly = true
                        break
                    }
                    continue
                }

                // Only the manifest at the top level is ignored; a copy deeper in the tree is
                // checked like any other file.
                if (relativePath in ignoredRootPaths) {
                    continue
                }
                // Directories are not compared, so an empty directory produces no error.
                if (file.isDirectory) continue

                actualFiles += relativePath
                val expectedFile = expectedFiles[relativePath]

                if (expectedFile == null) {
                    val affectedFilePath = canonicalPath(file)
                    affectedFiles += affectedFilePath
                    errors += "Unexpected file found - , $affectedFilePath"
                    if (geckoManifestRefreshStrategy == GeckoManifestRefreshStrategy.Stop) {
                        stoppedEarly = true
                        break
                    }
                    continue
                }

                // isFile is false for entries that are neither directories nor plain files.
                if (regularFileRequired && !file.isFile) {
                    val affectedFilePath = canonicalPath(file)
                    affectedFiles += affectedFilePath
                    errors += "Not a regular File - , $affectedFilePath"
                }

                if (fileSizeRequired) {
                    // Compared with the manifest's fileSize for the matching entry.
                    if (file.length() != expectedFile.entry.fileSize) {
                        val affectedFilePath = canonicalPath(file)
                        affectedFiles += affectedFilePath
                        errors += "File size mismatched - , $affectedFilePath"
                    }
                } else {
                    fileSizeRequired = false
                }

                // With Stop, the walk ends after the first checked file once any error exists,
                // including duplicate-entry errors recorded before the walk.
                if (errors.isNotEmpty() && geckoManifestRefreshStrategy == GeckoManifestRefreshStrategy.Stop) {
                    stoppedEarly = true
                    break
                }
            }

            // Missing files are only reported once the whole tree has been walked.
            if (!stoppedEarly) {
                // The set difference keeps manifest order, so the not-found errors follow the
                // manifest.
                val missingFiles = allExpectedFiles - actualFiles
                if (missingFiles.isNotEmpty()) {
                    for (missingFile in missingFiles.toList()) {
                        val expectedFile = expectedFiles[missingFile]
                        // Reports the path as written in the manifest, falling back to the
                        // normalised key.
                        val affectedFilePath =
                            expectedFile?.manifestPath?.let { canonicalPath(File(rootDirectory, it)) }
                                ?: manifestFileEntries[missingFile]?.let {
                                    canonicalPath(File(rootDirectory, it))
                                }
                                ?: canonicalPath(File(rootDirectory, missingFile))
                        affectedFiles += affectedFilePath
                        errors += "File not found - , $affectedFilePath"
                    }
                }
            }

            // A difference in file count also fails the check on its own.
            if (
                errors.isNotEmpty() ||
                actualFiles.size != allExpectedFiles.size
            ) {
                throw GeckoValidationException(GeckoValidationError.DirectoryContentsDoNotMatch)
            }
            ValidationResult.True
        }.onFailure { error ->
            val failureMessage = (error as? GeckoValidationException)?.validationError?.value
                ?: GeckoValidationError.UnableToMatchDirectoryContents.value
            val packageType = manifest.packageType
            // The collected per-file errors are reported with the summary message appended last.
            val reportedErrors = errors + failureMessage
            // The audit report is written into the sandbox root, and its Boolean result is not
            // used here.
            GeckoManifestLoader.generateAuditReport(
                this,
                geckoAuditLogFrequency,
                rootDirectory,
                packageType,
                reportedErrors.ifEmpty {
                    listOf(failureMessage)
                },
                affectedFiles
            )
            Logger.logError("Error while validating package structure: $sandboxPath", tag, error)
        }.getOrDefault(ValidationResult.False)
    }

    companion object
}
