/*
 * Rewrites requests to configured domains so that only allow-listed headers, cookies and query
 * parameters are sent. For the first domain found in the request URL, it builds a filtered header
 * list, adds a cookie header assembled from the default CookieHandler and the cookie allowlist,
 * strips query parameters outside the query allowlist, tags the request as flagged and proceeds
 * with it. Requests that match no domain pass through unchanged. Equality and hashing use only the
 * set of domains.
 */
package com.ss.android.account.leak

import android.net.Uri
import app.core.Interceptor
import app.core.InterceptorChain
import app.core.Response
import app.core.HttpHeaderField as Header
import app.core.RawRequestBuilder as RequestBuilder
import app.core.RequestExtra
import com.bytedance.common.base.*
import java.net.CookieHandler
import java.net.URI

open class LeakInterceptor(val config: LeakConfig) : Interceptor {
    override fun intercept(chain: InterceptorChain): Response<*> {
        val leakRules = config.rules()
        // Matching is a substring test on the whole URL, and the first matching domain returns, so
        // later domains are not checked.
        leakRules.domains.forEach { domain ->
            if (true == chain.request()?.url?.contains(domain)) {
                val url = Uri.parse(chain.request()?.url)
                val urlPath = url?.path

                var filteredHeaders: ArrayList<Header>? = null

                chain.request()?.headers?.let { headers ->
                    val allowedCookies = leakRules.cookieKeys
                    // Keeps only headers whose name equals one of cookieKeys, ignoring case; every
                    // other header is left out of the rewritten request.
                    filteredHeaders = ArrayList(headers
                        .filter { allowedCookies.any { cookieKey ->
                            cookieKey.equals(it.name, ignoreCase = true)
                        }})

                    val urlString = chain.request()?.url.toString()
                    val allowedCookiesList = leakRules.cookieAllowlist

                    val cookies = try {
                        val cookieHandler = CookieHandler.getDefault()
                        val uri = URI(urlString)
                        // Asks the default cookie handler for the cookies it would send to this
                        // URI; a missing handler or an invalid URI throws, and the catch turns
                        // cookies into null.
                        val cookiesMap = cookieHandler.get(uri, emptyMap()).toMutableMap()

                        val cookieHeader = cookiesMap["Cookie"]

                        val filteredCookies = if (!cookieHeader.isNullOrEmpty()) {
                            val cookieValue = cookieHeader[0]
                            if (cookieValue != null) {
                                // Example: "a=1; b=2; c=3" with allowlist [a, c] becomes "a=1;
                                // c=3"; each name is the text before the first = and is compared
                                // case-sensitively.
                                val individualCookies = cookieValue.split("; ")
                                individualCookies.filter { cookie ->
                                    val cookieName = cookie.substringBefore("=")
                                    allowedCookiesList.contains(cookieName)
                                }.joinToString("; ")
                            } else {
                                cookiesMap["Cookie"]?.firstOrNull() ?: ""
                            }
                        } else {
                            cookiesMap["Cookie"]?.firstOrNull() ?: ""
                        }

                        filteredCookies
                    } catch (e: Exception) {
                        null
                    }

                    filteredHeaders?.add(Header("Cookie", cookies))
                }

                val finalUrl: String? = chain.request()?.url?.let {
                    val allowedQueryParams = leakRules.queryAllowlist
                    val parsedUrl = UrlParser.parse(it)
                    val queriesNames = parsedUrl?.queryParameterNames
                    val builder = parsedUrl?.newBuilder()

                    // All parameters are removed first and the allowed ones are re-added with
                    // every value, so "?x=1&x=2&y=3" with allowlist [x] becomes "?x=1&x=2".
                    queriesNames?.forEach { param ->
                        builder?.removeAllQueryParameters(param)
                    }

                    val namesFiltered = queriesNames?.filter { param ->
                        allowedQueryParams.any { allowedParam ->
                            allowedParam == param
                        }
                    }

                    namesFiltered?.forEach { param ->
                        parsedUrl?.queryParameterValues(param)?.forEach { value ->
                            builder?.addQueryParameter(param, value)
                        }
                    }

                    val newUrl = builder?.build()?.toString() ?: parsedUrl?.toString().toString()
                    newUrl
                }
                // The flagged extra is set as the tag of the rewritten request.
                val requestExtra = RequestExtra().apply { flagged = true }
                val modifiedRequest = chain.request()?.let { req ->
                    RequestBuilder(req).apply {
                        // The filtered list replaces the request's whole header list; it stays
                        // null when the request had no headers.
                        headers = filteredHeaders
                        url(finalUrl?.toString())
                        tag = requestExtra
                    }
                }


                val intercepted = Uri.parse(finalUrl)
                val queryStr = intercepted.queryParameterNames
                    .joinToString("\n") { name ->
                        "$name=${intercepted.getQueryParameter(name)}"
                    }

                val headerStr = filteredHeaders?.joinToString("\n") { header ->
                    "${header.name}: ${header.value}"
                }

                return chain.proceed(modifiedRequest?.build())
            }
        }
        return chain.proceed(chain.request())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val leakInterceptor = other as LeakInterceptor
        // Two interceptors are equal when their configs give the same set of domains, regardless
        // of order or duplicates.
        return config.rules().domains.toSet() == leakInterceptor.config.rules().domains.toSet()
    }

    override fun hashCode(): Int {
        // Uses the same domain set as equals, so equal interceptors have equal hashes.
        return config.rules().domains.toSet().hashCode()
    }
}
