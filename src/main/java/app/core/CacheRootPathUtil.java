/*
 * Maps a cache directory type to a root path type of 0 or 1, using a map from the
 * extCacheRootPathConfig feature flag that is keyed by the type's key.
 */
package app.core;

import android.text.TextUtils;

import com.ss.android.ugc.playerkit.exp.model.ExtCacheRootPathConfigExp;

import java.util.Map;

/**
 * 说明：CacheRootPath相关工具类
 */
public final class CacheRootPathUtil {
    /**
     * 功能：根据缓存类型获取对应的缓存根路径类型（配置值为1时返回1，否则返回0）
     */
    public static int getRootPathType(CacheDirType type) {
        // A null type or an empty key answers 0 without reading the flag.
        if (type == null || TextUtils.isEmpty(type.key)) {
            return 0;
        }
        ExtCacheRootPathConfigExp config = (ExtCacheRootPathConfigExp) PlayerFeatureFlags.extCacheRootPathConfig.getValue();
        if (config != null) {
            Map<String, Integer> typeMap = config.rootPathTypeConfig;
            if (typeMap != null && typeMap.containsKey(type.key)) {
                Integer typeConfigValue = typeMap.get(type.key);
                // Any other configured value, for example 2, also falls through to 0.
                if (1 == typeConfigValue) {
                    return 1;
                }
            }
        }
        return 0;
    }
}
