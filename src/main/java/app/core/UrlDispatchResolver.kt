/*
 * Starts from FEED_URL, swaps in the URL rebuilt from ConfigStore when one is stored, then sends
 * it through URLDispatcher. The final URL is returned and also handed to a ResultHolder
 * continuation that runs after a 5000 ms delay.
 */
package app.core

import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLDispatcher
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLRequest
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils
import kotlin.jvm.internal.Lambda

/**
 * Resolves the feed URL through the URL dispatcher: request-matching rules when
 * any are registered, host mapping otherwise. Schedules a delayed task with the
 * result and returns the final URL.
 */
class UrlDispatchResolver : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any {
        var url = FeedConstants.FEED_URL
        val requestConfig = ConfigStore.get(url)
        requestConfig?.let {
            val urlArg = it.toBuilder().build().toString()
            if (urlArg != null) url = urlArg
        }
        NetworkInitializer.ensureInitialized()
        val dispatcher = URLDispatcher.inst()
        // With no dispatch actions, host mapping is used, and its result is taken only if it
        // changed the URL and is valid.
        if (dispatcher.mDispatchActions.isEmpty()) {
            val mapped = URLDispatcher.inst().handleHostMapping(url)
            if (url != mapped && UrlUtils.isValidUrl(mapped)) {
                url = mapped
            }
        } else {
            val request = URLRequest(url, "get")
            val custom = URLDispatcher.inst().getDispatchResultForUrl(request)
            // The dispatched URL replaces the current one only if it differs and is valid, and
            // otherwise the URL is kept.
            if (custom != null && url != custom.mDispatchedURL && UrlUtils.isValidUrl(custom.mDispatchedURL)) {
                url = custom.mDispatchedURL
            }
        }
        // The continuation gets the same final URL that is returned.
        val session = PerfSessionApi.delay(5000)
        session.continueWith(ResultHolder(url), PerfSessionApi.executor, null)
        return url
    }

}
