package app.core

import kotlin.jvm.internal.Lambda

/**
 * True when the gate is already set or the name is "local_test",
 * otherwise true only if the marker file is missing.
 */
class LocalTestChecker : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Any throwable, including one from creating the marker file, yields false.
     */
    override fun invoke(): Any? {
        return try {
            if (!AppContext.initialized) {
                if (AppContext.processName.lowercase() == "local_test") return true
            } else {
                return true
            }
            val marker = AppContext.getCacheDir()
            // A null marker also yields false.
            marker != null && !marker.exists()
        } catch (_: Throwable) {
            false
        }
    }
}
