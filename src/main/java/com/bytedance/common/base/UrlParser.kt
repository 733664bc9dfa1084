package com.bytedance.common.base

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Parses a URL into OkHttp's HttpUrl (query names and values, a builder); null for a URL it cannot read.
 */
object UrlParser {
    @JvmStatic
    fun parse(url: String): HttpUrl? = url.toHttpUrlOrNull()
}
