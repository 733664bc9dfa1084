/*
 * Rewrites an outgoing request from the annotations on the API method that produced it, which it
 * reads from the Invocation stored in the request attributes. A DataflowId annotation is required,
 * and its value goes into a header ahead of the original headers. The bypassTtnet flag selects
 * which of two fixed header sets is added. A RelativePath value, taken from the method or from an
 * annotated argument, replaces the URL path, and each FixedQuery entry is added as a query
 * parameter.
 */
package com.bytedance.bpea.net3rd.impl

import X.DataflowId
import X.FixedQuery
import app.core.HttpHeaderField as Header
import app.core.Interceptor
import app.core.InterceptorChain
import X.InterceptorException
import retrofit2.Invocation as ApiMethodInfo
import layout.RequestPath as RelativePath
import app.core.RawRequestBuilder
import app.core.Response
import com.bytedance.common.base.UrlParser

class BPEAVerifyInterceptor : Interceptor {

    /**
     * Defaults to false.
     * When true, the original headers are kept and the network zone is set to "0".
     * When false, ttnet features and the api log are bypassed and the network zone is set to "2".
     */
    var bypassTtnet: Boolean = false

    override fun intercept(chain: InterceptorChain): Response<*> {
        val request = chain.request
        // If the request carries no Invocation, apiMethod is null and the DataflowId lookup below
        // throws.
        val apiMethodInfo = request.attributes?.get(ApiMethodInfo::class.java) as ApiMethodInfo?
        val apiMethod = apiMethodInfo?.method()
        val apiMethodParameters = (request.attributes?.get(ApiMethodInfo::class.java) as ApiMethodInfo?)?.arguments()
        val requestBuilder = RawRequestBuilder(request)
        // Past this line apiMethod is non-null.
        val dataflowId = apiMethod?.getAnnotation(DataflowId::class.java)?.value
                ?: throw InterceptorException("must have a DataflowID annotation")
        // Set request headers.
        requestBuilder.headers = mutableListOf<Header>().apply {
            add((Header("x-tt-dataflow-id", dataflowId.toString())))
            add(Header("x-metasec-third-party-net-standard-api", "1"))
            if (bypassTtnet) {
                addAll(request.headers)
                add(Header("x-metasec-network-zone", "0"))
            } else {
                // remove existing header first
                request.headers.forEach {
                    // Dropping the incoming copy means the request ends with exactly one bypass
                    // header, set to "1".
                    if (it.name != "x-metasec-bypass-ttnet-features") {
                        add(it)
                    }
                }
                add(Header("x-metasec-bypass-ttnet-features", "1"))
                add(Header("x-metasec-network-zone", "2"))
                add(Header("x-metasec-bypass-api-log", "1"))
            }

        }
        // Parse url params.
        val path = apiMethod.getAnnotation(RelativePath::class.java)?.value ?: apiMethod.parameterAnnotations.let { parameterAnnotation ->
            var realPath: Any? = null
            var curIndex = 0
            parameterAnnotation.forEach { annotations ->
                annotations.let {
                    for (i in it.indices) {
                        if (it[i] is RelativePath) {
                            realPath = apiMethodParameters?.get(curIndex)
                            if (realPath !is String) {
                                throw InterceptorException("The parameter type marked by the `RelativePath` annotation must be a string type.")
                            }
                            break
                        }
                    }
                }
                curIndex++
            }
            realPath
        }
        val queryParams = apiMethod.getAnnotation(FixedQuery::class.java)?.let {
            val queryParamPairs = mutableMapOf<String, String>()
            for (queryLine in it.value) {
                // "a=b" becomes a to b, while "a" or "a=b=c" throws. A repeated key keeps its last
                // value.
                val pairs = queryLine.split("=")
                if (pairs.size != 2) {
                    throw InterceptorException("FixedQuery value must contain one \"=\" character")
                }
                queryParamPairs[pairs[0]] = pairs[1]
            }
            queryParamPairs
        }
        // The URL is rebuilt only when there is a path or query to apply; otherwise the original
        // URL is kept.
        if (path != null || queryParams != null) {
            val urlComponent = UrlParser.parse(request.url)?.newBuilder()
                    ?: throw InterceptorException("url build error:${request.url}.")
            (path as String?)?.let { pathStr ->
                if (pathStr.startsWith("/")) {
                    urlComponent.encodedPath(pathStr)
                } else {
                    urlComponent.encodedPath("/${pathStr}")
                }
            }
            queryParams?.entries?.forEach {
                urlComponent.addQueryParameter(it.key, it.value)
            }
            requestBuilder.url(urlComponent.build().toString())
        }
        return chain.proceed(requestBuilder.build())

    }
}
