/*
 * Holds one location result: plain and encrypted coordinates, timestamp, error code and message,
 * cache flag, accuracy, provider and reverse-geocode details, with JSON field names set on each
 * annotated property. Two values are derived at construction: locateType from provider, and
 * cacheType from isCache. The companion supplies a ready no-cache result and a set of error values
 * delegated with lazy, one per error case, so results can be built without filling every field.
 */
package com.bytedance.i18n.location.api

import app.core.JsonField
import app.core.LocationErrorBgBlocked
import app.core.LocationErrorCertInvalid
import app.core.LocationErrorEligibilityPending
import app.core.LocationErrorEncryptionFailed
import app.core.LocationErrorInFlight
import app.core.LocationErrorInternal
import app.core.LocationErrorLocateFailed
import app.core.LocationErrorNetworkUnavailable
import app.core.LocationErrorNoPermission
import app.core.LocationErrorNoProvider
import app.core.LocationErrorNotConsented
import app.core.LocationErrorNotConsented2
import app.core.LocationErrorNotInitialized
import app.core.LocationErrorNotInitializedConfigNotFound
import app.core.LocationErrorServiceUnavailable
import app.core.LocationErrorUnconsented
import java.util.Locale

/**
 * 位置数据类
 *
 */
data class LocationData(
    // 纬度（明文）
    @JsonField("latitude")
    var latitude: Double = 0.0,
    // 经度（明文）
    @JsonField("longitude")
    var longitude: Double = 0.0,
    // 获取时间戳
    @JsonField("timestamp")
    var timestamp: Long = 0L,
    // 错误码
    @JsonField("err_code")
    val errCode: Int = -1002,
    // 错误信息描述
    @JsonField("err_msg")
    var errMsg: String? = "no_cache",
    // 模糊化类型
    @JsonField("fuzz_type")
    var fuzzType: Int = 0,

    // 是否是缓存数据（默认是false）（等同于cache_type字段）
    @JsonField("is_cache")
    var isCache: Boolean = false,

    // 位置的精度
    @JsonField("accuracy")
    val accuracy: Double = 0.0,
    // 使用位置的具体来源，比如 network / gps 等
    @JsonField("provider")
    val provider: String? = null,
    // 定位类型，默认由 provider 推断
    @JsonField("locate_type")
    val locateType: Int = provider?.toLowerCase(Locale.ROOT)?.let {
        /**
         * The provider is lowercased with Locale.ROOT, so matching ignores case and the device
         * locale: "GPS" gives 1, "network" gives 4, an unknown name gives 0, and a null provider
         * falls through to the ?: 0. This default applies only when the caller does not pass
         * locateType.
         */
        when (it) {
            "gps" -> 1
            "network" -> 4
            "mock" -> 11
            "fused" -> 10
            else -> 0
        }
    } ?: 0,

    // 纬度密文
    @JsonField("encrypted_lat")
    var encryptedLatitude: String = "",
    // 经度密文
    @JsonField("encrypted_lon")
    var encryptedLongitude: String = "",

    // 反向地理坐标系信息
    val reversedGeo: ReversedGeo? = null,
    // 反向地理坐标系所在地区信息
    val district: String? = null,
    /**
     * 坐标系
     */
    @JsonField("coordinate_system")
    val coordinateSystem: String = "wgs84",
    /**
     * 反向地址
     */
    @JsonField("address")
    var address: Address? = null,
    // geohash 加密串
    val encryptedGeoHash: String? = null,
    // H3 加密串
    val encryptedH3: String? = null,
    // S2 加密串
    val encryptedS2: String? = null
) {
    // This is a body property, so data-class equals, hashCode, toString and copy ignore it. It is
    // set once from isCache: true gives 1, false gives 0. Changing isCache later does not update
    // it, while copy() derives it again from the copied isCache.
    @JsonField("cache_type")
    var cacheType: Int = if (isCache) 1 else 0

    companion object {
        /**
         * This repeats the constructor defaults -1002 and "no_cache" and is built eagerly. Its
         * provider is "", which lowercases to "" and hits the else branch, so locateType is 0.
         */
        val ERROR_CODE_NO_CACHE_DATA = LocationData(errCode = -1002, errMsg = "no_cache", accuracy = 0.0, provider = "")

        /**
         * Unlike the eager no-cache value, each error value from here down is a property delegated
         * with lazy, wrapping its own app.core error object.
         */
        val errorCodeServiceUnavailable by lazy(LocationErrorServiceUnavailable())

        val errorCodeNotInit by lazy(LocationErrorNotInitialized())

        val errorCodeNetNonAvailable by lazy(LocationErrorNetworkUnavailable())

        val errorCodeNotCertificated by lazy(LocationErrorCertInvalid())

        val errorCodeConfigNoFound by lazy(LocationErrorNotInitializedConfigNotFound())

        val errorCodeNotUseAccessed by lazy(LocationErrorUnconsented())

        val errorCodeNoPermmision by lazy(LocationErrorNoPermission())

        val errorCodeNoProvider by lazy(LocationErrorNoProvider())

        val errorCodeLocateFailed by lazy(LocationErrorLocateFailed())

        val errorCodeLocationInFlight by lazy(LocationErrorInFlight())

        val errorCodeEncryFailed by lazy(LocationErrorEncryptionFailed())

        val errorCodeLocationNotConsented by lazy(LocationErrorNotConsented())

        val errorCodeBgLocationBlocked by lazy(LocationErrorBgBlocked())

        /**
         * This uses its own error object, separate from the one behind
         * errorCodeLocationNotConsented.
         */
        val errorCodeLocationNotConsented2 by lazy(LocationErrorNotConsented2())

        val errorCodeInternal by lazy(LocationErrorInternal())

        val errorCodeEligibilityPending by lazy(LocationErrorEligibilityPending())
    }

}
