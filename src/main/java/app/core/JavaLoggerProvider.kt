/*
 * Forwards to android.util.Log.e and can be called from Java as a static method through
 * @JvmStatic.
 */
package app.core

import android.util.Log

/**
 * The SDK's error log: a message under the caller's tag, with the error that caused it.
 */
object JavaLoggerProvider {
    @JvmStatic
    fun errorWithTag(message: String, tag: String?, error: Throwable?) {
        // A null tag falls back to "JavaLoggerProvider".
        Log.e(tag ?: "JavaLoggerProvider", message, error)
    }
}
