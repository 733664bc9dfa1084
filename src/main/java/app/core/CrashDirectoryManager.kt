/*
 * Backs a MultiValueStore with the file system: a key is a directory path and its values are the
 * absolute paths of its direct subdirectories. hasKey creates a missing directory, getValues lists
 * child directories, and putValue only checks that the value is already a direct child directory
 * without writing anything.
 */
package app.core

import java.io.File

class CrashDirectoryManager: MultiValueStore {
    internal val TAG = CrashDirectoryManager::class.simpleName

    override fun hasKey(path: String): Boolean {
        return try {
            val directory = File(path)
            // An existing directory returns true at once; otherwise mkdirs creates it along with
            // any missing parents, and its false result, for example when a regular file occupies
            // the path, is returned as is.
            if (directory.isDirectory) true else directory.mkdirs()
        } catch (error: Throwable) {
            JavaLoggerProvider.errorWithTag(
                "Error while ensuring crash directory exists: $path",
                TAG,
                error,
            )
            // Any exception from the file checks is logged and reported as false rather than
            // thrown.
            false
        }
    }

    // Return the list of directories under the given path
    override fun getValues(path: String): List<String> {
        return try {
            val directory = File(path)
            if (!directory.exists() || !directory.isDirectory) {
                emptyList()
            } else {
                // listFiles can return null on an I/O error, which falls back to an empty list;
                // regular files are dropped so only subdirectory paths remain.
                directory.listFiles()
                    ?.filter(File::isDirectory)
                    ?.map(File::getAbsolutePath)
                    ?: emptyList()
            }
        } catch (e: Throwable) {
            JavaLoggerProvider.errorWithTag(
                "Error while listing crash directories under path: $path",
                TAG,
                e
            )
            emptyList()
        }
    }

    // Check existence of a directory
    override fun removeKey(path: String): Boolean {
        val exists = File(path).isDirectory
        return exists
    }

    override fun putValue(path: String, value: String): Boolean {
        // Both sides are made absolute so a relative key matches its absolute child, e.g. path
        // "crash" and value "crash/a" compare equal parents when crash/a is a directory.
        val parent = File(path).absoluteFile
        val child = File(value).absoluteFile
        // Only allow if value exists as directory under path
        return child.isDirectory && child.parentFile == parent
    }
}
