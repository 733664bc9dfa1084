package app.core

import android.content.Intent

/**
 * Sends a broadcast limited to one package, through the application context. Before the
 * application exists (the class-loader stage) there is no context and nothing is sent.
 */
object BroadcastSender {
    @JvmStatic
    fun sendBroadcastToPackage(packageName: String) {
        val context = AppContext.context ?: return
        // The intent has no action, only a target package, so only receivers in that package can
        // get it.
        context.sendBroadcast(Intent().setPackage(packageName))
    }
}
