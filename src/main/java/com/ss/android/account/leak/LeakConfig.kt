/*
 * An interface with one rules() call, and a plain holder of four string lists, each an empty list
 * by default.
 */
package com.ss.android.account.leak

/**
 * Where LeakInterceptor applies and what it keeps: read through rules() on every call.
 */
interface LeakConfig {
    fun rules(): LeakRules
}

/**
 * The domains whose requests are cut down, the header names kept, the cookie names kept in the Cookie header and
 * the query parameter names kept.
 */
class LeakRules(
    val domains: List<String> = emptyList(),
    val cookieKeys: List<String> = emptyList(),
    val cookieAllowlist: List<String> = emptyList(),
    val queryAllowlist: List<String> = emptyList()
)
