/*
 * Settings holder whose nested config maps names to cache sizes. By default it has one "dm_camera"
 * entry with the value 512 * 1024 * 1024 = 536,870,912. equals wraps each map in a one-element
 * array and passes both arrays to ArrayUtils.arraysEqual, while hashCode hashes the map with
 * Objects.hash.
 */
package com.ss.android.ugc.aweme.im.common.experiment

import X.ArrayUtils
import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable
import java.util.Collections
import java.util.Objects

class IMImageCacheSizeSetting {
    class IMImageCacheSizeConfig (
            @JvmField @JsonFieldName("cache_size_map") val cacheSizeMap: Map<String, Long> = Collections.singletonMap("dm_camera", 512L * 1024 * 1024)
    ) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is IMImageCacheSizeConfig) {
                return false
            }
            return ArrayUtils.arraysEqual(arrayOf<Any?>(other.cacheSizeMap), arrayOf<Any?>(cacheSizeMap))
        }

        override fun hashCode(): Int {
            return Objects.hash(cacheSizeMap)
        }

        override fun toString(): String {
            return ArrayUtils.format("IMImageCacheSizeSetting\$IMImageCacheSizeConfig:%s", cacheSizeMap)
        }
    }
}
