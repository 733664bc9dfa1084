/*
 * Watches upload responses for an Alt-Svc header advertising h3-29 and passes the dispatched host
 * with an expiry time to the callback. The request proceeds first; the response is always returned
 * as is, and parse errors are only logged.
 */
package com.ss.android.ugc.aweme.creativetool.publish.task

import app.core.Interceptor
import app.core.InterceptorChain
import X.QuicAuthInfo
import app.core.Response
import X.UploadLogger
import com.bytedance.common.base.UrlParser
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLDispatcher
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLRequest

class QuicHeaderInterceptor(private val callback: (QuicAuthInfo) -> Unit): Interceptor {

    override fun intercept(chain: InterceptorChain): Response<*>? {
        val response = chain.proceed(chain.request())
        try {
            if (response != null) {
                response.rawResponse.headers?.forEach {
                    // Names match case-insensitively; scanning stops at the first header that
                    // gives both a host and a positive ma, otherwise later headers are still
                    // tried.
                    if (it.name.lowercase() == "Alt-Svc".lowercase()
                            && it.value.contains("h3-29")
                    ) {
                        val maStr = it.value
                        val maIndex = maStr.indexOf("ma")
                        // Takes the text between "ma=" and the next comma, for example 86400 in
                        // ma=86400,; with no later comma the substring call throws and ma stays 0.
                        val commaIndex = maStr.substring(maIndex + 3).indexOf(',') + maIndex + 3
                        var ma = 0L
                        try {
                            ma = maStr.substring(maIndex + 3, commaIndex).toLong()
                        } catch (e: Exception) {
                            UploadLogger.logException(e)
                        }
                        val utl = chain.request().url
                        // The host reported is the one the URL dispatcher maps the request to, not
                        // the request's own host.
                        val utlResult = URLDispatcher.inst().getDispatchResultForUrl(URLRequest(utl, chain.request().host))
                        if (utlResult?.mDispatchedURL?.isEmpty() == false){
                            val host = UrlParser.parse(utlResult.mDispatchedURL).host

                            if (ma > 0 && host?.isNotEmpty() == true){
                                // ma is in seconds: 86400 gives an expiry 86,400,000 ms after now.
                                callback(QuicAuthInfo(host, System.currentTimeMillis() + ma * 1000))
                                UploadLogger.logInfo("UploadQuic, authkey support quic: host: $host: ${it.value}")
                                return response
                            }
                        }
                    }

                }
            }
            UploadLogger.logInfo("UploadQuic, authkey not support quic: ")
        } catch (e: Exception) {
            UploadLogger.logError("UploadQuic, parse header error: ${e.message}")
            UploadLogger.logException(e)
        }
        return response
    }

}
