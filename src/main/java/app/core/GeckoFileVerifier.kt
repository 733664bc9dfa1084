/*
 * Checks a folder on disk against a manifest: the folder must hold exactly as many files as the
 * manifest lists, and listed files are checked by hash or, if left out of the sample, only by
 * size. The sample size grows with the square root of the file count. Hashing may run in parallel
 * on a fixed executor that all instances share through the companion object. Worker failures are
 * stored in firstError and interrupt the calling thread, which waits on a latch. Every failure
 * leaves emit as an SdkException or a ValidationFailure chosen by exception type.
 */
package app.core

import java.io.File
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError

internal class GeckoFileVerifier(
    private val isEnabled: Boolean,
    private val sampleSource: ConfigRepository,
    private val useThreadExecutor: Boolean,
    private val threadCount: Int,
    private val sampleThreshold: Int,
) : GeckoManifestValidator {
    private val tag = GeckoFileVerifier::class.simpleName
    /**
     * Holds the first worker failure and is reset at the start of every emit call.
     */
    private val firstError = AtomicReference<Throwable?>(null)
    private val callerThread = Thread.currentThread()


    override suspend fun emit(parent: String, manifest: GeckoManifest) {
        // Any failure in this block is caught and remapped below, so callers only see the
        // exceptions chosen in the when.
        runCatching {
            val callerThread = Thread.currentThread()
            firstError.set(null)
            LogUtils.logWarn(
                TaggedLogger.DEFAULT,
                "gecko verification with concurrency for manifest size: ${manifest.fileEntries.size}}",
                tag
            )
            // Fails early with DirectoryContentsDoNotMatch when the file count on disk differs,
            // before any hashing.
            checkFileCount(parent, manifest)
            val numFiles = manifest.fileEntries.size
            val config = sampleSource.get() as SdkConfiguration
            val scanSettings = config.geckoScanSettings
            val start = System.nanoTime()
            LogUtils.logWarn(TaggedLogger.DEFAULT, "gecko getSampleList", tag)
            val sampleIndices: List<Int> = run sampling@{
                // A negative cScale turns sampling off, and an empty list means every file is
                // hashed. For example, 100 files with cScale 0.5 and cBase 2 give ceil(10 × 0.5 +
                // 2) = 7 indices.
                val indices: List<Int> = if (scanSettings.cScale < 0.0) emptyList() else {
                    // initial estimate based on file count
                    val estimate = ceil(sqrt(numFiles.toDouble()) * scanSettings.cScale + scanSettings.cBase)
                    // cap at numFiles
                    val sampleSize = min(numFiles, estimate.roundToInt())
                    // these cases return without logging the sample list
                    if (sampleSize < 0) return@sampling emptyList() else if (numFiles <= 0) return@sampling emptyList() else {
                        // random subset of indices
                        (0 until numFiles).shuffled().take(sampleSize)
                    }
                }
                LogUtils.logWarn(TaggedLogger.DEFAULT, "getSampleList size:${indices.size} and duration: ${(System.nanoTime() - start) / 1_000_000} ms", tag)
                indices
            }

            // The executor is used only when useThreadExecutor is set and either every file is
            // hashed or the sample reaches sampleThreshold. Smaller samples are hashed on the
            // caller thread.
            var isExecutor = (sampleIndices.isEmpty()|| sampleIndices.size >= sampleThreshold) && useThreadExecutor
            LogUtils.logWarn(TaggedLogger.DEFAULT, "gecko useThreadExecutor :${isExecutor}", tag)
            // The Companion lock makes checking and replacing the shared executor atomic across
            // instances. A new executor is made only for a non-default, non-zero count that
            // differs from the current one.
            val executor = synchronized(Companion) {
                if (isExecutor) {
                    // unsigned comparison: any non-zero thread count other than the default
                    if (threadCount != DEFAULT_THREAD_COUNT && threadCount.toUInt() > 0u && threadCount != sharedThreadCount) {
                        sharedExecutor.shutdown()
                        sharedExecutor = CompatUtils.newFixedExecutor(threadCount)
                        sharedThreadCount = threadCount
                    }
                }
                sharedExecutor
            }
            // One latch count per hashed file, which matches the number of tasks submitted on the
            // executor path.
            val fileCount = if (sampleIndices.isEmpty()) manifest.fileEntries.size else sampleIndices.size
            val countDown = CountDownLatch(fileCount)

            val totalFiles = AtomicInteger(0)

            val verifyTime = System.nanoTime()
            manifest.fileEntries.values.forEachIndexed { index, geckoFileEntryAny ->
                val e = geckoFileEntryAny
                val locationLevel: String = parent + File.separator + e.filePath
                val artefactPath = Artefact(locationLevel)
                if (sampleIndices.isEmpty() || sampleIndices.contains(index)) {
                    if (isExecutor) {
                        executor.execute {
                            callableLambda(firstError, task@ {
                                verifyFileHash(e, artefactPath)
                            }, callerThread, countDown)
                        }
                    }   else {
                        verifyFileHash(e, artefactPath)
                        isExecutor=false
                    }
                } else {
                    // Files outside the sample are checked only by size, and a mismatch throws at
                    // once.
                    if (artefactPath.getSize() != e.fileSize) {
                        throw ValidationFailure(GeckoValidationError.SizeDoesNotMatch)
                    }
                }
                // Counts every visited entry, hashed or not; it is compared with the manifest size
                // after the loop.
                totalFiles.incrementAndGet()
            }
            if (isExecutor) {
                // A timeout after 30 seconds is reported as HashDoesNotMatch. A worker failure
                // interrupts this thread, so await then throws InterruptedException, which the
                // mapping below handles.
                if (!countDown.await(30, TimeUnit.SECONDS)) {
                    throw ValidationFailure(GeckoValidationError.HashDoesNotMatch)
                }
                // If the latch opened but a worker had failed, the pending interrupt flag is
                // cleared before that failure is rethrown.
                firstError.get()?.let {
                    Thread.interrupted()
                    throw it
                }
            }
            LogUtils.logWarn(TaggedLogger.DEFAULT, "gecko scan file count: ${totalFiles.get()}", tag)

            if (totalFiles.get() != manifest.fileEntries.size) {
                throw ValidationFailure(GeckoValidationError.DirectoryContentsDoNotMatch)
            }
            LogUtils.logWarn(TaggedLogger.DEFAULT, "gecko files manifest verification duration: ${(System.nanoTime() - verifyTime) / 1_000_000} ms", tag)
        }.exceptionOrNull()?.let {
            LoggerFacade.error("Error while validating file entries: $parent ${it.message.orEmpty()}", tag,it)
            throw when {
                // An interrupt comes from a worker failure. A stored ValidationFailure is rethrown
                // as it is, and anything else becomes HashDoesNotMatch.
                it is InterruptedException -> {
                    val failure = ValidationFailure(GeckoValidationError.HashDoesNotMatch)
                    val firstExeptionFromError = firstError.get()
                    if (firstExeptionFromError is ValidationFailure) throw firstExeptionFromError
                    failure
                }

                it is SdkException -> it
                // File access errors, like the else branch, are reported as PathDoesNotExist.
                it is IOException || it is SecurityException || it is UnsupportedOperationException -> {
                    ValidationFailure(GeckoValidationError.PathDoesNotExist)
                }

                it is NoSuchAlgorithmException -> {
                    ValidationFailure(GeckoValidationError.UnableToComputeHash)
                }

                else -> {
                    ValidationFailure(GeckoValidationError.PathDoesNotExist)
                }
            }
        }
    }

    private fun verifyFileHash(
        clientManifestFileEntry: GeckoFileEntry,
        artefactPathLook: Artefact
    ) {
        // Compares the manifest hash with the digest computed from the file on disk.
        if (clientManifestFileEntry.fileHash != artefactPathLook.computeDigest()) {
            throw ValidationFailure(GeckoValidationError.HashDoesNotMatch)
        }

    }

    companion object {
        private const val DEFAULT_THREAD_COUNT = 4
        private var sharedExecutor: ExecutorService = CompatUtils.newFixedExecutor(DEFAULT_THREAD_COUNT)
        private var sharedThreadCount: Int = DEFAULT_THREAD_COUNT
        private fun callableLambda(
            firstError: AtomicReference<Throwable?>,
            task: () -> Unit,
            callerThread: Thread,
            countDown: CountDownLatch
        ) {
            try {
                // After a failure, tasks still queued skip their work but still count down, so the
                // latch can reach zero.
                if (firstError.get() == null) {
                    task()
                }
            } catch (t: Throwable) {
                // keep the first failure and wake the waiting caller
                if (firstError.get() == null) {
                    firstError.set(t)
                }
                // The interrupt wakes the caller from await instead of leaving it to wait out the
                // timeout.
                callerThread.interrupt()
            } finally {
                countDown.countDown()
            }
        }
    }

    private fun checkFileCount(parent: String, manifest: GeckoManifest) {
        val start = System.nanoTime()
        // Counts regular files recursively, including those in subfolders.
        val count = File(parent).walkTopDown().filter { file -> file.isFile }.count()
        if (count != manifest.fileEntries.size) throw ValidationFailure(GeckoValidationError.DirectoryContentsDoNotMatch)
        LogUtils.logWarn(TaggedLogger.DEFAULT, "checkGeckoFolderFileCountIsSameAsManifestEntryCount duration: ${(System.nanoTime() - start) / 1_000_000} ms", tag)
    }
}
