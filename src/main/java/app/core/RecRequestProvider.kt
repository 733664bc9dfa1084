/*
 * Builds the recommendation request body, adding sequential playback features only while
 * RecSwitch.mode equals 2. refreshCacheKey clears the shared feature cache whenever
 * DeviceInfo.deviceId differs from the last key seen, so features never carry over between device
 * ids. buildRequestBody then wraps the features only when the list is non-empty.
 */
package app.core

import com.ss.android.ugc.aweme.minilite.feed.data.bean.RecRequestBody
import com.ss.android.ugc.aweme.minilite.feed.data.bean.RecommendFeatureInfo
import com.ss.android.ugc.aweme.minilite.feed.data.bean.SequentialFeatures
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme

object RecRequestProvider {

    private const val mode = 2

    val featureCache = SequentialFeatureCache(ElapsedRealtimeSupplier.INSTANCE)
    var currentUserKey: String? = null

    /**
     * All four must hold: awemeType 0, not an ad, a video present and a non-empty aid.
     */
    fun isFeedEligible(aweme: Aweme): Boolean {
        return aweme.awemeType == 0
            && !aweme.isAd
            && aweme.video != null
            && !aweme.aid.isNullOrEmpty()
    }

    fun buildRequestBody(): RecRequestBody {
        if (RecSwitch.mode != mode) return RecRequestBody(null, null)
        return try {
            val items = if (refreshCacheKey()) featureCache.buildFeatures() else emptyList()
            items.size
            val featureInfo = if (items.isNotEmpty()) {
                RecommendFeatureInfo(
                    null,
                    SequentialFeatures(items, null),
                )
            } else null
            RecRequestBody(featureInfo, null)
        } catch (e: Exception) {
            RecRequestBody(null, null)
        }
    }

    @Synchronized
    fun refreshCacheKey(): Boolean {
        if (RecSwitch.mode == mode) {
            val key = DeviceInfo.deviceId
            if (currentUserKey != key) {
                featureCache.clear()
                currentUserKey = key
            }
            return true
        }
        return false
    }
}
