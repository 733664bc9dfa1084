/*
 * Checks an unpacked package directory against the file hashes listed in a signed manifest, as one
 * rule in the rule engine. evaluate reads its limits and modes from the rule's entries through the
 * value reader and loads the manifest through GeckoManifestLoader. It then picks either every
 * manifest entry or a random sample and hands them to computeHashes, which runs
 * HashValidationCallable tasks on a thread pool. Failures become error tags and paths according to
 * the step result, and any failing outcome after the manifest loads ends in an audit report.
 */
package app.core

import java.io.File
import java.security.SecureRandom
import java.util.concurrent.ExecutorService
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.random.Random
import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError
import ttp.orbu.sdk.requestvalidator.Request

internal class GeckoFileValidator(entries: List<UnsignedInt>) :
    RuleDefinition(RuleType.ValidatePackageFileChecksums, entries), PackageValidator {

    override val logTag = GeckoFileValidator::class.java.simpleName

    /**
     * The audit rules come from the item repository of the database held by
     * ConfigHolder7.INSTANCE; the sink factories below are each built by GeckoManifestLoader with
     * this validator passed in.
     */
    override fun getAuditRules(): ItemRepository =
        ConfigHolder7.INSTANCE.store.database().itemRepository()

    override fun getManifestFactory(): PublicKeySignatureVerifier = GeckoManifestLoader.createAuditSink(this)

    override fun getSignatureFactory(): Resolver = GeckoManifestLoader.createSignatureSink(this)
    override fun getTelemetryFactory(): SigningKeyRegistryStore = GeckoManifestLoader.createTelemetrySink(this)

    /**
     * Falls back to the absolute path when resolving the canonical file throws, for example on an
     * I/O error, so a path string is still returned.
     */
    private fun File.canonicalOrAbsolutePath(): String =
        runCatching { canonicalFile.absolutePath }.getOrElse { absoluteFile.path }

    /**
     * Returns a file only when the resolved path lies strictly inside base. Canonical resolution
     * removes '..' segments, so base /tmp/pkg with relative '../x' resolves to /tmp/x and yields
     * null. Comparing against base plus a separator stops /tmp/pkg2 from passing as a child of
     * /tmp/pkg, and a path equal to base also yields null.
     */
    private fun resolveContainedFile(base: File, relativePath: String): File? {
        val basePath = base.canonicalOrAbsolutePath()
        val resolvedPath = File(base, relativePath).canonicalOrAbsolutePath()
        val baseWithSeparator = basePath + File.separator
        return if (resolvedPath == basePath || !resolvedPath.startsWith(baseWithSeparator)) null else File(resolvedPath)
    }

    private fun computeHashes(tasks: List<HashValidationTask>): List<ValidationFailure2> {
        if (tasks.isEmpty()) return emptyList()
        // Pool size is the core count clamped to 1..8 and never more than the task count, e.g. 3
        // tasks on 12 cores start 3 workers.
        val threadCount = Runtime.getRuntime().availableProcessors().coerceIn(1, 8)
        val workerCount = min(tasks.size, threadCount)
        val executorService: ExecutorService = ViewUtils.newFixedExecutor(workerCount)
        val failures = mutableListOf<ValidationFailure2>()

        return try {
            // Futures keep task order, so the index below maps each result back to its task's
            // displayPath.
            val futures = tasks.map { executorService.submit(HashValidationCallable(this, it)) }
            // Any exception from get, including a failed task or a result that is not a
            // BaseMarker, becomes UnableToComputeHash for that path; an interrupt also restores
            // the thread's interrupt flag so callers can still see it.
            futures.forEachIndexed { index, future ->
                val hashResult = runCatching { future.get() as BaseMarker }.getOrElse { throwable ->
                    if (throwable is InterruptedException) Thread.currentThread().interrupt()
                    ValidationFailure2(tasks[index].displayPath, GeckoValidationError.UnableToComputeHash)
                }
                // A NoOpDispatcher result counts as a match; only ValidationFailure2 results are
                // kept.
                val failure = when (hashResult) {
                    is NoOpDispatcher -> null
                    is ValidationFailure2 -> hashResult
                }
                if (failure != null) failures += failure
            }
            failures
        } finally {
            // Runs even when submission or collection throws, so worker threads are stopped on
            // every exit path.
            executorService.shutdownNow()
        }
    }

    override fun evaluate(sink: ValueReader, context: ValidationRequestContext): CompareResult {
        // Only Gecko requests with a non-blank temporary path are checked; these early exits
        // return False without an audit report.
        val request = context.request as? Request.Gecko ?: return CompareResult.False
        val basePath: String = request.temporaryPath
            ?.trim()?.toString()
            .orEmpty()
        if (basePath.isEmpty()) return CompareResult.False
        // Entry slots 1 to 4 hold the file limit, sampling scale, step result code and package
        // mode code; an unknown step result code fails the rule.
        val maxFilesLimit = readFloat(sink, entries[1].value).toInt()
        val cScale = readFloat(sink, entries[2].value).toDouble()
        val stepResult = StepResult.fromCode(readInt(sink, entries[3].value)) ?: return CompareResult.False
        val packageMode = PackageMode.fromCode(readInt(sink, entries[4].value))
        // A manifest that cannot be resolved fails the rule before any file is touched, again
        // without an audit report.
        val manifest = GeckoManifestLoader.resolveManifest(
            this,
            context,
            "manifest-sandbox-signed.json",
            SchemaType.Schema,
            ManifestCachePolicy.Never,
            packageMode
        ) ?: return CompareResult.False

        val settings = GeckoScanSettings(maxFilesLimit, cScale)

        val id = File(basePath)
        val errorTags = mutableListOf<GeckoValidationError>()
        val errorMessages = mutableListOf<String>()

        val auditResult: CompareResult = runCatching {
            // A missing or non-directory path records PathDoesNotExist and skips hashing, but
            // still reaches the audit report below.
            if (!id.exists() || !id.isDirectory) {
                errorTags += GeckoValidationError.PathDoesNotExist
                CompareResult.False
            } else {
                val fileEntries = manifest.fileEntries.entries.toList()
                val totalFiles = fileEntries.size
                // With a positive scale only a random sample of the manifest entries is checked.
                val cLimit = if (settings.cScale > 0.0) {
                    // Sample size grows with the square root of the entry count: 100 entries at
                    // scale 2 give ceil(20 + cBase), which is then floored at 0 and capped at the
                    // entry count.
                    val scaledCap = ceil(sqrt(totalFiles.toDouble()) * settings.cScale + settings.cBase).roundToInt()
                    val clampedCap = scaledCap.coerceAtLeast(0)
                    totalFiles.coerceAtMost(clampedCap)
                } else null

                val selectedIndicesForSampling = if (cLimit == null) {
                    null
                } else {
                    val positions = 0 until totalFiles
                    // The shuffle is seeded from SecureRandom, so the sampled files differ between
                    // runs.
                    val randomizedIndices = positions.shuffled(Random(SecureRandom().nextLong()))
                    randomizedIndices.take(cLimit)
                }

                // With no sample every entry passes, because the null-safe contains yields null
                // and null != false holds. displayPath is the contained resolved path, or the raw
                // manifest key when the key points outside the base.
                val scheduledTasks = fileEntries
                    .withIndex()
                    .filter { (index, _) -> selectedIndicesForSampling?.contains(index) != false }
                    .map { (_, item) ->
                        HashValidationTask(
                            basePath = id,
                            relativePath = item.key,
                            computedHash = item.value.fileHash,
                            displayPath = resolveContainedFile(id, item.key)?.canonicalOrAbsolutePath() ?: item.key
                        )
                    }

                LogUtils.logWarn(TaggedLogger.DEFAULT, "gecko scan file count: ${scheduledTasks.size}", logTag)

                val hashFailures = computeHashes(scheduledTasks)
                // Stop keeps only the first failure and Continue keeps all of them. Any other step
                // result ignores failures, so the rule passes even when hashes differ.
                when (stepResult) {
                    StepResult.Stop -> hashFailures.firstOrNull()?.let {
                        errorTags += it.error
                        errorMessages += it.path
                    }
                    StepResult.Continue -> hashFailures.forEach {
                        errorTags += it.error
                        errorMessages += it.path
                    }
                    else -> Unit
                }
                if (errorTags.isNotEmpty()) CompareResult.False
                else CompareResult.True
            }
        }.getOrElse {
            // Any exception while scanning is recorded as UnableToComputeHash together with its
            // message.
            errorTags += GeckoValidationError.UnableToComputeHash
            errorMessages += it.message.orEmpty()
            CompareResult.False
        }

        // Every failing outcome reached after the manifest loads produces an audit report with the
        // collected tags and paths before returning False.
        if (auditResult == CompareResult.True && errorTags.isEmpty()) {
            return CompareResult.True
        }

        val packageType = manifest.packageType
        val errorValues = errorTags.map { it.value }
        GeckoManifestLoader.generateAuditReport(this, packageMode, id, packageType, errorValues, errorMessages)
        return CompareResult.False
    }

    /**
     * The PackageValidator hooks for reading manifests and reporting are delegated to
     * GeckoManifestLoader with this validator.
     */
    override fun readManifest(file: File, packageType: String, errorHandler: SchemaType): GeckoManifest =
        GeckoManifestLoader.loadManifestFromFile(this, file, packageType, errorHandler)

    override fun reportValidation(mode: PackageMode, path: File, packageType: String, errors: List<String>, rawErrors: List<String>) =
        GeckoManifestLoader.generateAuditReport(this, mode, path, packageType, errors, rawErrors)
}
