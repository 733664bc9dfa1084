// Stand-in for ByteDance PIPO (payment SDK) app holder: the host application the SDK runs in.
package X

import android.app.Application
import app.core.AppContextManager

object PipoApp {
    val application: Application
        get() = AppContextManager.application
}
