/*
 * Records once whether the app launched with a server device id. The HAS_LAUNCH_WITH_DID key moves
 * from its default "2" to "0" when the id is null or empty, or to "1" otherwise. It is never
 * rewritten after that, and any exception makes call return 0.
 */
package app.core

import com.bytedance.keva.KevaImpl
import com.ss.android.common.applog.AppLog

import java.util.concurrent.Callable

object LaunchDidRecorder : Callable<Any> {

    override fun call(): Any {
        try {
            val did = AppLog.getServerDeviceId()
            if (did == null || did.isEmpty()) {
                if (KevaImpl.getRepo("KEY_REPO_LAUNCH_DID", 0).getString("HAS_LAUNCH_WITH_DID", "2") == "2") {
                    KevaImpl.getRepo("KEY_REPO_LAUNCH_DID", 0).storeString("HAS_LAUNCH_WITH_DID", "0")
                }
            } else if (KevaImpl.getRepo("KEY_REPO_LAUNCH_DID", 0).getString("HAS_LAUNCH_WITH_DID", "2") == "2") {
                KevaImpl.getRepo("KEY_REPO_LAUNCH_DID", 0).storeString("HAS_LAUNCH_WITH_DID", "1")
            }
            return Unit
        } catch (ignored: Exception) {
            return 0
        }
    }
}
