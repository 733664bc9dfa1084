/*
 * Loads the condition configs for one request under the store's lock and returns the content of
 * every config that matches it, each read into the requested type. The matcher is bound to the
 * request before matching, and the loader's sorted list is built only while it is still null.
 */
package app.core;

import com.ss.android.ugc.aweme.playerkit.configpickerimpl.data.ConditionConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

// Task that returns the contents of all condition configs matching the request, read as the given type.
public final class ConditionConfigLoadTask implements ConfigTask {

    public final ConditionConfigStore store;

    public final ConfigSources request;

    public final Type type;

    public ConditionConfigLoadTask(ConditionConfigStore store, ConfigSources request, Type type) {
        this.store = store;
        this.request = request;
        this.type = type;
    }

    @Override
    public final Object execute() {
        // Obtain the lock from the owning store to guarantee thread safety.
        synchronized (store) {
            // Bind the current source set to the matcher.
            store.listCache.bind(request);

            // Retrieve (and parse) the list of conditions for the current source.
            ConditionConfigGroupLoader configCache = store.configCache;
            configCache.configSource = request;
            if (configCache.sortedConfigs == null) {
                // This method reloads the sorted list only when it is null; once filled, it is
                // reused for later requests.
                configCache.loadConditionGroups();
            }
            List<ConditionConfig> allConditions = configCache.sortedConfigs;

            // Match the conditions against the request.
            List<ConditionConfig> matched = store.listCache.match(allConditions);
            // No match gives null, not an empty list.
            if (matched.size() == 0) {
                return null;
            } else {
                // Parse each matching condition’s content into the requested type.
                List<Object> result = new ArrayList<>();
                for (ConditionConfig config : matched) {
                    // Results keep the order returned by match.
                    result.add(ConfigReader3.read(config.configContent, type));
                }
                return result;
            }
        }
    }

}
