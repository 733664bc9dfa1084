/*
 * Holds one process-wide duration in milliseconds; the field is volatile, so a write on one thread
 * is seen by readers on others.
 */
package app.core

/**
 * How long the start-up took to unpack the compressed dex files (ms), reported with the boot time.
 * This build ships none (ZoinDexDecompressTask's stand-in unpacks nothing), so it stays 0.
 */
object DexDecompressTimer {
    @JvmField @Volatile var durationMs: Long = 0L
}
