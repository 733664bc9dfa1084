/*
 * Helpers for the video player: installing the shared video cache config, checking the engine
 * type, cleaning a URL model, and mapping a business tag to a cache directory type through a
 * feature flag.
 */
package app.core;

import android.text.TextUtils;

import com.ss.android.ugc.playerkit.cache.IVideoCacheConfig;
import com.ss.android.ugc.playerkit.exp.model.CustomCacheDirConfigExp;
import com.ss.android.ugc.playerkit.injector.InjectedConfigManager;
import com.ss.android.ugc.playerkit.simapicommon.model.SimUrlModel;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class VideoCacheUtils {
    /**
     * Under the holder's class lock, fills the shared instance from InjectedConfigManager and
     * falls back to a NoopVideoCacheConfig. configure() then runs outside the lock on every call,
     * and the method always returns false.
     */
    public static boolean initVideoCacheConfig() {
        IVideoCacheConfig config;
        synchronized (VideoCacheConfigHolder.class) {
            if (VideoCacheConfigHolder.instance == null) {
                VideoCacheConfigHolder.instance = InjectedConfigManager.getConfig(IVideoCacheConfig.class);
                if (VideoCacheConfigHolder.instance == null) {
                    VideoCacheConfigHolder.instance = new NoopVideoCacheConfig();
                }
            }

            if (VideoCacheConfigHolder.instance == null) {
                if (AppContextManager.debuggable) {
                    throw new RuntimeException("");
                }

                IMonitor monitor = InjectedConfigManager.getConfig(IMonitor.class);
                new Exception();
                monitor.flush();
            }

            config = VideoCacheConfigHolder.instance;
        }

        config.configure();
        return false;
    }

    /**
     * Returns false for every engine while the delegate is disabled. Otherwise it returns true
     * only for TT and TT_HARDWARE, and calling equals on the constant also handles a null
     * engineType.
     */
    public static boolean isHardwareCodec(PlayerEngineType engineType) {
        if (!PlayerConfigDelegate.INSTANCE.isEnabled()) {
            return false;
        } else {
            return PlayerEngineType.TT.equals(engineType) || PlayerEngineType.TT_HARDWARE.equals(engineType);
        }
    }

    public static boolean hasValidUrl(SimUrlModel model) {
        if (model == null) {
            return false;
        }

        List<String> urlList = model.urlList;
        if (urlList != null && !urlList.isEmpty()) {
            // The model's list is replaced even when false is returned, so ["", "u1"] leaves
            // ["u1"]. A null or empty list is left as it was.
            ArrayList<String> filtered = new ArrayList<>();

            for (String url : urlList) {
                if (!TextUtils.isEmpty(url)) {
                    filtered.add(url);
                }
            }

            model.urlList = filtered;
            // The model is valid only if at least one URL remains and its URI is non-empty.
            if (filtered.isEmpty() || TextUtils.isEmpty(model.getUri())) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks up the tag in the feature flag's map and returns the first CacheDirType, in
     * declaration order, whose value equals the mapped string. It returns null for an empty tag, a
     * missing key, an empty value or no match.
     */
    public static CacheDirType findCacheDirType(String bizTag) {
        if (!TextUtils.isEmpty(bizTag)) {
            Map<String, String> configTypes = ((CustomCacheDirConfigExp) PlayerFeatureFlags.customCacheDirConfig.getValue()).customCacheConfig;
            if (configTypes != null && configTypes.containsKey(bizTag)) {
                String cacheDirType = configTypes.get(bizTag);
                if (!TextUtils.isEmpty(cacheDirType)) {
                    for (CacheDirType type : CacheDirType.values()) {
                        if (cacheDirType.equals(type.value)) {
                            return type;
                        }
                    }
                }
            }
        }
        return null;
    }
}
