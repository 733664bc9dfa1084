/*
 * Pairs cached tab data with its save time and a preload flag; a missing timestamp always counts
 * as expired.
 */
package com.ss.android.ugc.aweme.minidrama.tab.top.preload

import X.CacheConfig
import com.google.gson.annotations.SerializedName

import java.util.concurrent.TimeUnit

data class DramaTabCacheSnapshot<T>(
    @SerializedName("timestamp")
    val timestamp: Long?,
    @SerializedName("data")
    val data: T?,
    @SerializedName("isPreload")
    val isPreload: Boolean?
) {
    fun isExpired(): Boolean {
        if (timestamp == null) {
            return true
        }
        // With expireHours at 2, maxAge is 7,200,000 ms, and an entry exactly that old is not yet
        // expired.
        val maxAge = TimeUnit.HOURS.toMillis((CacheConfig.expireHours.value as Number).toLong())
        return System.currentTimeMillis() - timestamp > maxAge
    }
}
