/*
 * Dialog button handler that wipes the activity's app data directories and then ends the app. It
 * cleans the parent of the internal cache directory, and then the parent of the external cache
 * directory only when external storage is mounted. After that it finishes the activity, removes
 * every app task and kills its own process. The which argument is ignored, so any button leads to
 * the same result.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.os.Environment
import android.os.Process
import com.talnenia.musically.go.storage.EmptyStorageActivity

internal class ClearStorageOnClickListener(@JvmField val activity: EmptyStorageActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Clean internal Storage
        val cacheDir =
            activity.cacheDir
        if (cacheDir != null && cacheDir.exists()) {
            // The parent of cacheDir is the app's private data directory, so this clean reaches
            // well beyond the cache.
            val dir = cacheDir.parentFile
            if (dir != null && dir.exists()) {
                DirectoryCleaner.clean(dir.absolutePath, false)
            }
        }
        // Clean external storage
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val externalCacheDir = activity.externalCacheDir
            if (externalCacheDir != null && externalCacheDir.exists()) {
                // The parent of externalCacheDir is the app's own folder on external storage.
                val dir = externalCacheDir.parentFile
                if (dir != null && dir.exists()) {
                    DirectoryCleaner.clean(dir.absolutePath, false)
                }
            }

        }

        // Close this activity
        activity.finish()

        // Finish all app tasks and kill the process
        try {
            // as? gives null if the service is not an ActivityManager, in which case task removal
            // is skipped and the kill still runs.
            val activityManager =
                (activity.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            activityManager?.appTasks?.forEach { task ->
                task.finishAndRemoveTask()
            }
            Process.killProcess(Process.myPid())
            System.exit(0)
        } catch (exception: Exception) {
            // If task removal throws, the same kill and exit still run.
            Process.killProcess(Process.myPid())
            System.exit(0)
        }
    }
}
