/*
 * Passes the URI's string form to SmartRouter, which builds the route with the given context and
 * opens it.
 */
package X

import android.content.Context
import android.net.Uri
import com.bytedance.router.SmartRouter

/**
 * Opens a touch point's link as a route of the app.
 */
object UriRouter {
    @JvmStatic
    fun openUri(context: Context, uri: Uri, popCurrentPage: Boolean) {
        SmartRouter.buildRoute(context, uri.toString()).open()
    }
}
