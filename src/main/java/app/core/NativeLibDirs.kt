package app.core

import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Locations of the native-library and extraction directories, and cleanup of stale files. */
object NativeLibDirs {
    @Volatile var initialized = false

    val refCount = AtomicInteger(0)

    /** Removes "zoin" entries from the data and files dirs, and every per-ABI dir under files/esolib except the current one. */
    fun cleanOldArchives() {
        val filesRoot = appContext.filesDir.parentFile
        listOf(
            filesRoot,
            File(filesRoot, "files"),
        ).forEach { deleteOldZoinFiles(it) }
        val esolib = File(filesRoot, "files/esolib")
        if (esolib.exists()) {
            // Retain only the current per-ABI directory.
            esolib.listFiles()?.forEach {
                // Any entry, file or directory, whose name differs from the current ABI dir's is
                // deleted; getLibDir() also creates that dir if it is missing.
                if (it.name != getLibDir().name) {
                    logger().debug("Delete old arch $it")
                    deleteRecursively(it)
                }
            }
        }
    }

    fun deleteRecursively(f: File?) {
        f ?: return
        // Children go first because File.delete() fails on a non-empty directory; when listFiles()
        // returns null the children stay and the delete fails without notice.
        if (f.isDirectory) f.listFiles()?.forEach { deleteRecursively(it) }
        f.delete()
    }

    fun deleteOldZoinFiles(p: File?) {
        p ?: return
        if (p.exists() && p.isDirectory) {
            p.listFiles()?.forEach {
                // Case-sensitive substring match anywhere in the name.
                if (it.name.contains("zoin")) {
                    logger().debug("Delete old $it")
                    deleteRecursively(it)
                }
            }
        }
    }

    /** Directory used when extracting the archive ("…/files/edex-extract/"), created lazily. */
    @Synchronized
    fun getExtractDir(): File {
        // Once cached, the dir is returned without rechecking that it still exists.
        var dir = CacheDirs.backupDir
        if (dir == null) {
            val path = "${appContext.filesDir}/edex-extract/"
            dir = File(path)
            if (!dir.exists()) {
                // A failed mkdirs is only logged; the dir is still cached and returned.
                val mk = dir.mkdirs()
                logger().debug("Mkdirs:$dir $mk")
            }
            logger().debug("Dir: $dir exists:${dir.exists()}")
            CacheDirs.backupDir = dir
        }
        return dir
    }

    /** The per-ABI native-library directory, created lazily. */
    @Synchronized
    fun getLibDir(): File {
        var dir = CacheDirs.dir
        if (dir == null) {
            val filesRoot = appContext.filesDir
            val abi = AbiUtils.abiOf(appContext)
            @Suppress("SpellCheckingInspection")
            val path = "$filesRoot/esolib/$abi"
            dir = File(path)
            if (!dir.exists()) {
                val mk = dir.mkdirs()
                logger().debug("Mkdirs:$dir $mk")
            }
            logger().debug("Dir: $dir exists:${dir.exists()}")
            CacheDirs.dir = dir
        }
        return dir
    }

    /** Makes the lib dir accessible when the first holder acquires it. */
    @Synchronized
    fun acquireWritable() {
        // Only the 0 to 1 transition changes permissions; nested acquires just count.
        if (refCount.incrementAndGet() == 1) {
            val dir = getLibDir()
            val ok = FileUtils.makeAccessible(dir)
            logger().debug("Chmod +w $ok")
        }
    }

    /** Makes the lib dir read-only again when the last holder releases it. */
    @Synchronized
    fun releaseWritable() {
        // Each call must pair with an earlier acquireWritable(): an unpaired one takes the count
        // below zero, so the next acquire no longer reaches 1.
        if (refCount.decrementAndGet() == 0) {
            val dir = getLibDir()
            val ok = dir.setWritable(false)
            logger().debug("Chmod -w $ok")
        }
    }
}
