/*
 * Narrows a list of bit rates for a playback key using filters loaded from remote configuration.
 * If the list is null or empty, or the feature gate is off, the list is recorded in PlayerCache
 * unchanged and returned. Otherwise the key becomes the config session and the current cache
 * session before the filters are loaded through TaskRunner. The filters then run in sequence over
 * a copy of the list. The requester used for loading is built once in the constructor.
 */
package app.core;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.simkit.impl.bitrateselector.Filter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class BitRateFilter {
    public final BitRateRequester filter;

    @SuppressWarnings("unchecked")
    public List filter2(String key, List list) {
        System.currentTimeMillis();
        List filtered;

        // A null or empty list skips all filtering, and the input, even null, is returned.
        if (list != null && list.size() != 0) {
            PlayerSdk sdk = PlayerSdk.getInstance();
            AppConfig settings = sdk.getConfig();
            FeatureGateAlt gate = settings.getFeatureGate();
            boolean configEnabled = gate != null && gate.enable();

            // With the gate off or absent, the input list is stored as both sides of the cached
            // quality info.
            if (!configEnabled) {
                PlayerCache cache = PlayerCache.instance;
                cache.putQualityInfo(key, list, list);
                filtered = list;
            } else {
                ConfigSources source = gate.config();
                // The session key is set on the config and cache before loading, so the load task
                // sees this key.
                source.sessionId = key;

                PlayerCache cache = PlayerCache.instance;
                cache.setCurrentSession(key);

                BitRateRequester requester = this.filter;

                Type type = new ListTypeToken2().type;

                ConditionConfigStore configStore = (ConditionConfigStore) requester;
                // The requester must also be a ConditionConfigStore, or this cast throws
                // ClassCastException.
                List<Filter> filters = (List<Filter>) TaskRunner.run(new FilterLoadTask(configStore, source, type));

                if (list.size() == 0) {
                    filtered = new ArrayList<>();
                } else if (filters == null || filters.size() == 0) {
                    filtered = list;
                } else {
                    // 結果が空になるフィルターは適用せずに次へ進む
                    List current = new ArrayList<>(list);
                    // Example: four items, filter A keeps two, B keeps none, C keeps one of those
                    // two; the result is C's single item.
                    for (Filter f : filters) {
                        List next = f.filter(current);
                        if (!next.isEmpty()) {
                            current = next;
                        }
                    }
                    filtered = current;
                }
            }
        } else {
            // Locked on the cache; an empty key stores nothing but the list is still returned.
            PlayerCache cache = PlayerCache.instance;
            synchronized (cache) {
                if (!TextUtils.isEmpty(key)) {
                    FilterResult result = new FilterResult(list, list);
                    cache.qualityInfoCache.put(key, result);
                }
            }
            filtered = list;
        }

        System.currentTimeMillis();
        return filtered;
    }

    public BitRateFilter() {
        PlayerSdk sdk = PlayerSdk.getInstance();
        AppConfig settings = sdk.getConfig();
        settings.getNetworkConfig();
        // The requester is created once here and reused by every filter2 call on this instance.
        AbstractRequesterBuilder<?, ?> builder = RequesterFactory.create(1);
        this.filter = builder.build();
    }
}
