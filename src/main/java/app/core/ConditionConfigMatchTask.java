/*
 * Finds one config for a request under the multi store's lock: it binds the request to the
 * matcher, lazily loads the key list and the grouped configs, then scans the groups in order. The
 * first group whose matches yield content decides the result, which is read into the requested
 * type. Within a group a single match is used directly, while several matches are ranked by a
 * string built from their filter keys' positions in the key list.
 */
package app.core;

import android.text.TextUtils;

import com.google.gson.i;
import com.ss.android.ugc.aweme.playerkit.configpickerimpl.data.ConditionConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

// Task that picks, from the first group with a match, the best matching condition config and
// returns its content read as the given type.
public final class ConditionConfigMatchTask implements ConfigTask {

    // Owning store that holds the matcher, the key list and the config groups.
    public final ConditionConfigMultiStore multiStore;

    // Source information describing the current request.
    public final ConfigSources requestCache;

    // Target Java type the final config will be deserialized into.
    public final Type type;

    public ConditionConfigMatchTask(ConditionConfigMultiStore multiStore, ConfigSources requestCache, Type type) {
        this.multiStore = multiStore;
        this.requestCache = requestCache;
        this.type = type;
    }

    @Override
    public final Object execute() {
        // Lock the parent store to preserve thread safety while examining its caches.
        synchronized (multiStore) {
            // Binding happens on every call while the lock is held, so two tasks on the same store
            // cannot interleave their requests.
            multiStore.listCache.bind(requestCache);

            // Load the key list lazily if it hasn't been loaded yet.
            ConfigKeyCache keyCache = multiStore.keyCache;
            if (keyCache.keys == null) {
                // The key list is read once from the keyConfig of the first request and then
                // reused for later requests.
                keyCache.keys = (List<String>) ConfigReader3.read(requestCache.keyConfig, new KeyListType().type);
            }

            // Load the grouped condition configurations.
            ConditionConfigGroupLoader configCache = multiStore.configCache;
            configCache.configSource = requestCache;
            if (configCache.groupedConfigs == null) {
                // A null result is stored as is, so loading is tried again on the next call.
                configCache.groupedConfigs = configCache.loadConditionGroups();
            }
            List<List<ConditionConfig>> configGroup = configCache.groupedConfigs;

            // When no groups could be loaded, the method ends with null.
            if (configGroup != null) {
                // Iterate through each group and pick the best matching configuration.
                for (List<ConditionConfig> configs : configGroup) {
                    // Find all configurations that match the current request source.
                    List<ConditionConfig> matches = multiStore.listCache.match(configs);
                    int matchCount = matches.size();
                    i config;
                    // A group with no match, or whose single match has null content, leaves config
                    // null and the scan moves on to the next group.
                    if (matchCount == 1) {
                        // Only one match -> use it directly.
                        config = matches.get(0).configContent;
                    } else {
                        config = null;
                    }
                    if (matchCount > 1) {
                        // Multiple matches -> rank them by their filter keys.
                        keyCache = multiStore.keyCache;
                        ConditionConfig best;
                        if (keyCache.keys != null && keyCache.keys.size() != 0) {
                            List<KeyedConfig> keyConfigs = new ArrayList<>();
                            for (ConditionConfig conditionConfig : matches) {
                                List<String> filterKeys = new ArrayList<>();
                                Map<String, List<String>> clientFilterRequirement = conditionConfig.clientFilterRequirement;
                                Map<String, List<String>> serverFilterRequirement = conditionConfig.serverFilterRequirement;
                                if (clientFilterRequirement != null) {
                                    filterKeys.addAll(clientFilterRequirement.keySet());
                                }
                                if (serverFilterRequirement != null) {
                                    filterKeys.addAll(serverFilterRequirement.keySet());
                                }
                                // A match with no client or server filter keys is never ranked, so
                                // it can win only through the first-match fallback.
                                if (filterKeys.size() != 0) {
                                    // Each filter key becomes a character from its position in the key list;
                                    // a key missing from the list leaves the config unranked.
                                    int keyCount = filterKeys.size();
                                    char[] chars = new char[keyCount];
                                    String key = null;
                                    int index = 0;
                                    while (index < keyCount) {
                                        // A key present in both the client and the server map is
                                        // counted twice, giving a longer ranking string.
                                        int position = keyCache.keys.indexOf(filterKeys.get(index));
                                        if (position < 0) {
                                            break;
                                        }
                                        // Example: key list [a, b, c] and filter keys {c, a} give
                                        // positions 2 and 0, the chars '2' and '0', sorted to the
                                        // key "02"; a filter key d absent from the list stops the
                                        // loop and leaves key null.
                                        chars[index] = (char) (position + 48);
                                        index++;
                                    }
                                    if (index == keyCount) {
                                        // Sorting makes the key independent of the maps' iteration
                                        // order.
                                        Arrays.sort(chars);
                                        key = new String(chars);
                                    }
                                    if (!TextUtils.isEmpty(key)) {
                                        keyConfigs.add(new KeyedConfig(conditionConfig, key));
                                    }
                                }
                            }
                            // Which ranked config comes first is decided by KeyedConfigComparator
                            // on these keys.
                            Collections.sort(keyConfigs, new KeyedConfigComparator());
                            // Choose the best ranked config, or the first match when none could be ranked.
                            best = keyConfigs.size() == 0 ? matches.get(0) : keyConfigs.get(0).config;
                        } else {
                            // Fallback to the first match if no key list is available.
                            best = matches.get(0);
                        }
                        config = best.configContent;
                    }

                    // Return the first successful match converted to the requested type.
                    if (config != null) {
                        // Later groups are not examined once a group yields content, even if one
                        // of them would also match.
                        return ConfigReader3.read(config, type);
                    }
                }
                return null;
            }
        }
        return null;
    }

}
